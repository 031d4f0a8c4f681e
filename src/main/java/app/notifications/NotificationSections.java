/*
 * Splits a notification list into ordered NotificationGroups for display. With orderType 1 it
 * groups by area through groupByArea, then copies chosen groups into the insertion-ordered map:
 * one group up front when useColors is 1, the remaining area groups, and one group last. Any other
 * orderType yields a single group of all notifications, with featured ones first. hasItems keeps
 * missing or empty groups out, and getGroups returns the groups in map order.
 */
package app.notifications;

import app.util.LanguageManager;

import android.text.TextUtils;

import com.valtevel.woworker.beans.Notification;

import strings.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class NotificationSections {

    private static final String FIRST_GROUP_KEY = StringDecoder.decode(-9120319171136729744L);
    private static final String SECOND_GROUP_KEY = StringDecoder.decode(-9120319196906533520L);
    /**
     * LinkedHashMap, so getGroups returns groups in the order they were put; putting an existing
     * key again keeps its first position.
     */
    LinkedHashMap groups;

    public NotificationSections(ArrayList notificationList,
                                ArrayList excludes,
                                int orderType,
                                int useColors) {
        this.groups = new LinkedHashMap();
        if (orderType == 1) {
            HashMap notificationHashMap = groupByArea(notificationList, excludes);
            // The leading group is taken only when it exists, its count is above 0 and useColors
            // is 1.
            if (hasItems(notificationHashMap, StringDecoder.decode(-9120318569841308304L))
                    && useColors == 1) {
                groups.put(
                        StringDecoder.decode(-9120318608496013968L),
                        notificationHashMap.get(StringDecoder.decode(-9120318647150719632L)));
            }
            // HashMap iteration order is not defined, so the order among the area groups placed
            // here is not fixed.
            for (Map.Entry entry : (Set<Map.Entry>) notificationHashMap.entrySet()) {
                // Two decoded keys are left out of this loop, so those groups are not added in the
                // middle.
                if (!((String)entry.getKey()).equals(StringDecoder.decode(-9120318685805425296L))
                        && !((String)entry.getKey()).equals(StringDecoder.decode(-9120318724460130960L))) {
                    NotificationGroup group = (NotificationGroup) notificationHashMap.get(entry.getKey());
                    if (hasItems(notificationHashMap, (String)entry.getKey())) {
                        groups.put((String) entry.getKey(), group);
                    }
                }
            }
            if (hasItems(notificationHashMap, StringDecoder.decode(-9120318750229934736L))) {
                this.groups.put(
                            StringDecoder.decode(-9120318775999738512L),
                            notificationHashMap.get(StringDecoder.decode(-9120318801769542288L)));
            }
        } else {
            // Every notification lands in this one group, after sortFeaturedFirst has moved
            // featured ones to the front.
            NotificationGroup group =
                    new NotificationGroup(LanguageManager.translate(StringDecoder.decode(-9120318827539346064L)), StringDecoder.decode(-9120318857604117136L), excludes, this.sortFeaturedFirst(notificationList));
            this.groups.put(StringDecoder.decode(-9120318861899084432L), group);
        }
    }

    /**
     * False for a missing key as well as for a group whose count is 0.
     */
    private boolean hasItems(HashMap hashMap, String actionId){
        NotificationGroup value = (NotificationGroup) hashMap.get(actionId);
            return value != null && value.getCount() > 0;
    }

    /**
     * Picks a key for each notification in list order. Featured and unread goes to one decoded
     * key; otherwise a non-empty area id other than one decoded value is its own key; everything
     * else shares a fallback key. A group is created the first time its key is seen.
     */
    private HashMap groupByArea(ArrayList notificationList, ArrayList excludes) {
        HashMap hashMap = new HashMap();
        Iterator iterator = notificationList.iterator();
        while(iterator.hasNext()){
            Notification notification = (Notification) iterator.next();
            String groupId;
            if (notification.isFeaturedContent() && !notification.isRead()) {
                groupId = StringDecoder.decode(-9120318887668888208L);
            } else if (!TextUtils.isEmpty(notification.getAreaId())
                    && !notification.getAreaId().equals(StringDecoder.decode(-9120318926323593872L))) {
                groupId = notification.getAreaId();
            } else {
                groupId = StringDecoder.decode(-9120318934913528464L);
            }
            NotificationGroup group = (NotificationGroup)hashMap.get(groupId);

            if (group == null) {
                String title;

                if (groupId.equals(StringDecoder.decode(-9120318960683332240L))) {
                    title = LanguageManager.translate(StringDecoder.decode(-9120318999338037904L));
                }
                else if (groupId.equals(StringDecoder.decode(-9120319072352481936L))) {
                    title = LanguageManager.translate(StringDecoder.decode(-9120319098122285712L));
                }
                else {
                    // Area groups take the title, and below the image, of the first notification
                    // seen for that key.
                    title = notification.getAreaName();
                }
                group = new NotificationGroup(title,
                        groupId.equals(StringDecoder.decode(-9120319128187056784L)) ? StringDecoder.decode(-9120319166841762448L) : notification.getAreaImage(),
                        excludes);

                hashMap.put(groupId, group);
            }
            group.addNotification(notification);
        }
        return hashMap;
    }

    /**
     * Stable split: featured notifications keep their relative order, then the rest follow; e.g.
     * [A featured, B, C featured] becomes [A, C, B].
     */
    private ArrayList sortFeaturedFirst(ArrayList notificationList) {
        ArrayList featuredList = new ArrayList();
        ArrayList otherList = new ArrayList();
        Iterator iterator = notificationList.iterator();
        while(iterator.hasNext()) {
            Notification notification = (Notification)iterator.next();
            if (notification.isFeaturedContent()) {
                featuredList.add(notification);
            } else {
                otherList.add(notification);
            }
        }
        ArrayList list = new ArrayList(featuredList);
        list.addAll(otherList);
        return list;
    }

    /**
     * A new list each call, so changes to it leave the map untouched.
     */
    public ArrayList getGroups() {
        return new ArrayList(this.groups.values());
    }
}
