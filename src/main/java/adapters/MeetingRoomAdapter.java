package adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.utils.ViewUtils;

import java.util.ArrayList;

/**
 * Meeting rooms grouped by the area they belong to: each group is a CompanyArea headed by its name,
 * each child one of its rooms with the number of people inside. A child is the MeetingRoom itself.
 */
public class MeetingRoomAdapter extends BaseExpandableListAdapter {
    private ArrayList groups;

    public MeetingRoomAdapter(ArrayList groups) {
        this.groups = groups;
    }

    public void updateData(ArrayList groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    private ArrayList<MeetingRoom> roomsOf(int groupPosition) {
        ArrayList<MeetingRoom> rooms = ((CompanyArea) groups.get(groupPosition)).getMeetingRoomList();
        // An area without a room list counts as having none, so counts and child lookups never
        // meet null.
        return rooms != null ? rooms : new ArrayList<>();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return roomsOf(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return roomsOf(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions and hasStableIds is false, so ids change whenever the data is
        // replaced.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Only a TextView is reused; any other recycled view is replaced.
        TextView title = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        int padding = ViewUtils.dpToPx(12);
        title.setPadding(padding, padding, padding, padding);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setText(((CompanyArea) groups.get(groupPosition)).getName());
        return title;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        // A new row is built on every call; convertView is not reused.
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        int padding = ViewUtils.dpToPx(12);
        // Children are indented by twice the padding on the left and use half of it above and
        // below.
        row.setPadding(padding * 2, padding / 2, padding, padding / 2);

        MeetingRoom room = (MeetingRoom) getChild(groupPosition, childPosition);
        TextView name = new TextView(context);
        name.setText(room.getName());
        row.addView(name);

        TextView people = new TextView(context);
        // Shows the number of people in the room; a missing user list counts as 0.
        people.setText(String.valueOf(room.getUsers() != null ? room.getUsers().size() : 0));
        row.addView(people);

        // Closed rooms are drawn at half opacity but stay selectable.
        row.setAlpha(room.isClosed() ? 0.5f : 1f);
        return row;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
