package image;

/**
 * Sizes worked out from a media item's own width and height.
 */
public final class Dimensions {

    private Dimensions() {
    }

    /**
     * The height that keeps the media's aspect at the given width, e.g. width 1080 for a 1920x1080
     * video gives 608.
     */
    public static int heightForWidth(int width, int mediaWidth, int mediaHeight) {
        // Float arithmetic avoids integer truncation: 1080*1080/1920 is 607.5, which rounds to
        // 608. A mediaWidth of 0 gives Integer.MAX_VALUE, or 0 if the product is also 0.
        return Math.round(width * (float) mediaHeight / mediaWidth);
    }
}
