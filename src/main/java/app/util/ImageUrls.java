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

    /**
     * The template comes from the server as it is; only its size placeholder is filled.
     */
    public static String build(String image, String size) {
        return AppUtils.fillPlaceholder(image, size);
    }

    /**
     * Keep size before color; fillTwoPlaceholders receives them in that order.
     */
    public static String buildTinted(String image, String size, String color) {
        return AppUtils.fillTwoPlaceholders(image, size, color);
    }
}
