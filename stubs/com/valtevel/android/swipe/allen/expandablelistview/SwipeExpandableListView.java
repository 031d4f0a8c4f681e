// Stand-in for the expandable list with swipe menus of the SwipeMenu-Expandable-ListView library,
// which no registry serves: written from its callers, with only what they use.
package com.valtevel.android.swipe.allen.expandablelistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.HeterogeneousExpandableList;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.expandable.SwipeMenuCreator;
import app.swipe.SwipeMenu;
import app.swipe.SwipeMenuItem;

/**
 * An expandable list whose child rows show a menu of buttons when swiped to the left. The menu
 * creator fills each row's menu once, when the row is made; the menu's id is the row's child view
 * type when the adapter has several; a tap on a button goes to the menu item
 * click listener with the row's group and child position and the button's index, and closes the
 * menu. A swipe to the right, or a swipe on another row, closes it too.
 */
public class SwipeExpandableListView extends ExpandableListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int groupPosition, int childPosition, SwipeMenu menu, int index);
    }

    private final int touchSlop;
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private float downX;
    private float downY;
    private int downPosition = INVALID_POSITION;
    private MenuRow openRow;

    public SwipeExpandableListView(Context context) {
        this(context, null);
    }

    public SwipeExpandableListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.expandableListViewStyle);
    }

    public SwipeExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downPosition = pointToPosition((int) downX, (int) downY);
                break;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (Math.abs(dx) > touchSlop * 3 && Math.abs(dx) > Math.abs(dy) * 2) {
                    View row = downPosition == INVALID_POSITION ? null
                            : getChildAt(downPosition - getFirstVisiblePosition());
                    if (dx < 0 && row instanceof MenuRow && ((MenuRow) row).hasMenu()) {
                        if (openRow != null && openRow != row) {
                            openRow.showMenu(false);
                        }
                        openRow = (MenuRow) row;
                        openRow.showMenu(true);
                    } else if (openRow != null) {
                        openRow.showMenu(false);
                        openRow = null;
                    }
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * A child row: the adapter's own view, followed by the menu's buttons, hidden until a swipe.
     */
    private class MenuRow extends LinearLayout {
        private final SwipeMenu menu;
        private final LinearLayout menuLayout;
        private View content;
        private int groupPosition;
        private int childPosition;

        MenuRow(Context context, int viewType) {
            super(context);
            setOrientation(HORIZONTAL);
            menu = new SwipeMenu(context, viewType);
            if (menuCreator != null) {
                menuCreator.create(menu);
            }
            menuLayout = new LinearLayout(context);
            menuLayout.setOrientation(HORIZONTAL);
            menuLayout.setVisibility(GONE);
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                menuLayout.addView(createButton(menu.getMenuItems().get(i), i));
            }
            addView(menuLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }

        private View createButton(SwipeMenuItem item, final int index) {
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setText(item.getTitle());
            button.setTextColor(item.getTitleColor());
            if (item.getTitleSize() > 0) {
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            }
            button.setBackground(item.getBackground());
            button.setLayoutParams(new LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
            button.setOnClickListener(v -> {
                if (menuItemClickListener != null) {
                    menuItemClickListener.onMenuItemClick(groupPosition, childPosition, menu, index);
                }
                showMenu(false);
            });
            return button;
        }

        boolean hasMenu() {
            return !menu.getMenuItems().isEmpty();
        }

        void showMenu(boolean show) {
            menuLayout.setVisibility(show ? VISIBLE : GONE);
        }

        void bind(View newContent, int groupPosition, int childPosition) {
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
            if (newContent != content) {
                if (content != null) {
                    removeView(content);
                }
                content = newContent;
                addView(content, 0, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            showMenu(false);
        }
    }

    /**
     * Passes everything to the screen's adapter and puts each child view into a menu row.
     */
    private class MenuAdapter implements ExpandableListAdapter {
        private final ExpandableListAdapter adapter;

        MenuAdapter(ExpandableListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            int viewType = adapter instanceof HeterogeneousExpandableList
                    ? ((HeterogeneousExpandableList) adapter).getChildType(groupPosition, childPosition) : 0;
            MenuRow row = convertView instanceof MenuRow && ((MenuRow) convertView).menu.getId() == viewType
                    ? (MenuRow) convertView : new MenuRow(parent.getContext(), viewType);
            View content = adapter.getChildView(groupPosition, childPosition, isLastChild, row.content, parent);
            row.bind(content, groupPosition, childPosition);
            return row;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            return adapter.getGroupView(groupPosition, isExpanded, convertView, parent);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getGroupCount() {
            return adapter.getGroupCount();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return adapter.getChildrenCount(groupPosition);
        }

        @Override
        public Object getGroup(int groupPosition) {
            return adapter.getGroup(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return adapter.getChild(groupPosition, childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return adapter.getGroupId(groupPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return adapter.getChildId(groupPosition, childPosition);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return adapter.isChildSelectable(groupPosition, childPosition);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }

        @Override
        public void onGroupExpanded(int groupPosition) {
            adapter.onGroupExpanded(groupPosition);
        }

        @Override
        public void onGroupCollapsed(int groupPosition) {
            adapter.onGroupCollapsed(groupPosition);
        }

        @Override
        public long getCombinedChildId(long groupId, long childId) {
            return adapter.getCombinedChildId(groupId, childId);
        }

        @Override
        public long getCombinedGroupId(long groupId) {
            return adapter.getCombinedGroupId(groupId);
        }
    }
}
