package app.request;

import com.valtevel.woworker.beans.LocationEvent;

import java.util.ArrayList;

/**
 * What the story form sends for a new or edited story: its texts and dates, the event place, who
 * may see it, the mentioned coworkers, the pictures and video, whether a notification goes out,
 * whether the welcome text is used and whether it may be shared, and the area it is posted in.
 */
public class StoryRequest {
    private final String title;
    private final String date;
    private final String endDate;
    private final String description;
    private final LocationEvent event;
    private final String publicType;
    private final ArrayList mentions;
    private final ArrayList images;
    private final String video;
    private boolean notification;
    private final boolean usingWelcome;
    private final boolean shareable;
    private final String areaId;

    public StoryRequest(String title, String date, String endDate, String description, LocationEvent event,
                        String publicType, ArrayList mentions, ArrayList images, String video,
                        boolean notification, boolean usingWelcome, boolean shareable, String areaId) {
        this.title = title;
        this.date = date;
        this.endDate = endDate;
        this.description = description;
        this.event = event;
        this.publicType = publicType;
        this.mentions = mentions;
        this.images = images;
        this.video = video;
        this.notification = notification;
        this.usingWelcome = usingWelcome;
        this.shareable = shareable;
        this.areaId = areaId;
    }

    public boolean isNotification() {
        return notification;
    }

    public void setNotification(boolean notification) {
        this.notification = notification;
    }
}
