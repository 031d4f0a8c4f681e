package com.valtevel.woworker.beans;

import java.io.Serializable;

/**
 * This class has no fields or methods, so deserialising into it keeps nothing from the JSON.
 */
public class DaysCounter implements Serializable {

}
