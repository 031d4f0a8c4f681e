/*
 * Stand-in for fabrevealmenu's FABRevealMenu (the library is served by no registry). It holds only
 * what the app calls: bound to a floating button, a tap on the button opens a list of the menu's
 * entries over an optional overlay, next to the button on the side of the menu direction; picking
 * an entry closes the menu and hands the entry's id to the listener.
 */
package com.hlab.fabrevealmenu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hlab.fabrevealmenu.listeners.OnFABMenuSelectedListener;

import java.util.ArrayList;

import app.tabs.IconEntry;
import app.view.Direction;

public class FABRevealMenu extends FrameLayout {
    /** The id of a title row: shown, but not a choice. */
    private static final int TITLE_ID = -1;

    private final ArrayList<IconEntry> items = new ArrayList<>();
    private OnFABMenuSelectedListener listener;
    private Direction direction = Direction.UP;
    private boolean titleVisible = true;
    private boolean showOverlay = true;
    private int overlayColor;
    private int menuColor;
    private boolean showing;

    public FABRevealMenu(Context context) {
        this(context, null);
    }

    public FABRevealMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        setOnClickListener(v -> closeMenu());
    }

    @SuppressWarnings("unchecked")
    public void setMenuItems(ArrayList menuItems) {
        items.clear();
        if (menuItems != null) {
            items.addAll(menuItems);
        }
    }

    /** A tap on the anchor opens the menu, or closes it when open. */
    public void bindAnchorView(View anchor) {
        anchor.setOnClickListener(v -> {
            if (showing) {
                closeMenu();
            } else {
                showMenu();
            }
        });
    }

    public void setOnFABMenuSelectedListener(OnFABMenuSelectedListener listener) {
        this.listener = listener;
    }

    public void setMenuDirection(Direction direction) {
        this.direction = direction;
    }

    public void setTitleVisible(boolean titleVisible) {
        this.titleVisible = titleVisible;
    }

    public void setShowOverlay(boolean showOverlay) {
        this.showOverlay = showOverlay;
    }

    public void setOverlayBackground(int colorRes) {
        this.overlayColor = ContextCompat.getColor(getContext(), colorRes);
    }

    public void setMenuBackground(int colorRes) {
        this.menuColor = ContextCompat.getColor(getContext(), colorRes);
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * The list appears at once here, while the library reveals it with an animation.
     */
    public void showMenu() {
        removeAllViews();
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(menuColor);
        int padding = dp(12);
        for (IconEntry item : items) {
            boolean title = item.getPosition() == TITLE_ID;
            if (title && !titleVisible) {
                continue;
            }
            TextView row = new TextView(getContext());
            row.setText(item.getTitle());
            row.setPadding(padding, padding, padding, padding);
            if (item.getIcon() != null) {
                row.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
                row.setCompoundDrawablePadding(padding);
            }
            if (!title) {
                final int id = item.getPosition();
                row.setOnClickListener(v -> {
                    closeMenu();
                    if (listener != null) {
                        listener.onMenuItemSelected(v, id);
                    }
                });
            }
            list.addView(row);
        }
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravityFor(direction));
        params.setMargins(dp(16), dp(16), dp(16), dp(16));
        addView(list, params);
        setBackgroundColor(showOverlay ? overlayColor : 0);
        setVisibility(VISIBLE);
        bringToFront();
        showing = true;
    }

    public void closeMenu() {
        removeAllViews();
        setVisibility(GONE);
        showing = false;
    }

    /** The list opens from the corner the button sits in, towards the menu direction. */
    private static int gravityFor(Direction direction) {
        switch (direction) {
            case DOWN:
                return Gravity.TOP | Gravity.END;
            case LEFT:
                return Gravity.BOTTOM | Gravity.START;
            default:
                return Gravity.BOTTOM | Gravity.END;
        }
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }
}
