package com.valtevel.woworker.dto.response;

import java.io.Serializable;

/**
 * The list of ticket types.
 */
public class ResponseTypeTickets extends ProfileResponse implements Serializable {
}
