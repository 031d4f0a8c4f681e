package app.multimedia;

/**
 * The palette colour a media background is taken from first: each kind of media tries its own
 * colour and then falls back to the others.
 */
enum FieldEntry {
    /**
     * Reordering these constants changes their ordinal() and values() order.
     */
    IMAGE,
    VIDEO,
    AUDIO,
    MULTIMEDIA,
    EXTERNAL,
    DOCUMENT
}
