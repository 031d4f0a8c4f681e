package app.notifications;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.valtevel.woworker.beans.Notification;

import java.util.ArrayList;

/**
 * Rows of the notification list: one group per NotificationGroup, titled with its count, and one
 * child per NotificationBucket, so repeated notifications show as one row with their duplicate
 * count.
 */
public class NotificationsAdapter extends BaseExpandableListAdapter {

    private final Context context;
    /**
     * Every element must be a NotificationGroup, and every bucket of a group a NotificationBucket;
     * the casts below fail otherwise. The list is kept as passed, not copied.
     */
    private final ArrayList groups;

    public NotificationsAdapter(Context context, ArrayList groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return getGroup(groupPosition).getBuckets().size();
    }

    @Override
    public NotificationGroup getGroup(int groupPosition) {
        return (NotificationGroup) groups.get(groupPosition);
    }

    @Override
    public NotificationBucket getChild(int groupPosition, int childPosition) {
        return (NotificationBucket) getGroup(groupPosition).getBuckets().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, so they change whenever the list changes. hasStableIds returning
        // false matches this.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids start again at 0 in every group, so they are unique only within a group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; both row types use the platform layouts with text1.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        NotificationGroup group = getGroup(groupPosition);
        ((TextView) view.findViewById(android.R.id.text1)).setText(group.getTitle() + " (" + group.getCount() + ")");
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        NotificationBucket bucket = getChild(groupPosition, childPosition);
        Notification notification = bucket.getFirst();
        // A bucket with no first notification shows an empty label, plus its count if it has one.
        String text = notification != null ? notification.getAreaName() : "";
        // Repeats of the same notification are shown once, with the number of extra copies.
        if (bucket.getDuplicateCount() > 0) {
            // For example, an area "North" with 2 duplicates reads "North (+2)".
            text = text + " (+" + bucket.getDuplicateCount() + ")";
        }
        ((TextView) view.findViewById(android.R.id.text1)).setText(text);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * The ids of every notification in the list, for deleting them all at once.
     */
    public String[] getAllIds() {
        // Ids are collected group by group and bucket by bucket, with every id of a bucket,
        // repeats included. An empty list gives an empty array.
        ArrayList<String> ids = new ArrayList<>();
        for (Object group : groups) {
            for (Object bucket : ((NotificationGroup) group).getBuckets()) {
                for (String id : ((NotificationBucket) bucket).getIds()) {
                    ids.add(id);
                }
            }
        }
        return ids.toArray(new String[0]);
    }
}
