/*
 * Previews a frame image from a URI and lets the user save the composed crop area as an image
 * file. Two static launchers put four extras (URI, width, height and a crop flag) into the Intent
 * under decoded keys. FramePickerPresenter reads that Intent and calls back setFrameUri,
 * setPreviewSize, addFrameView and the loading methods. Touches on touchArea are forwarded to
 * cropImage. The menu item generate_cropper saves cropContainer's drawing cache, returns result
 * code 144 with the frame URI and finishes.
 */
package com.valtevel.woworker.ui.cropper;

import app.base.ActivityLauncher;
import app.base.BaseActivity;
import app.base.BaseFragment;
import app.databinding.ActivityCropperBinding;
import app.display.ScreenUtils;
import app.profile.frame.FramePickerPresenter;
import app.profile.frame.FramePickerView;
import app.storage.ImageFileHelper;
import app.media.ImageLoader;
import app.util.LanguageManager;

import frames.FrameItemView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.engine.GlideException;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;

public class CropperActivity extends BaseActivity implements FramePickerView {

    private ActivityCropperBinding binding;
    private FramePickerPresenter presenter;

    /**
     * The result comes back through the fragment's launchForResult callback, not through the
     * activity's result handling.
     */
    public static void launchFromFragment(BaseFragment fragment, Uri frameUri, int itemWidth, int itemHeight, boolean isForCrop, ActivityLauncher.ResultListener callback) {
        Intent intent = new Intent(fragment.getContext(), CropperActivity.class);
        intent.putExtra(StringDecoder.decode(-9120009847592071824L), frameUri);
        intent.putExtra(StringDecoder.decode(-9120009864771941008L), itemWidth);
        intent.putExtra(StringDecoder.decode(-9120009920606515856L), itemHeight);
        intent.putExtra(StringDecoder.decode(-9120009976441090704L), isForCrop);
        fragment.launchForResult(intent, callback);
    }

    /**
     * The activity is cast to BaseActivity, so passing any other Activity subclass throws
     * ClassCastException.
     */
    public static void launchFromActivity(Activity activity, Uri frameUri, int itemWidth, int itemHeight, boolean isForCrop, ActivityLauncher.ResultListener callback) {
        Intent intent = new Intent(activity, CropperActivity.class);
        intent.putExtra(StringDecoder.decode(-9120009671498412688L), frameUri);
        intent.putExtra(StringDecoder.decode(-9120009688678281872L), itemWidth);
        intent.putExtra(StringDecoder.decode(-9120009744512856720L), itemHeight);
        intent.putExtra(StringDecoder.decode(-9120009800347431568L), isForCrop);
        ((BaseActivity) activity).launchActivity(intent, callback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCropperBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        presenter = new FramePickerPresenter(this, getIntent());
        // The cache is enabled here so that getDrawingCache, when the menu item is chosen, returns
        // a bitmap of the container as currently composed.
        binding.cropContainer.setDrawingCacheEnabled(true);
        binding.cropContainer.buildDrawingCache();
        setupTouchListener();
        setActionBarTitle(
                StringDecoder.decode(-9120010023685730960L)
        );
    }

    private void setupTouchListener() {
        binding.touchArea.setOnTouchListener((v, event) -> onPreviewTouch(v, event));
    }

    /**
     * Returning true consumes every event on touchArea. Gestures therefore reach cropImage only
     * through this forwarding.
     */
    private boolean onPreviewTouch(View v, MotionEvent event) {
        binding.cropImage.dispatchTouchEvent(event);
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.valtevel.woworker.R.menu.cropper_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == com.valtevel.woworker.R.id.generate_cropper) {
            // previewContainer is hidden before the drawing cache is read and the file is saved.
            binding.previewContainer.setVisibility(View.INVISIBLE);
            ImageFileHelper helper = new ImageFileHelper(this);
            helper.saveImage(
                    StringDecoder.decode(-9120010066635403920L),
                    binding.cropContainer.getDrawingCache()
            );
            Intent intent = new Intent();
            intent.putExtra(
                    StringDecoder.decode(-9120010100995142288L),
                    StringDecoder.decode(-9120010152534749840L)
            );
            intent.setData(presenter.getFrameUri());
            // The caller receives code 144, one decoded extra pair and the presenter's frame URI
            // as the Intent data.
            setResult(144, intent);
            finish();
        }
        // The superclass call still runs after finish, for this item and for all others.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean result = super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(com.valtevel.woworker.R.id.generate_cropper);
        SpannableString string = new SpannableString(
                LanguageManager.translate(StringDecoder.decode(-9120010027980698256L))
        );
        string.setSpan(new ForegroundColorSpan(AppUtils.primaryColor),
                0, string.length(), 0
        );
        item.setTitle(string);
        return result;
    }

    @Override
    public ImageView getPreviewImage() {
        return binding.previewImage;
    }

    @Override
    public void setFrameUri(Uri frameUri) {
        ImageLoader.with(getApplicationContext())
                .load(frameUri)
                .listener(new com.bumptech.glide.request.RequestListener() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
                        binding.errorText.setVisibility(View.VISIBLE);
                        binding.previewContainer.setVisibility(View.GONE);
                        String message = model.toString();
                        if (e != null) {
                            message = StringDecoder.decode(-9120008327173649040L)
                                    + e.getMessage();
                        }
                        binding.errorText.setText(message);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        // Glide passes the resource as Object; it is cast to Drawable. Returning
                        // false in showImage lets Glide place the image into cropImage itself.
                        return showImage((Drawable) resource, model, target, dataSource, isFirstResource);
                    }

                    public boolean showImage(Drawable resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        binding.errorText.setVisibility(View.GONE);
                        binding.previewContainer.setVisibility(View.VISIBLE);
                        return false;
                    }
                })
                .apply(new com.bumptech.glide.request.RequestOptions().error(com.valtevel.woworker.R.drawable.transition_image))
                .into(binding.cropImage);
    }

    @Override
    public void setPreviewSize(int imageWidth, int imageHeight) {
        // The container width is 95 percent of the screen, using integer math. For example, 1080 ×
        // 95 / 100 = 1026 px. The height is derived from that width by AppUtils.proportionalValue
        // using the image's width and height.
        int screenWidth = ScreenUtils.getScreenWidth(this);
        int onePercent = screenWidth * 95 / 100;
        int height = AppUtils.proportionalValue(onePercent, imageWidth, imageHeight);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(onePercent, height);
        // Centring keeps the resized crop container in the middle of its parent.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        binding.cropContainer.setLayoutParams(params);
    }

    @Override
    public void showLoading(String message) {
        setProgressMessage(message);
        showProgress();
    }

    @Override
    public void showEmptyView() {
        binding.emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void addFrameView(FrameItemView view) {
        binding.frameContainer.addView(view);
    }

    @Override
    public void errorService(HappyException exception) {
        handleError(exception);
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public Context getContext() {
        // Returns the application context rather than this activity.
        return getApplicationContext();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
