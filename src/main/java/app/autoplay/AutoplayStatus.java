package app.autoplay;

/**
 * When videos in a list start by themselves: as the user's setting decides, always, or never.
 */
public enum AutoplayStatus {
    /**
     * Defers to the user's setting; the other two values override it.
     */
    AUTOPLAY_STATE_AUTO,
    AUTOPLAY_STATE_FOREVER,
    AUTOPLAY_STATE_NEVER
}
