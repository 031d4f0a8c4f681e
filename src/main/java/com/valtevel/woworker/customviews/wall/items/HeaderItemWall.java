/*
 * Builds a wall header row entirely in code: a round avatar at the start, a title after it and a
 * badge at the end, all placed with ConstraintLayout constraints. Construction runs init, which
 * gives the layout an id, creates and adds the three children with fixed ids, and then applies
 * constraints that refer to those ids. After that, bindItem takes a HeaderItemInfo. It loads the
 * avatar image, sets the title and badge text, and tints the badge background. It can be called
 * again to rebind the same views.
 */
package com.valtevel.woworker.customviews.wall.items;

import com.valtevel.woworker.R;
import app.util.AppUtils;
import app.media.ImageLoader;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import de.hdodenhof.circleimageview.CircleImageView;

public class HeaderItemWall extends ConstraintLayout {

    private CircleImageView avatarView;
    private TextView titleView,badgeView;

    /**
     * Only the XML-inflation constructor is provided, and the children are built here rather than
     * inflated.
     */
    public HeaderItemWall(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void bindItem(HeaderItemInfo item){
        // TextUtils.isEmpty covers both null and "". In that case the avatar is GONE, and because
        // a GONE child collapses in ConstraintLayout, the title then starts at the layout's start
        // edge.
        if(TextUtils.isEmpty(item.getImageUrl())){
            avatarView.setVisibility(View.GONE);
        }
        else {
            ImageLoader.with(this.getContext().getApplicationContext())
                    .load(item.getImageUrl())
                    .into(avatarView);
            // Made visible here because initAvatar or an earlier bind may have left it GONE.
            avatarView.setVisibility(View.VISIBLE);
        }

        titleView.setText(item.getTitle());
        badgeView.setText(item.getBadgeText());
        // Tints the badge's background drawable with the item color. SRC_ATOP paints the color
        // only over the drawable's non-transparent pixels, so the background shape is kept.
        badgeView.getBackground().setColorFilter(item.getBadgeColor(),PorterDuff.Mode.SRC_ATOP);

    }

    private void init(){
        // applyConstraints connects children to this layout's own id, so a layout without an id
        // gets a generated one first.
        if( getId() == View.NO_ID)
            setId(generateViewId());

        // Children must be added before applyConstraints, which clones the current children and
        // applies the constraints to them by id.
        initAvatar();
        initBadge();
        initTitle();

        applyConstraints();
    }

    private void initAvatar(){
        avatarView = new CircleImageView(this.getContext());
        // Each child needs a distinct id because the ConstraintSet addresses views only by id.
        avatarView.setId(85552);
        LayoutParams params = new LayoutParams(AppUtils.dpToPx(34),AppUtils.dpToPx(34));

        // Stays hidden until bindItem receives a non-empty image URL.
        avatarView.setVisibility(View.GONE);

        avatarView.setLayoutParams(params);
        this.addView(avatarView);
    }

    private void initBadge(){
        badgeView = new TextView(this.getContext());
        badgeView.setId(85554);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        badgeView.setLayoutParams(params);
        badgeView.setMinWidth(AppUtils.dpToPx(30));
        badgeView.setMinHeight(AppUtils.dpToPx(30));
        // This background is the drawable that bindItem tints for each item.
        badgeView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.header_badge_background, null));
        badgeView.setGravity(Gravity.CENTER);
        badgeView.setTypeface(Typeface.DEFAULT_BOLD);
        badgeView.setTextColor(ContextCompat.getColor(getContext(),R.color.comment_entry_stroke));
        this.addView(badgeView);
    }

    private void initTitle(){
        titleView = new TextView(this.getContext());
        titleView.setId(85553);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // The start and end margins keep the title 5dp away from the avatar and the badge.
        params.setMargins(AppUtils.dpToPx(5),0,AppUtils.dpToPx(5),0);
        titleView.setLayoutParams(params);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16.0F);
        this.addView(titleView);
    }

    private void applyConstraints(){
        ConstraintSet constraintSet = new ConstraintSet();
        // clone copies the children's existing layout params, including the 34dp avatar size and
        // the wrap-content sizes, so the connections below are added on top of them.
        constraintSet.clone(this);

        constraintSet.connect(avatarView.getId(),ConstraintSet.TOP,getId(),ConstraintSet.TOP);
        constraintSet.connect(avatarView.getId(),ConstraintSet.START,getId(),ConstraintSet.START);

        constraintSet.connect(badgeView.getId(),ConstraintSet.TOP,getId(),ConstraintSet.TOP);
        constraintSet.connect(badgeView.getId(),ConstraintSet.END,getId(),ConstraintSet.END);

        constraintSet.connect(titleView.getId(),ConstraintSet.TOP,getId(),ConstraintSet.TOP);
        // The title's horizontal space runs from the avatar's end to the badge's start.
        constraintSet.connect(titleView.getId(),ConstraintSet.START,avatarView.getId(),ConstraintSet.END);
        constraintSet.connect(titleView.getId(),ConstraintSet.END,badgeView.getId(),ConstraintSet.START);
        constraintSet.constrainDefaultWidth(titleView.getId(),1);
        // A bias of 0 pushes the title to the start of that space, next to the avatar, instead of
        // centering it between the avatar and the badge.
        constraintSet.setHorizontalBias(titleView.getId(),0.0F);

        // applyTo writes the constraints back onto the children, and nothing is positioned until
        // it runs.
        constraintSet.applyTo(this);
    }

    /**
     * Immutable data for one header. All four values are fixed at construction and read by
     * bindItem, and the SpannableString title keeps its styling when it is set on the TextView.
     */
    public static class HeaderItemInfo{
        private final SpannableString title;
        private final String imageUrl,badgeText;
        private final int badgeColor;

        public HeaderItemInfo(String imageUrl,SpannableString title,String badgeText,int badgeColor) {
            this.imageUrl = imageUrl;
            this.title = title;
            this.badgeText = badgeText;
            this.badgeColor = badgeColor;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getBadgeText() {
            return badgeText;
        }

        public int getBadgeColor() {
            return badgeColor;
        }

        public SpannableString getTitle() {
            return title;
        }
    }
}
