/*
 * Fragment that shows one media file, either as a zoomable image with an optional expandable
 * caption or as a video player, under a category footer that fades in and then hides itself. A
 * MultimediaDetailPresenter built in onCreateView receives the fragment arguments and is asked to
 * showFile. The MediaView methods here do the drawing, and taps, long presses, renames and
 * download confirmations are forwarded to the presenter. Footer animations chain: each fade-in
 * ends by starting a delayed fade-out. The dialogs cast the host to BaseActivity, and video needs
 * FullScreenImageGalleryActivity.
 */
package app.multimedia.view;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.databinding.FragmentMediaViewerBinding;
import app.multimedia.ViewBackgroundHelper;
import app.share.popup.SharePopupView;

import app.media.ImageLoader;
import app.util.LanguageManager;
import app.util.ListDialog;

import app.dialogs.DialogUtils;

import com.bumptech.glide.load.engine.GlideException;
import com.melnenix.core.media.exoplayer.views.MediaContainerFull;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Multimedia;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;

import androidx.palette.graphics.Palette;

import com.bumptech.glide.load.DataSource;

import model.ItemHeader;

import strings.StringDecoder;

import java.util.ArrayList;

public class MediaViewerFragment extends BaseFragment implements MediaView, SharePopupView.DocumentOpener {

    /**
     * Created in onCreateView; the click and dialog handlers all forward to it, so they assume
     * onCreateView has run.
     */
    private MultimediaDetailPresenterContract presenter;
    /**
     * Null until showVideo runs; pause, resume and release touch the player only when it exists.
     */
    private MediaContainerFull videoContainer;
    /**
     * Length of the caption's height animation.
     */
    private final int animationDurationMs = 250;
    /**
     * False while the caption is collapsed; toggleCaption flips it before the height animation
     * reads it.
     */
    private boolean captionExpanded;
    private FragmentMediaViewerBinding binding;
    /**
     * Set in onCreateView and read only by the palette callback in showImage.
     */
    private ViewBackgroundHelper tracker;

    /**
     * Only called for captions longer than 55 characters; a tap anywhere in the caption layout
     * toggles it.
     */
    private void setupCaptionToggle() {
        if (getContext() != null) {
            binding.captionToggle.setVisibility(View.VISIBLE);
            binding.captionLayout.setOnClickListener(view -> toggleCaption(view));
        }
    }

    /**
     * A long press opens the presenter's context menu only when the host is
     * FullScreenImageGalleryActivity with downloads enabled; otherwise no long-click listener is
     * set.
     */
    private void setupLongPress() {
        if (getActivity() instanceof FullScreenImageGalleryActivity) {
            FullScreenImageGalleryActivity activity = (FullScreenImageGalleryActivity) getActivity();
            if (activity.isDownloadEnabled()) {
                binding.photoView.setOnLongClickListener(view -> onImageLongClick(view));
            }
        }
    }

    /**
     * The listener runs on every zoom or pan change of the photo.
     */
    private void setupMatrixListener() {
        binding.photoView.setOnMatrixChangeListener(rect -> onMatrixChanged(rect));
    }

