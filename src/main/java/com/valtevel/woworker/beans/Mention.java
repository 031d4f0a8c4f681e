package com.valtevel.woworker.beans;

import java.io.Serializable;

/**
 * Has no fields, so Gson maps any JSON object to an empty instance.
 */
public class Mention implements Serializable {

}
