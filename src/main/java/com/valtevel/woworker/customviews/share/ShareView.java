/*
 * Builds a card of styled text plus an optional image inside a ConstraintLayout, fed either by a
 * link preview or by a Story post. bindShare either binds a preview it was given, or shows a
 * loading placeholder and starts a PreviewRequest with this view as the callback; onPreviewLoaded
 * and failureCall then remove the placeholder and either bind the result or hide the card. Both
 * bind paths build one SpannableStringBuilder segment by segment with appendSeparator and the span
 * helpers, then addMediaRow picks the image style and positionRows wires the constraints. The
 * tracker field set in bindShare is read only when a preview arrives. Each bind adds new child
 * views; only the placeholder is ever removed.
 */
package com.valtevel.woworker.customviews.share;

import com.valtevel.woworker.R;
import app.base.BaseActivity;

import app.share.popup.PreviewOption;
import app.share.popup.TextSubmitListener;

import app.cache.DiagnosticMessages;

import app.util.DateUtils;
import app.util.DeviceUtils;
import app.media.ImageLoader;
import app.util.RequestBuilder;

import com.bumptech.glide.request.RequestOptions;

import request.PreviewRequest;

import strings.StringDecoder;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.RoundedImageView;
import com.valtevel.woworker.dto.response.ResponsePreview;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class ShareView extends ConstraintLayout implements PreviewRequest.Callback {

    /**
     * Replaced on every bindShare call and may be null; onPreviewLoaded reports to it only when a
     * non-null preview arrives.
     */
    private TextSubmitListener tracker;

    /**
     * Both constructors run initView, so inflated and code-built cards get the same background and
     * a usable id.
     */
    public ShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ShareView(Context context) {
        super(context);
        initView();
    }

    /**
     * The span runs from start to the current end, so call it after appending the segment;
     * EXCLUSIVE_EXCLUSIVE keeps later appends from inheriting the bold.
     */
    private void applyBoldStyle(SpannableStringBuilder builder, int start) {
        builder.setSpan(new StyleSpan(Typeface.BOLD), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void applyColor(SpannableStringBuilder builder, int color, int start) {
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Returns the length before the separator, so spans applied from it also cover the separator.
     * For example, with "Title" already present it returns 5 and then appends; on an empty builder
     * nothing is appended and it returns 0.
     */
    private int appendSeparator(SpannableStringBuilder builder) {
        int start = builder.length();
        if (start != 0) {
            builder.append(StringDecoder.decode(-9120139091747943056L));
        }
        return start;
    }

    /**
     * size multiplies the view's text size, so 0.8f on the 15sp text from addTextView draws at
     * 12sp.
     */
    private void applyRelativeSize(SpannableStringBuilder builder, int start, float size) {
        builder.setSpan(new RelativeSizeSpan(size), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Does nothing when there is no media view, which leaves the text view with no constraints.
     * clone(this) starts from the current constraints so the other children keep theirs, and
     * applyTo writes the changed set back.
     */
    private void positionRows(View textView, View mediaView, boolean mainMediaAbove) {
        if (mediaView != null) {
            ConstraintSet set = new ConstraintSet();
            set.clone(this);
            set.connect(mediaView.getId(), ConstraintSet.TOP, getId(), ConstraintSet.TOP);
            set.connect(mediaView.getId(), ConstraintSet.START, getId(), ConstraintSet.START);

            // Media above: the image spans the full width at the top and the text sits under it.
            // Otherwise the image stays at top-start and the text sits to its end, aligned with
            // its top and bottom.
            if (mainMediaAbove) {
                set.connect(mediaView.getId(), ConstraintSet.END, getId(), ConstraintSet.END);
                set.connect(textView.getId(), ConstraintSet.TOP, mediaView.getId(), ConstraintSet.BOTTOM);
                set.connect(textView.getId(), ConstraintSet.START, getId(), ConstraintSet.START);
            } else {
                set.connect(textView.getId(), ConstraintSet.TOP, mediaView.getId(), ConstraintSet.TOP);
                set.connect(textView.getId(), ConstraintSet.START, mediaView.getId(), ConstraintSet.END);
                set.connect(textView.getId(), ConstraintSet.BOTTOM, mediaView.getId(), ConstraintSet.BOTTOM);
            }

            set.connect(textView.getId(), ConstraintSet.END, getId(), ConstraintSet.END);
            set.applyTo(this);
        }
    }

    /**
     * Always adds a view. With an empty url nothing loads and no layout params are set here, so
     * addView gives it the container's defaults. minHeight and maxHeight only reach scaleClamped
     * once the view has been measured.
     */
    private View addScaledImage(String url, int minHeight, int maxHeight) {
        final RoundedImageView poster = new RoundedImageView(getContext());
        poster.setId(RoundedImageView.generateViewId());

        if (!TextUtils.isEmpty(url)) {
            poster.setCornerRadii(
                    DeviceUtils.dpToPx(4), DeviceUtils.dpToPx(4),
                    0, 0);

            // Loading is skipped unless the context is a BaseActivity that is neither finishing
            // nor destroyed.
            if (getContext() instanceof BaseActivity
                    && !((BaseActivity) getContext()).isFinishing()
                    && !((BaseActivity) getContext()).isDestroyed()) {
                ImageLoader.with(getContext().getApplicationContext())
                        .load(url)
                        .into(poster);

                // Once measured, derive the image height from its actual width
                poster.getViewTreeObserver()
                        .addOnGlobalLayoutListener(
                                new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        // The listener removes itself first, so the height is set
                                        // once from the first measured width.
                                        poster.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                        poster.getLayoutParams().height =
                                                com.valtevel.woworker.utils.AppUtils.scaleClamped(poster.getWidth(), minHeight, maxHeight);
                                    }
                                }
                        );
            }

            poster.setLayoutParams(new ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        addView(poster);
        return poster;
    }

    /**
     * With an empty thumb nothing loads and the view keeps width 0 and a 100dp height. isUser
     * selects a 70dp image with 100dp radii, 10dp padding and a 70dp decode size; otherwise it is
     * a 100dp square, center-cropped.
     */
    private View addAvatarView(String thumb, boolean isUser) {
        final RoundedImageView thumbView = new RoundedImageView(getContext());
        thumbView.setId(RoundedImageView.generateViewId());

        int width = 0;
        int height = DeviceUtils.dpToPx(100);

        if (!TextUtils.isEmpty(thumb)) {

            if (isUser) {
                thumbView.setCornerRadii(
                        DeviceUtils.dpToPx(100), DeviceUtils.dpToPx(100),
                        DeviceUtils.dpToPx(100), DeviceUtils.dpToPx(100));

                width = DeviceUtils.dpToPx(70);
                height = DeviceUtils.dpToPx(70);

                // This branch only checks the context type, not whether the activity is finishing.
                if (getContext() instanceof BaseActivity) {
                    ImageLoader.with(getContext().getApplicationContext())
                            .load(thumb)
                            .apply(new RequestOptions()
                                    .override(DeviceUtils.dpToPx(70), DeviceUtils.dpToPx(70))
                            )
                            .into(thumbView);
                }

                thumbView.setPadding(
                        DeviceUtils.dpToPx(10), DeviceUtils.dpToPx(10),
                        DeviceUtils.dpToPx(10), DeviceUtils.dpToPx(10));
            } else {
                width = DeviceUtils.dpToPx(100);
                height = DeviceUtils.dpToPx(100);

                thumbView.setCornerRadii(
                        DeviceUtils.dpToPx(4), 0,
                        DeviceUtils.dpToPx(4), 0);


                if (getContext() instanceof BaseActivity
                        && !((BaseActivity) getContext()).isFinishing()
                        && !((BaseActivity) getContext()).isDestroyed()) {
                    ImageLoader.with(getContext().getApplicationContext())
                            .load(thumb)
                            .apply(new RequestOptions()
                                    .centerCrop()
                            )
                            .into(thumbView);
                }
            }
        }

        thumbView.setLayoutParams(new ConstraintLayout.LayoutParams(
                width,
                height));

        addView(thumbView);
        return thumbView;
    }

    /**
     * Width 0 means match constraints, so the horizontal size comes entirely from the start and
     * end links made in positionRows; the height is fixed at 94dp and overflow is ellipsized.
     */
    private View addTextView(SpannableStringBuilder info) {
        TextView infoText = new TextView(getContext());
        infoText.setId(TextView.generateViewId());

        infoText.setText(info, TextView.BufferType.SPANNABLE);
        infoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        infoText.setPadding(
                DeviceUtils.dpToPx(4), DeviceUtils.dpToPx(4),
                DeviceUtils.dpToPx(4), DeviceUtils.dpToPx(4));
        infoText.setEllipsize(TextUtils.TruncateAt.END);
        infoText.setGravity(Gravity.CENTER_VERTICAL);

        infoText.setLayoutParams(new ConstraintLayout.LayoutParams(
                0,
                DeviceUtils.dpToPx(94)));

        addView(infoText);
        return infoText;
    }

    /**
     * A generated id is assigned when there is none, because positionRows connects children to
     * getId() and ConstraintSet needs a real id for the parent.
     */
    private void initView() {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        this.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.field_background, null));

        if (getId() == View.NO_ID) {
            this.setId(View.generateViewId());
        }
        this.setLayoutParams(params);
    }

    /**
     * Chooses the layout: both media empty gives text only; a non-empty extraMedia gives a scaled
     * image above the text and mainMedia is ignored; otherwise mainMedia becomes an avatar to the
     * left of the text. isAvatar is passed on as addAvatarView's isUser.
     */
    private void addMediaRow(SpannableStringBuilder info, String mainMedia, String extraMedia, boolean isAvatar, int minHeight, int maxHeight) {
        View mediaView = null;
        boolean mainMediaAbove = false;
        if (!(TextUtils.isEmpty(mainMedia) && TextUtils.isEmpty(extraMedia))) {
            if (TextUtils.isEmpty(extraMedia)) {
                mediaView = addAvatarView(mainMedia, isAvatar);
            } else {
                mediaView = addScaledImage(extraMedia, minHeight, maxHeight);
                mainMediaAbove = true;
            }
        }
        View textView = addTextView(info);
        positionRows(textView, mediaView, mainMediaAbove);
    }

    /**
     * Segments are added in order: title (bold, colored), description parsed as HTML at 0.9x, then
     * url at 0.8x. Empty fields are skipped, and a separator comes only after earlier text.
     */
    private void bindPreview(ResponsePreview preview, boolean selected) {
        SpannableStringBuilder sbInfo = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(preview.getTitle())) {
            sbInfo.append(preview.getTitle());
            applyColor(sbInfo, ContextCompat.getColor(getContext(), R.color.comment_entry_stroke), 0);
            applyBoldStyle(sbInfo, 0);
        }


        if (!TextUtils.isEmpty(preview.getDescription())) {
            int start = appendSeparator(sbInfo);
            sbInfo.append(Html.fromHtml(preview.getDescription()));
            applyColor(sbInfo, getContext().getResources().getColor(R.color.story_summary_text_read_only), start);
            applyRelativeSize(sbInfo, start, 0.9f);
        }

        if (!TextUtils.isEmpty(preview.getUrl())) {
            int start = appendSeparator(sbInfo);
            sbInfo.append(preview.getUrl());
            applyColor(sbInfo, getContext().getResources().getColor(R.color.story_summary_text_read_only), start);
            applyRelativeSize(sbInfo, start, 0.8f);
        }

        String mainImage = StringDecoder.decode(-9120139083158008464L);
        String secondaryImages = StringDecoder.decode(-9120139087452975760L);

        // A non-zero image size with selected false routes the image into the extra slot, giving a
        // full-width scaled image on top. Any other case uses the main slot, giving a 100dp square
        // beside the text, because isAvatar is false.
        if (preview.getImageSize() != 0 && !selected) {
            secondaryImages = preview.getImage();
        } else {
            mainImage = preview.getImage();
        }

        // The preview's image width and height are passed as the min and max heights for
        // scaleClamped.
        addMediaRow(sbInfo, mainImage, secondaryImages, false, preview.getImageWidth(), preview.getImageHeight());
    }

    /**
     * Scans all children by id, so a placeholder added by bindShare is found wherever it sits.
     */
    private void removeLoadingView() {
        for (int pos = 0; pos < getChildCount(); pos++) {
            View child = getChildAt(pos);

            // 998146518 is the id given to the loading placeholder in bindShare
            if (child.getId() == 998146518) {
                removeView(child);
            }
        }
    }

    @Override
    public void onPreviewLoaded(ResponsePreview preview, Bundle callBundle, String url) {
        // Reads the cache id before the null check because both branches use it.
        String cacheId = callBundle.getString(StringDecoder.decode(-9120139100337877648L));
        if (preview != null) {
            if (tracker != null) {
                tracker.submit(url, DiagnosticMessages.prefixG(cacheId));
            }
            removeLoadingView();
            bindPreview(preview, false);
        } else {
            removeLoadingView();
            // With no preview, a fallback ResponsePreview built from two fixed strings and the
            // cache id is bound, so the card still shows something in place of the placeholder.
            bindPreview(
                    new ResponsePreview(
                            StringDecoder.decode(-9120139134697616016L),
                            StringDecoder.decode(-9120139138992583312L),
                            cacheId),
                    false
            );
        }
    }

    /**
     * The listener is always replaced and the click listener only when one is given. isEnabled
     * becomes bindPreview's selected flag, which decides the image placement.
     */
    public void bindShare(String urlHost, PreviewOption previewOption) {
        tracker = previewOption.getListener();
        if (previewOption.getClickListener() != null) {
            setOnClickListener(previewOption.getClickListener());
        }
        if (previewOption.getPreview() != null) {
            // A missing preview url is filled with the host part of the title parsed as a URI, so
            // the url segment is not left out.
            if (TextUtils.isEmpty(previewOption.getPreview().getUrl())) {
                previewOption.getPreview().setUrl(
                        Uri.parse(previewOption.getTitle()).getHost());
            }
            bindPreview(previewOption.getPreview(), previewOption.isEnabled());
        } else {
            // The request URL combines the host, the title, the stored token and the saved locale.
            String shareAPI =
                    RequestBuilder.buildPreviewUrl(urlHost,
                            previewOption.getTitle(), app.prefs.SecurePrefs.getToken(getContext()),
                            DeviceUtils.getSavedLocale(getContext()));
            LayoutInflater inflater =
                    (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-9120138980078793360L));

            // It is inflated with a null root, so the layout file's root params are dropped; that
            // is why params are set explicitly below.
            View loadingItem = inflater.inflate(R.layout.share_loading_item, null);

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            loadingItem.setLayoutParams(params);
            // This id is what removeLoadingView looks for; changing it in one place only leaves
            // the placeholder on screen.
            loadingItem.setId(998146518);
            addView(loadingItem);

            Bundle requestBundle = new Bundle();
            // The title travels in the bundle and comes back in the callback.
            requestBundle.putString(StringDecoder.decode(-9120139048798270096L),
                    previewOption.getTitle());
            PreviewRequest.load(shareAPI, requestBundle, this);
        }
    }


    /**
     * A failed request hides the whole card, not just the placeholder.
     */
    @Override
    public void failureCall(HappyException exception) {
        removeLoadingView();
        setVisibility(GONE);
    }

    /**
     * Three or more images put the first image in the main slot with isMain false (a 100dp
     * square). Null or up to two images use the user image with isMain true (a round 70dp avatar).
     * thumb is passed as the extra media, so whether addMediaRow shows a scaled image instead
     * depends on it.
     */
    public void setPost(Story post) {
        String thumb = StringDecoder.decode(-9120138975783826064L);
        String image;
        SpannableStringBuilder info = new SpannableStringBuilder();

        boolean isMain;
        if(post.getImages()==null || post.getImages().size()<=2) {
            image = post.getUserImage();
            isMain = true;
        }else{
            image = post.getImages().get(0);
            isMain = false;
        }


        info.append(post.getUserName());
        applyColor(info, ContextCompat.getColor(getContext(),R.color.comment_entry_stroke), 0);
        applyBoldStyle(info, 0);

        // The second name is added only when both the send id and the send name are non-null.
        if(post.getUserSendId()!=null && post.getUserSendName()!=null ) {
            int start = appendSeparator(info);
            info.append(post.getUserSendName());
            applyColor(info, ContextCompat.getColor(getContext(),R.color.comment_entry_stroke), start);
            applyBoldStyle(info, start);
        }
        if(!TextUtils.isEmpty(post.getTitle())) {
            int start = appendSeparator(info);
            info.append(post.getTitle());
            applyColor(info, AppUtils.primaryColor, start);
            applyBoldStyle(info, start);
        }
        if(!TextUtils.isEmpty(post.getDateUtc())) {
            int start = appendSeparator(info);
            info.append(DateUtils.formatUtcDate(post.getDateUtc()));
            applyColor(info, getContext().getResources().getColor(R.color.story_summary_text_read_only), start);
            applyRelativeSize(info, start, 0.8f);
        }
        if(!TextUtils.isEmpty(post.getText())) {
            int start = appendSeparator(info);
            info.append(post.getText());
            applyColor(info, getContext().getResources().getColor(R.color.story_summary_text_read_only), start);
            applyRelativeSize(info, start, 0.8f);
        }

        // Zero min and max heights are passed here.
        addMediaRow(info,image ,thumb , isMain,0,0);
    }
}
