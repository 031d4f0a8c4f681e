package model;

/**
 * One row of a mixed list (feed, post detail, survey, chat, expenses): the row's type, which
 * picks its view, the object it shows, and the video header played in it when it has one.
 */
public class ListItem {

    /**
     * data has no type, so whoever reads it casts it according to this value.
     */
    private final int type;

    private final Object data;

    /**
     * Null for rows built without a video, so check it before playing anything.
     */
    private final ItemHeader header;

    public ListItem(int type, Object data, ItemHeader header) {
        this.type = type;
        this.data = data;
        this.header = header;
    }

    /**
     * A row without a video.
     */
    public ListItem(int type, Object data) {
        this(type, data, null);
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    /**
     * getData under the name the feed adapter uses.
     */
    public Object getValue() {
        return data;
    }

    /**
     * getData under the name the video list uses.
     */
    public Object getContent() {
        return data;
    }

    public ItemHeader getHeader() {
        return header;
    }
}
