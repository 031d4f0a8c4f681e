/*
 * Fills a RelativeLayout with one text button per ActionItem. populate first checks whether any
 * item has id 1856437, then calls createButton for each non-null item and adds it. createButton
 * sets the icons and picks RelativeLayout rules from the ids of children already added, so the
 * list order and any existing children affect placement.
 */
package com.valtevel.woworker.customviews.story.actions;


import com.valtevel.woworker.R;
import app.util.AppUtils;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;

public class ActionsView extends RelativeLayout {

    public ActionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The button id is the action id, so the rules of later buttons can refer to it.
     */
    private TextView createButton(ActionItem action, boolean hasDelete) {

        TextView button = new TextView(getContext());
        button.setId(action.getActionId());

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);



        button.setPadding(
                0, AppUtils.dpToPx(5),
                AppUtils.dpToPx(5), AppUtils.dpToPx(5));
        button.setMinWidth(AppUtils.dpToPx(55));
        button.setGravity(Gravity.CENTER_VERTICAL);
        button.setTextAppearance(getContext(), R.style.ActionButtonText);

        // An icon resource of 0 means no drawable on that side. mutate() gives this button its own
        // copy, so the tint does not change other users of the same resource.
        Drawable leftDrawable = null;
        if (action.getIconRes() != 0) {
            leftDrawable = ResourcesCompat.getDrawable(getResources(), action.getIconRes(), null);
            if (leftDrawable != null) {
                leftDrawable.mutate().setColorFilter(action.getColor(), PorterDuff.Mode.SRC_ATOP);
            }
        }

        Drawable rightDrawable = null;
        if (action.getSelectedIconRes() != 0) {
            rightDrawable = ResourcesCompat.getDrawable(getResources(), action.getSelectedIconRes(), null);
            if (rightDrawable != null) {
                rightDrawable.mutate().setColorFilter(action.getColor(), PorterDuff.Mode.SRC_ATOP);
            }
        }

        button.setCompoundDrawablesWithIntrinsicBounds(
                leftDrawable, null, rightDrawable, null);

        // Action 1856437 sits at the right edge; action 1856438 goes to its left when present
        int childCount = getChildCount();
        if (action.getActionId() == 1856437) {
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        } else if (action.getActionId() == 1856438) {
            if (hasDelete) {
                params.addRule(RelativeLayout.LEFT_OF, 1856437);
            } else {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            }
        } else {
            // Other actions line up left to right after the last ordinary child added. The first one has no
            // rule and sits at the top-left.
            int prev = childCount - 1;
            // Skips the two right-edge ids to find the previous ordinary button. Example: children
            // [id 5, 1856438] and a new id 7 gives prev 1, which is skipped, then prev 0, so the
            // new button goes RIGHT_OF 5.
            while (prev >= 0 && (getChildAt(prev).getId() == 1856437
                    || getChildAt(prev).getId() == 1856438)) {
                prev--;
            }
            if (prev >= 0) {
                params.addRule(RelativeLayout.RIGHT_OF, getChildAt(prev).getId());
                params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            }
        }
        button.setLayoutParams(params);

        return button;
    }

    /**
     * Null entries are skipped; it stops at the first match.
     */
    private boolean hasDeleteAction(ArrayList<ActionItem> actions) {
        boolean delete = false;
        for (ActionItem a : actions) {
            if (a != null && a.getActionId() == 1856437) {
                delete = true;
                break;
            }
        }
        return delete;
    }

    /**
     * hasDelete is computed before any button is built, so 1856438 can be placed LEFT_OF 1856437
     * even when 1856437 comes later in the list. RelativeLayout resolves the rules once all
     * children are present. New buttons are appended to any existing ones.
     */
    public void populate(ArrayList<ActionItem> actions) {
        boolean hasDelete = hasDeleteAction(actions);
        for (ActionItem action : actions) {
            if (action != null) {
                TextView button = createButton(action, hasDelete);
                button.setEllipsize(TextUtils.TruncateAt.END);
                button.setText(action.getLabel());
                button.setTextColor(action.getColor());
                button.setOnClickListener(action.getListener());
                addView(button);
            }
        }
    }

    /**
     * Holds one button's fields, fixed at construction; icon ids of 0 mean no icon, and color
     * tints both icons and the label.
     */
    public static class ActionItem {

        private final int actionId;
        private final int iconRes;
        private final int selectedIconRes;
        private final String label;
        private final int color;
        private final OnClickListener listener;

        public ActionItem(int id, int icon, int selectedIcon, String label, int color, OnClickListener listener) {
            this.actionId = id;
            this.iconRes = icon;
            this.selectedIconRes = selectedIcon;
            this.label = label;
            this.color = color;
            this.listener = listener;
        }

        public int getColor() {
            return color;
        }

        public int getIconRes() {
            return iconRes;
        }

        public int getSelectedIconRes() {
            return selectedIconRes;
        }

        public int getActionId() {
            return actionId;
        }

        public OnClickListener getListener() {
            return listener;
        }

        public String getLabel() {
            return label;
        }
    }
}
