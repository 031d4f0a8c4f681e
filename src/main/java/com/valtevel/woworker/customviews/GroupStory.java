/*
 * Row showing a story title, a badge and an optional round avatar. Both setters hide the badge
 * only when seen equals 1. They load the avatar through ImageLoader from a URL built by ImageUrls,
 * or remove the avatar from the layout when the URL is null or empty. setStory sets plain text in
 * the primary color, while setSpannableStory leaves the text color as it is and relies on the
 * spans. The constructor runs initViews, which creates the binding and the loader that both
 * setters need.
 */
package com.valtevel.woworker.customviews;

import app.databinding.ViewGroupStoryBinding;

import app.util.ImageUrls;

import app.media.ImageLoader;

import strings.StringDecoder;

import com.valtevel.woworker.utils.AppUtils;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class GroupStory extends LinearLayout {
    private GroupStoryViews views;

    private ImageLoader avatarLoader;

    public GroupStory(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    /**
     * Public, and a second call inflates another copy into this layout and replaces the stored
     * views and loader.
     */
    public void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-9120101673992860304L));
        ViewGroupStoryBinding binding = ViewGroupStoryBinding.inflate(inflater, this, true);
        views = new GroupStoryViews(binding);
        avatarLoader = new ImageLoader(getContext());
    }

    public void setSpannableStory(SpannableString spannableString, String avatarUrl, int seen) {
        views.title.setText(spannableString);

        // Any seen value other than 1, including 0 or negatives, shows the badge. INVISIBLE rather
        // than GONE keeps the badge's space in the layout.
        if (seen == 1) {
            views.badge.setVisibility(INVISIBLE);
        } else {
            views.badge.setVisibility(VISIBLE);
        }

        if (!TextUtils.isEmpty(avatarUrl)) {
            views.avatar.setVisibility(VISIBLE);
            avatarLoader.forView(views.avatar)
                .load(ImageUrls.build(avatarUrl, StringDecoder.decode(-9120101768482140816L)));
        } else {
            // GONE removes the avatar's space, so the row collapses around the title.
            views.avatar.setVisibility(GONE);
        }
    }

    public void setStory(String title, String avatarUrl, int seen) {
        views.title.setText(title);
        // The shared primary color overrides any color from the XML on each call.
        views.title.setTextColor(AppUtils.primaryColor);

        if (seen == 1) {
            views.badge.setVisibility(INVISIBLE);
        } else {
            views.badge.setVisibility(VISIBLE);
        }

        if (!TextUtils.isEmpty(avatarUrl)) {
            views.avatar.setVisibility(VISIBLE);
            avatarLoader.forView(views.avatar)
                    .load(ImageUrls.build(avatarUrl, StringDecoder.decode(-9120101742712337040L)));
        } else {
            views.avatar.setVisibility(GONE);
        }
    }

    /**
     * Static holder for the three bound children, filled once per inflate.
     */
    public static class GroupStoryViews {
        CircleImageView avatar;
        TextViewCF title;
        ImageView badge;

        public GroupStoryViews(ViewGroupStoryBinding binding) {
            avatar = binding.avatar;
            title = binding.title;
            badge = binding.badge;
        }
    }
}
