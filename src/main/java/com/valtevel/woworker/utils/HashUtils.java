package com.valtevel.woworker.utils;

/**
 * AppUtils under the name some screens use for hashing (hashHex).
 */
public abstract class HashUtils extends AppUtils {
}
