package feed;

/**
 * Options a feed entry offers its reader.
 */
public final class FeedOptions {

    /**
     * A holder for nested types only; it is never instantiated.
     */
    private FeedOptions() {
    }

    /**
     * Receives the new state when the reader switches an entry's option on or off.
     */
    public interface WallItemAction {
        void onOptionChanged(boolean enabled);
    }
}
