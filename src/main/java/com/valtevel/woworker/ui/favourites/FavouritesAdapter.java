package com.valtevel.woworker.ui.favourites;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.valtevel.woworker.utils.ViewUtils;

import contract.FavouriteGroups;

/**
 * Rows of the favourites list, from the groups of a FavouriteGroups: a header per group with the
 * number of favourites in it, and a row per favourite. A favourite carries no title, so its row
 * shows the identifier of what it points to.
 */
class FavouritesAdapter extends BaseExpandableListAdapter {
    private final Activity activity;
    private FavouriteGroups groups;

    FavouritesAdapter(Activity activity, FavouriteGroups groups) {
        this.activity = activity;
        this.groups = groups;
    }

    /** Shows the groups of another filter or load, keeping the list it is set on. */
    void update(FavouriteGroups groups) {
        // Ids are positions and not stable, so the whole list is rebound.
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups.getGroupCount();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.getChildrenCount(groupPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.getGroupType(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.getChild(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // An id names a place in the list, not a favourite, which is why hasStableIds is false.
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
        // Header and favourite rows are both plain TextViews, so either can be reused for the
        // other. The text is set on every bind.
        TextView header = convertView instanceof TextView ? (TextView) convertView : newRow();
        // A header shows only its count: a group with 3 favourites reads "3".
        header.setText(String.valueOf(groups.getChildrenCount(groupPosition)));
        return header;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : newRow();
        // A null identifier leaves the row empty.
        row.setText(groups.getChild(groupPosition, childPosition).getDestinationId());
        return row;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private TextView newRow() {
        TextView row = new TextView(activity);
        // 12 dp of padding on every side.
        int padding = ViewUtils.dpToPx(12);
        row.setPadding(padding, padding, padding, padding);
        return row;
    }
}
