package feed;

/**
 * An entry of the wall feed: its own id, the event it belongs to with the date of that event, and
 * the type of its category.
 */
public interface FeedItem {

    String getId();

    int getEventId();

    /**
     * The id of the event's date, separate from the entry id and the event id.
     */
    int getIdEventDate();

    int getCategoryType();
}
