package app.util;

import com.valtevel.woworker.utils.AppUtils;

/**
 * The server gives image addresses as templates: the size to fetch (and, for icons drawn in a
 * colour, the colour) stand as placeholders in the address. These fill them in, through
 * AppUtils' placeholder filling, under the names the image-loading code calls.
 */
public final class ImageUrls {

    private ImageUrls() {
    }

    public static String build(String image, String size) {
        return AppUtils.fillPlaceholder(image, size);
    }

    public static String buildIconUrl(String image, String size) {
        return AppUtils.fillPlaceholder(image, size);
    }

    public static String buildTinted(String image, String size, String color) {
        return AppUtils.fillTwoPlaceholders(image, size, color);
    }

    public static String buildUrl(String image, String size) {
        return AppUtils.fillPlaceholder(image, size);
    }

    public static String format(String image, String size) {
        return AppUtils.fillPlaceholder(image, size);
    }

    public static String getUrl(String image, String size) {
        return AppUtils.fillPlaceholder(image, size);
    }

    public static String icon(String image, String size, String color) {
        return AppUtils.fillTwoPlaceholders(image, size, color);
    }

    public static String imageUrl(String image, String size) {
        return AppUtils.fillPlaceholder(image, size);
    }

    public static String resolve(String image, String size) {
        return AppUtils.fillPlaceholder(image, size);
    }

    public static String thumbnail(String image, String size) {
        return AppUtils.fillPlaceholder(image, size);
    }

    public static String withSize(String image, String size) {
        return AppUtils.fillPlaceholder(image, size);
    }

    public static String withSuffix(String image, String size) {
        return AppUtils.fillPlaceholder(image, size);
    }
}
