package com.valtevel.woworker.utils;

/**
 * AppUtils under the name the document screens use for file names and types, with the extension
 * of an address.
 */
public abstract class FileUtils extends AppUtils {

    /**
     * The lower-case extension of a file address (what follows its last dot, without a query), or
     * an empty text when it has none.
     */
    public static String getExtension(String url) {
        if (url == null) {
            return "";
        }
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        return dot > slash ? path.substring(dot + 1).toLowerCase() : "";
    }
}
