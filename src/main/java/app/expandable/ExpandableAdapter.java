/*
 * Base adapter for an expandable list in which subclasses build each row as an ItemViewHolder.
 * getGroupView and getChildView pass every argument to the matching create method and give the
 * list only the holder's itemView. Subclasses also decide which groups and children can be
 * selected. The listView field holds the swipeable expandable list that the adapter serves.
 */
package app.expandable;

import app.listitem.ItemViewHolder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.valtevel.android.swipe.allen.expandablelistview.SwipeExpandableListView;

public abstract class ExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * This class never assigns it, so it stays null until outside code sets it.
     */
    public SwipeExpandableListView listView;

    public abstract boolean canSelectGroup( int groupPos );

    public abstract boolean canSelectChild( int groupPosition, int childPosition );

    /**
     * Expected to return a {@link ItemViewHolder} with the view instantiated and correctly setup.
     * Its view is returned by {@link #getChildView(int, int, boolean, View, ViewGroup)}.
     *
     * @return the created {@link ItemViewHolder}
     */
    public abstract ItemViewHolder createChildHolder( int groupPosition,
                                                      int childPosition,
                                                      boolean isLastChild,
                                                      View convertView,
                                                      ViewGroup parent );

    public abstract ItemViewHolder createGroupHolder( int groupPosition,
                                                      boolean isExpanded,
                                                      View convertView,
                                                      ViewGroup parent );

    @Override
    public View getGroupView( final int groupPosition,
                                   final boolean isExpanded,
                                   View convertView,
                                   ViewGroup parent ) {
        // convertView is passed on unchanged, so reusing an old row view is left to
        // createGroupHolder. A null holder would throw NullPointerException here.
        return createGroupHolder(groupPosition, isExpanded, convertView, parent).itemView;
    }

    @Override
    public View getChildView( final int groupPosition,
                                   final int childPosition,
                                   final boolean isLastChild,
                                   View convertView,
                                   ViewGroup parent ) {
        // Children follow the same path as groups, so createChildHolder decides whether
        // convertView is reused.
        return createChildHolder(groupPosition, childPosition, isLastChild, convertView, parent).itemView;
    }
}
