/*
 * Compound view that inflates its follow-button layout into itself and switches it between two
 * looks. setFollowing chooses full or 30% opacity, a translated upper-case label, a text color and
 * a selected or unselected drawable. The caller drives the state and the view keeps no flag of it,
 * so the look after each call depends only on the last argument.
 */
package com.valtevel.woworker.customviews;

import app.databinding.ViewFollowProfileBinding;

import app.util.LanguageManager;

import strings.StringDecoder;

import com.valtevel.woworker.R;
import com.valtevel.woworker.utils.AppUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class FollowProfileView extends LinearLayout {
    private FollowButtonViews views;

    public FollowProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Gets the inflater through a system service name; the binding root is attached to this
        // view, not returned separately.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-9120118454430085776L));
        ViewFollowProfileBinding binding = ViewFollowProfileBinding.inflate(inflater, this, true);
        views = new FollowButtonViews(binding);
    }

    /**
     * Each call sets all four properties, so calls in either order fully overwrite the previous
     * look.
     */
    public void setFollowing(boolean following){
        if(following){
            views.buttonLayout.setAlpha(1.0f);
            views.label.setText(LanguageManager.translate(StringDecoder.decode(-9120118523149562512L)).toUpperCase());
            views.label.setTextColor(AppUtils.primaryColor);
            views.buttonLayout.setBackground(getResources().getDrawable(R.drawable.follow_shape_selected));
        }else{
            // The unfollowed state dims the whole button, label included, to 30% opacity.
            views.buttonLayout.setAlpha(0.3f);
            views.label.setText(LanguageManager.translate(StringDecoder.decode(-9120118596164006544L)).toUpperCase());
            views.label.setTextColor(getContext().getResources().getColor(R.color.category_counter_selected));
            views.buttonLayout.setBackground(getResources().getDrawable(R.drawable.follow_shape_unselect));
        }
    }

    /**
     * Non-static inner holder for the binding's container, button and label, created once in
     * initViews.
     */
    public class FollowButtonViews{
        RelativeLayout container;
        RelativeLayout buttonLayout;
        TextViewCF label;

        public FollowButtonViews(ViewFollowProfileBinding binding) {
            container = binding.container;
            buttonLayout = binding.followButton;
            label = binding.followText;
        }
    }
}
