/*
 * Holds one titled section of the notification list as buckets of equal notifications, plus a
 * count of every notification added. addNotification first checks the exclude rules: a rule
 * matching destination id and action, whose area id equals the notification's or one decoded
 * value, gives the notification a bucket of its own. Otherwise the notification joins the first
 * bucket that already holds an equal one, or starts a new bucket. The second constructor builds
 * the group and feeds a whole list through addAll.
 */
package app.notifications;

import com.valtevel.woworker.beans.ExcludeType;
import com.valtevel.woworker.beans.Notification;

import strings.StringDecoder;

import java.util.ArrayList;
import java.util.Iterator;

public class NotificationGroup {

    public static final String TAG = StringDecoder.decode(-9120317242696413840L);

    private final String title;
    private final String image;
    /**
     * Raw list of ExcludeType, stored as passed in by the caller.
     */
    private final ArrayList excludeTypes;

    private final ArrayList buckets;
    /**
     * Counts every added notification, duplicates and excluded ones included, so it can exceed the
     * number of buckets.
     */
    private int count;

    public NotificationGroup(String title, String image, ArrayList excludeTypes) {
        this.title = title;
        this.image = image;
        this.buckets = new ArrayList();
        this.count = 0;
        this.excludeTypes = excludeTypes;
    }

    public void addNotification(Notification notification) {
        this.count++;
        boolean added = false;
        int pos = 0;
        boolean exclude = false;
        Iterator iterator = excludeTypes.iterator();
        while(iterator.hasNext()) {
            ExcludeType excludeType = (ExcludeType)iterator.next();
            if (excludeType.getDestinationId().equals(notification.getDestinationId())
                    && excludeType.getAction().equals(String.valueOf(notification.getAction()))) {
                // The flag only ever turns true, so one matching rule among several is enough to
                // exclude.
                if (excludeType.getAreaId().equals(StringDecoder.decode(-9120317229811511952L)) || excludeType.getAreaId().equals(notification.getAreaId())) {
                    exclude = true;
                }
            }
        }
        // excluded notifications are never merged into an existing bucket
        if (!exclude) {
            // Stops at the first bucket that accepts it, so a notification joins at most one
            // bucket.
            while (pos < buckets.size() && !added) {
                added = ((NotificationBucket)buckets.get(pos)).addIfPresent(notification);
                pos++;
            }
        }
        if (!added || exclude) {
            NotificationBucket bucket = new NotificationBucket(notification);
            buckets.add(bucket);
        }
    }

    public void addAll(ArrayList notificationList) {
        Iterator iterator = notificationList.iterator();
        while(iterator.hasNext()) {
            Notification notification = (Notification)iterator.next();
            addNotification(notification);
        }
    }

    public String getTitle() {
        return this.title;
    }

    public String getImage() {
        return this.image;
    }

    public ArrayList getBuckets() {
        return this.buckets;
    }

    public int getCount() {
        return this.count;
    }

    /**
     * count is not assigned here and starts at Java's default 0; addAll then raises it once per
     * notification.
     */
    public NotificationGroup(String title, String image, ArrayList excludeTypes, ArrayList notificationList) {
        this.title = title;
        this.image = image;
        this.buckets = new ArrayList();
        this.excludeTypes = excludeTypes;
        this.addAll(notificationList);
    }
}
