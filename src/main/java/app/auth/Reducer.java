package app.auth;

/**
 * One step a screen writes to the app's own log (ServiceModule.initSession): the tag of the
 * screen or class, and what it is doing. The Mapper keeps it with the manual log entries.
 */
public final class Reducer {

    private final String tag;

    private final String msg;

    /**
     * Both values are stored as given; null is not rejected.
     */
    public Reducer(String tag, String msg) {
        this.tag = tag;
        this.msg = msg;
    }

    public String getTag() {
        return tag;
    }

    public String getMsg() {
        return msg;
    }
}