    /**
     * Without animated no duration is set, so the fade takes the Animation default. When the
     * fade-in ends it always starts an animated fade-out with autohide: from toggleLayout the
     * footer appears at once, stays through the 2000 ms start offset, fades over 1000 ms and is
     * then set GONE.
     */
    private void fadeIn(RelativeLayout layout, final boolean animated) {
        AlphaAnimation fadeIn = new AlphaAnimation(0.0f , 1.0f);
        if (animated) {
            fadeIn.setDuration(1000);
        }
        // Fill-after keeps the final alpha once the animation ends instead of snapping back.
        fadeIn.setFillAfter(true);
        fadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Do nothing at start
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                layout.setVisibility(View.VISIBLE);
                fadeOut(layout, true, true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // Do nothing at repeat
            }
        });
        layout.startAnimation(fadeIn);
    }

    /**
     * autohide adds a 2000 ms start offset before the fade. Either way the layout ends GONE, so a
     * later toggleLayout sees it as hidden and fades it back in.
     */
    private void fadeOut(RelativeLayout layout, boolean animated, boolean autohide) {
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f , 0.0f);
        if (animated) {
            fadeOut.setDuration(1000);
        }
        if (autohide) {
            fadeOut.setStartOffset(2000);
        }
        fadeOut.setFillAfter(true);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Do nothing at start
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                layout.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // Do nothing at repeat
            }
        });
        layout.startAnimation(fadeOut);
    }

    /**
     * The file is always stored; multimedia and category are stored only when non-null, so
     * restoreState may find them absent.
     */
    public static Fragment newInstance(MultimediaFile file, Multimedia multimedia, Category category) {
        Fragment fragment = new MediaViewerFragment();
        Bundle args = new Bundle();
        args.putSerializable(StringDecoder.decode(-9120323826881278608L), file);
        if (multimedia != null) {
            args.putSerializable(StringDecoder.decode(-9120323891305788048L), multimedia);
        }
        if (category != null) {
            args.putSerializable(StringDecoder.decode(-9120323938550428304L), category);
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The flag is flipped first so the icon and animateCaptionHeight both see the new state. A
     * collapsed caption gets the right-bottom arrow and an expanded one the left-top arrow, both
     * tinted white.
     */
    private void toggleCaption(View view) {
        captionExpanded = !captionExpanded;
        Drawable icon = !captionExpanded
                ? androidx.appcompat.content.res.AppCompatResources.getDrawable(getContext(), R.drawable.ic_arrow_right_bottom)
                : androidx.appcompat.content.res.AppCompatResources.getDrawable(getContext(), R.drawable.ic_arrow_left_top);
        if (icon != null) {
            icon.setColorFilter(getContext().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
            binding.captionToggleIcon.setImageDrawable(icon);
        }
        animateCaptionHeight(binding.captionText);
    }

    private void onOverlayClick(View view) {
        presenter.openDestination();
    }

    private void onFrameClick(View view) {
        toggleLayout(binding.footerLayout);
    }

    private void onFooterClick(View view) {
        toggleLayout(binding.footerLayout);
    }

    /**
     * Returning false leaves the long click unconsumed.
     */
    private boolean onImageLongClick(View view) {
        presenter.showContextMenu(view);
        return false;
    }

    /**
     * The parent may take over swipes at the image edge only at scale 1, so a zoomed image can be
     * panned without the parent taking the gesture.
     */
    private void onMatrixChanged(RectF rect) {
        binding.photoView.setAllowParentInterceptOnEdge(binding.photoView.getScale() == 1f);
    }

    private void onDownloadConfirmed(Document document, DialogInterface dialog, int which) {
        presenter.downloadDocument(document);
        dialog.dismiss();
    }

    /**
     * Called by the video player's retry listener with the URL of the video being shown.
     */
    private void onPlayerRetry(String url) {
        presenter.offerDownload(url);
    }

    private void onRenameConfirmed(Document document, String fileName, String fileDescription) {
        presenter.renameDocument(document, fileName, fileDescription);
    }

    private void onDownloadMediaConfirmed(DialogInterface dialogSign, int which) {
        presenter.downloadMedia();
    }

    /**
     * Sets the height for the current frame and requests a layout pass so it takes effect.
     */
    private static void applyAnimatedHeight(TextView view, ValueAnimator animation) {
        view.getLayoutParams().height = (Integer) animation.getAnimatedValue();
        view.requestLayout();
    }

    /**
     * setSingleLine must come before measure so the measured height reflects the new line mode.
     * Measuring at the current exact width with an unspecified height gives the full height the
     * text needs, and the animator goes from the current height to that one over 250 ms. For
     * example, a 40 px one-line caption that needs 120 px on three lines animates from 40 to 120
     * when it expands.
     */
    private void animateCaptionHeight(TextView view) {
        view.setSingleLine(!captionExpanded);
        view.measure(
                View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        ValueAnimator animator = ValueAnimator.ofInt(view.getHeight(), view.getMeasuredHeight());
        animator.setDuration(animationDurationMs);
        animator.addUpdateListener(animation -> applyAnimatedHeight(view, animation));
        animator.start();
    }

    @Override
    public void showErrorDialog() {
        // Skipped when the fragment has no activity.
        if (getActivity() != null) {
            DialogUtils.showMessageAlert((BaseActivity) getActivity()
                    , LanguageManager.translate(StringDecoder.decode(-9120324415291798160L))
                    , LanguageManager.translate(StringDecoder.decode(-9120324436766634640L)));
        }
    }

    @Override
    public void showVideo(String url, String imgThumb) {
        // The photo view is hidden because the video container takes its place in mediaLayout.
        binding.photoView.setVisibility(View.GONE);
        if (getActivity() != null) {
            // A new player container is created and added to mediaLayout on each call.
            videoContainer = new MediaContainerFull(getActivity());
            if (getActivity() != null) {
                com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                        .error(R.drawable.ic_error_video)
                        .placeholder(R.drawable.ic_error_video);
                ImageLoader.with(getActivity().getApplicationContext())
                        .applyDefaultRequestOptions(options)
                        .load(imgThumb)
                        .into(videoContainer.getThumbnail());
            }
            videoContainer.reset();
            binding.mediaLayout.addView(videoContainer);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            videoContainer.setLayoutParams(params);
            // Download in the player follows the host's setting; the cast requires a
            // FullScreenImageGalleryActivity host.
            videoContainer.setActiveDownload(((FullScreenImageGalleryActivity) getActivity()).isDownloadEnabled());
            videoContainer.setPlayerListener(() -> onPlayerRetry(url));
            videoContainer.bindMedia(new ItemHeader(url, -1, -1));
        }
    }

    @Override
    public void showImage(String url, String caption) {
        if (getActivity() != null) {
            ImageLoader.with(getActivity().getApplicationContext())
                    .load(url)
                    .listener(new RequestListener() {
                        private void applyBitmap(Palette palette) {
                            tracker.applyBackground(palette, binding.mediaLayout);
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            Drawable drawable = (Drawable) resource;
                            return handleDrawable(drawable, model, target, dataSource, isFirstResource);
                        }

                        @Override
                        public boolean onLoadFailed(GlideException error, Object model, Target target, boolean isFirstResource) {
                            // isAdded guards getResources, which needs an attached fragment.
                            // Returning false lets Glide go on to show its own error drawable,
                            // which is the same default cover.
                            if (isAdded()) {
                                Drawable demoImage = ResourcesCompat.getDrawable(
                                        getResources(),
                                        R.drawable.default_covers,
                                        null);
                                binding.photoView.setImageDrawable(demoImage);
                            }
                            return false;
                        }

                        public boolean handleDrawable(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            // Only a BitmapDrawable can feed Palette; any other drawable or any
                            // failure leaves the background unchanged. Palette generates
                            // asynchronously and then passes its colors to the tracker.
                            try {
                                BitmapDrawable drawable = (BitmapDrawable) resource;
                                Palette.from(drawable.getBitmap()).generate(palette -> applyBitmap(palette));
                            } catch (Exception ex) {
                                // The background color is optional
                            }
                            return false;
                        }
                    })
                    .apply(new com.bumptech.glide.request.RequestOptions()
                            .error(R.drawable.default_covers))
                    .into(binding.photoView);
            // The listeners are set up as soon as the load starts, without waiting for it to
            // finish.
            setupLongPress();
            setupMatrixListener();

            // A null or empty caption leaves the caption layout as it is.
            if (!TextUtils.isEmpty(caption)) {
                binding.captionLayout.setVisibility(View.VISIBLE);
                binding.captionText.setText(caption);
                // Long captions can be expanded
                if (caption.length() > 55) {
                    // A 56-character caption gets the toggle; one of exactly 55 does not.
                    setupCaptionToggle();
                }
            }

        }
    }

    @Override
    public void openDocument(String url) {
        if (getActivity() != null) {
            DialogUtils.showDocumentRenameDialog((BaseActivity) getActivity(), presenter.getDocument(),
                    (document, fileName, fileDescription) -> onRenameConfirmed(document, fileName, fileDescription));
        }
    }

    @Override
    public void showProgressMessage(String title) {
        // The message is set before the dialog is shown, so the dialog appears with it.
        setDialogMessage(title);
        showProgressDialog();
    }

    @Override
    public void showConfirmDialog() {
        if (getActivity() != null) {
            // Confirming asks the presenter to download the media. The first argument is passed
            // untranslated, unlike the others.
            DialogUtils.showTwoButtonsDialog((BaseActivity) getActivity(), StringDecoder.decode(-9120324054514545296L)
                    , LanguageManager.translate(StringDecoder.decode(-9120324058809512592L))
                    , LanguageManager.translate(StringDecoder.decode(-9120324118939054736L))
                    , LanguageManager.translate(StringDecoder.decode(-9120324170478662288L))
                    , (dialogSign, which) -> onDownloadMediaConfirmed(dialogSign, which));
        }
    }

    @Override
    public void errorService(HappyException e) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(e);
        }
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showFileMenu(View view, Document document) {
        // A null document shows no menu.
        if (document != null) {
            new SharePopupView(getActivity(), view, StringDecoder.decode(-9120324200543433360L),
                    document.getName(), null, this, document.getId(), true);
        }
    }

    @Override
    public void launchIntent(Intent intent) {
        startActivity(intent);
    }

    /**
     * Ignored while the presenter is busy or the layout is null. A visible layout fades out at
     * once and goes GONE. A hidden one is made visible and fades in, then hides itself again after
     * the delayed fade-out.
     */
    public void toggleLayout(RelativeLayout shareLayout) {
        if (!presenter.isBusy() && shareLayout != null) {
            if (shareLayout.getVisibility() == View.VISIBLE) {
                fadeOut(shareLayout, false, false);
            } else {
                shareLayout.setVisibility(View.VISIBLE);
                fadeIn(shareLayout, false);
            }
        }
    }

    /**
     * Like the hidden branch of toggleLayout, and also ignored while busy. A layout that is
     * already visible still replays the fade-in and its auto-hide.
     */
    public void showLayout(RelativeLayout shareLayout) {
        if (!presenter.isBusy() && shareLayout != null) {
            shareLayout.setVisibility(View.VISIBLE);
            fadeIn(shareLayout, false);
        }
    }

    public void showFile(MultimediaFile file) {
        presenter.openFile(file);
    }

    @Override
    public void loadThumbnail(String imgThumb) {
        // This load has no listener, so no palette background is applied; a failed load falls back
        // only to the default-cover error drawable.
        DrawableImageViewTarget target = new DrawableImageViewTarget(binding.photoView);
        if (getContext() != null) {
            ImageLoader.with(getContext().getApplicationContext())
                    .load(imgThumb)
                    .apply(new com.bumptech.glide.request.RequestOptions().error(R.drawable.default_covers))
                    .into(target);
            setupLongPress();
            setupMatrixListener();
        }
    }

    @Override
    public void showFooter(String categoryName) {
        // The footer is made visible before showLayout, so it shows even while the presenter is
        // busy and showLayout does nothing. Otherwise showLayout replays the fade-in with its
        // auto-hide.
        binding.footerLayout.setVisibility(View.VISIBLE);
        showLayout(binding.footerLayout);
        binding.categoryText.setText(categoryName);
        // The footer action opens the presenter's destination; taps on the media frame or on the
        // photo toggle the footer.
        binding.footerAction.setOnClickListener(view -> onOverlayClick(view));
        binding.mediaLayout.setOnClickListener(view -> onFrameClick(view));
        binding.photoView.setOnClickListener(view -> onFooterClick(view));
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated first because MediaView calls that follow from showFile use it.
        // The fragment arguments reach the presenter through restoreState before showFile.
        binding = FragmentMediaViewerBinding.inflate(inflater, container, false);
        presenter = new MultimediaDetailPresenter(this);
        presenter.restoreState(getArguments());
        presenter.showFile();
        tracker = new ViewBackgroundHelper();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // The player is released before the fragment's own teardown.
        if (videoContainer != null) {
            videoContainer.release();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoContainer != null) {
            videoContainer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume shows the footer again, which then hides itself, unless the presenter is
        // busy.
        showLayout(binding.footerLayout);
        if (videoContainer != null) {
            videoContainer.resume();
        }
    }

    @Override
    public void confirmDownload(Document document) {
        // The title joins three parts, with the last translated part lowercased. Confirming starts
        // the document download and then closes the dialog.
        DialogUtils.showTwoButtonsDialog((BaseActivity) getActivity(), LanguageManager.translate(StringDecoder.decode(-9120324526960947856L))
                        + StringDecoder.decode(-9120324565615653520L)
                        + LanguageManager.translate(StringDecoder.decode(-9120324574205588112L)).toLowerCase()
                , LanguageManager.translate(StringDecoder.decode(-9120324599975391888L))
                , LanguageManager.translate(StringDecoder.decode(-9120324660104934032L))
                , LanguageManager.translate(StringDecoder.decode(-9120324690169705104L))
                , (dialog, which) -> onDownloadConfirmed(document, dialog, which));
    }

    @Override
    public void showInfoDialog(String result, String message) {
        if (getActivity() != null) {
            // The result string is the title; the body is a translated prefix, a separator and the
            // given message.
            DialogUtils.showMessageAlert((BaseActivity) getActivity(), result
                    , LanguageManager.translate(StringDecoder.decode(-9120324239198139024L))
                            + StringDecoder.decode(-9120324320802517648L) + message
            );
        }
    }

    @Override
    public void showDownloadComplete() {
        if (getActivity() != null) {
            DialogUtils.showMessageAlert((BaseActivity) getActivity()
                    , LanguageManager.translate(StringDecoder.decode(-9120324329392452240L))
                    , LanguageManager.translate(StringDecoder.decode(-9120324350867288720L))
            );
        }
    }

    @Override
    public void showOptionsList(ArrayList options) {
        ListDialog listDialog = new ListDialog(getActivity(), LanguageManager.translate(StringDecoder.decode(-9120323990090035856L))
                , StringDecoder.decode(-9120324050219578000L), options, true, false, false);
        listDialog.show();
    }
}
