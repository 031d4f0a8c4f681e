package com.valtevel.woworker.customviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Coworker;

import app.media.ImageLoader;
import app.util.AppUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * One entry of a member row: the coworker's round picture with a small status mark and the
 * coworker's name below it. Without a coworker it is the row's button, "add" or "clear".
 */
public class CoworkerView extends LinearLayout {

    private final ImageView statusIcon;

    public CoworkerView(Context context, Coworker coworker) {
        this(context, coworker, false);
    }

    /**
     * addButton matters only when coworker is null, where it picks the add picture over the clear
     * picture.
     */
    public CoworkerView(Context context, Coworker coworker, boolean addButton) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // A 48dp picture sits in a 64dp-wide entry, which leaves the name room to wrap onto two
        // lines.
        int size = AppUtils.dpToPx(48);
        setLayoutParams(new LayoutParams(AppUtils.dpToPx(64), LayoutParams.WRAP_CONTENT));

        FrameLayout pictureFrame = new FrameLayout(context);
        CircleImageView avatar = new CircleImageView(context);
        pictureFrame.addView(avatar, new FrameLayout.LayoutParams(size, size));
        statusIcon = new ImageView(context);
        int iconSize = AppUtils.dpToPx(16);
        // A 16dp status mark overlaps the bottom end corner of the picture.
        pictureFrame.addView(statusIcon, new FrameLayout.LayoutParams(iconSize, iconSize, Gravity.BOTTOM | Gravity.END));
        // The mark stays hidden until setIconStatus gets a drawable.
        statusIcon.setVisibility(GONE);
        addView(pictureFrame, new LayoutParams(size, size));

        TextView name = new TextView(context);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        name.setGravity(Gravity.CENTER_HORIZONTAL);
        name.setMaxLines(2);
        name.setEllipsize(TextUtils.TruncateAt.END);
        addView(name, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        if (coworker != null) {
            name.setText(coworker.getName());
            // A null or empty image skips loading, so the round view shows no picture.
            if (!TextUtils.isEmpty(coworker.getImage())) {
                ImageLoader.getInstance(context).forView(avatar).load(coworker.getImage());
            }
        } else {
            avatar.setImageResource(addButton ? R.drawable.ic_member_add : R.drawable.ic_member_clear);
        }
    }

    /**
     * Shows the mark of the member's state (for an invitation: pending, accepted or rejected).
     */
    public void setIconStatus(Drawable icon) {
        // Null hides the mark, so no empty slot is left over the picture.
        statusIcon.setImageDrawable(icon);
        statusIcon.setVisibility(icon != null ? VISIBLE : GONE);
    }
}
