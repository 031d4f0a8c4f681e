/*
 * Placeholder view for empty and error states. It inflates a layout with message text, an image
 * and an action button, and binds itself to its own EmptyPresenterImpl during construction. It
 * implements the presenter's callbacks for loading and for notifying a listener. Callers fill it
 * through showText or showMessage, showGroupError or a custom view. The button added by
 * showGroupError reports back to the presenter through onGroupAction. Spinners and custom views
 * are added to the root, and removed from it, by index, type or tag.
 */
package com.valtevel.woworker.customviews.empty_view;

import com.valtevel.woworker.R;
import app.databinding.EmptyViewBinding;

import emptyview.EmptyPresenter;
import emptyview.EmptyViewContract;
import emptyview.EmptyPresenterImpl;
import emptyview.EmptyViewListener;

import strings.StringDecoder;

import app.util.LanguageManager;
import app.util.AppUtils;
import app.media.ImageLoader;

import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.valtevel.woworker.beans.PostError;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

public class EmptyView extends LinearLayout implements EmptyViewContract {

    private static final String TAG = StringDecoder.decode(-9120139568489312912L);

    private EmptyViewBinding binding;
    private final EmptyPresenter presenter = new EmptyPresenterImpl();
    /**
     * Optional. While it is null, notifyListener does nothing.
     */
    private EmptyViewListener listener;

    public EmptyView(Context context) {
        super(context);
        initViews();
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {

        binding = EmptyViewBinding.inflate(
                (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-9120139143287550608L)),
                this, true
        );

        // attachView comes before start so the presenter's callbacks can reach this view. Both run
        // inside the constructor, before any caller can set a listener.
        presenter.attachView(this);
        presenter.start();
    }

    /**
     * Only the group id is forwarded; the clicked view is not used.
     */
    private void onGroupClick(PostError postError, View view) {
        presenter.onGroupAction(postError.getGroupId());
    }

    //CALLED FROM PRESENTER
    @Override
    public void notifyListener() {
        if (this.listener != null) {
            listener.onEmptyViewAction();
        }
    }

    @Override
    public void showLoading() {
        // Builds a 50 dp square spinner with 10 dp vertical margins and inserts it at index 2 of
        // the root. The root needs at least two children, or addView throws
        // IndexOutOfBoundsException.
        ProgressBar progress = new ProgressBar(getContext());
        LayoutParams params = new LayoutParams(
                AppUtils.dpToPx(50),
                AppUtils.dpToPx(50)
        );
        progress.setLayoutParams(params);

        ((LayoutParams) progress.getLayoutParams()).
                setMargins(
                        0,
                        AppUtils.dpToPx(10),
                        0,
                        AppUtils.dpToPx(10)
                );

        binding.getRoot().addView(progress, 2);
    }

    /**
     * First removes the first child matched by removeProgressView, then tags the new view and puts
     * it first in the root's order.
     */
    public void addCustomView(View view) {
        removeProgressView();
        view.setTag(StringDecoder.decode(-9120139370920817296L));
        binding.getRoot().addView(view, 0);
    }

    public void setButtonListener(OnClickListener listener) {
        // Each call shows the button and sets its translated label and primary colour. The click
        // listener is replaced each time.
        binding.actionButton.setVisibility(VISIBLE);
        binding.actionButton.setText(LanguageManager.translate(StringDecoder.decode(-9120139216301994640L)));
        binding.actionButton.setTextColor(com.valtevel.woworker.utils.AppUtils.primaryColor);
        binding.actionButton.setOnClickListener(listener);
    }

    /**
     * The text is always set. The image is loaded only for a non-zero resource, at 180 dp and
     * tinted; otherwise the current image is left as it is.
     */
    public void showMessage(SpannableString text, int image) {
        binding.messageText.setText(text);
        if (image != 0 && getContext() != null) {
            ((RequestBuilder) ImageLoader.with(getContext().getApplicationContext()).load(image)
                    .override(AppUtils.dpToPx(180), AppUtils.dpToPx(180))).into(binding.image);
            binding.image.setColorFilter(getContext().getResources().getColor(R.color.switch_disabled),
                    PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public void finishLoading() {
        // Only the first ProgressBar is removed, and the break stops the loop before indexes
        // shift. After two showLoading calls, one spinner remains after one finishLoading.
        for (int i = 0; i < binding.getRoot().getChildCount(); i++) {
            View view = binding.getRoot().getChildAt(i);
            if (view instanceof ProgressBar) {
                binding.getRoot().removeView(view);
                break;
            }
        }
    }

    /**
     * The help text gets the group name filled into its placeholder. The group image is
     * center-cropped to 100 dp with a 50 dp corner radius, which is half its size, so it renders
     * as a circle. Each call appends another ButtonView at the end of the root.
     */
    public void showGroupError(PostError postError) {
        String text = com.valtevel.woworker.utils.AppUtils.fillPlaceholder(
                postError.getHelpText(),
                postError.getGroupName()
        );

        binding.messageText.setText(text);

        RequestOptions ro = new RequestOptions()
                .transform(
                        new CenterCrop(),
                        new RoundedCorners(AppUtils.dpToPx(50))
                );
        if (getContext() != null) {
            ((RequestBuilder) ImageLoader.with(getContext().getApplicationContext())
                    .load(postError.getGroupImage())
                    .apply(ro)
                    .override(AppUtils.dpToPx(100), AppUtils.dpToPx(100)))
                    .into(binding.image);
        }

        ButtonView button = new ButtonView(getContext());
        button.setText(LanguageManager.translate(StringDecoder.decode(-9120139306496307856L)));
        button.setColorButton(com.valtevel.woworker.utils.AppUtils.primaryColor);
        button.setLayoutParams(
                new LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
        );
        // Clicks pass through the button's one-second throttle before reaching onGroupClick and
        // then the presenter.
        button.setThrottledClickListener((view) -> onGroupClick(postError, view));

        binding.getRoot().addView(button);
    }

    public void showText(String text, int image) {

        // Null or empty text is replaced by a default string.
        if (TextUtils.isEmpty(text)) {
            text = StringDecoder.decode(-9120139212007027344L);
        }
        SpannableString s = new SpannableString(text);
        showMessage(s, image);
    }

    public void hideButton() {
        binding.actionButton.setVisibility(GONE);
    }

    public void removeProgressView() {
        // Children are matched by tag rather than by type. Only the first match is removed, and
        // the break avoids reading shifted indexes.
        for (int i = 0; i < binding.getRoot().getChildCount(); i++) {
            View view = binding.getRoot().getChildAt(i);
            if (StringDecoder.decode(-9120139469705065104L).equals(view.getTag())) {
                binding.getRoot().removeView(view);
                break;
            }
        }
    }

    public void setListener(EmptyViewListener listener) {
        this.listener = listener;
    }

    public void setTextListener(OnClickListener listener) {
        // The listener is attached directly to the message text view.
        binding.messageText.setOnClickListener(listener);
    }

}
