package com.valtevel.woworker.utils;

/**
 * AppUtils under the name some screens use, with the check web content makes before it enables
 * zooming.
 */
public abstract class CommonUtils extends AppUtils {

    /**
     * Whether a page (the last part of its address) is a document, which is shown with zoom.
     */
    public static boolean supportsZoom(String pageKey) {
        return isDocumentType(pageKey);
    }
}
