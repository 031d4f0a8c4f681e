package com.valtevel.woworker.dto.response;

import java.io.Serializable;

/**
 * The home-content groups as the parser returns them.
 */
public class ResponseGroupContentHome extends ResponseContentHome implements Serializable {
}
