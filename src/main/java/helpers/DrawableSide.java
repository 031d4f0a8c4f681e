package helpers;

/**
 * A side of a text view's compound drawables, in relative (start/end) terms.
 */
public enum DrawableSide {
    /**
     * START and END follow layout direction, so right-to-left screens swap them.
     */
    START,
    TOP,
    END,
    BOTTOM
}
