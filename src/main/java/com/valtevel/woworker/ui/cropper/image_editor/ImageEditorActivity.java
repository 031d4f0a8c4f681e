/*
 * Runs an image edit screen. The presenter reads an image Uri and a position from the launching
 * intent, then calls back into this view to load the picture, start a CropTask on the decoded
 * bitmap, and wire the buttons and two tinted seek bars. Moving either seek bar sends brightness
 * and contrast to the CropTask. Done starts a chain of callbacks: crop the image, run the cropped
 * bitmap through the CropTask paint, save it under a time-named Uri, then return that Uri and the
 * position as an OK result and finish.
 */
package com.valtevel.woworker.ui.cropper.image_editor;

import app.base.BaseActivity;

import app.util.LanguageManager;
import app.util.AppLogger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.SeekBar;

import com.isseiaoki.simplecropview.CropImageView;
import com.valtevel.woworker.utils.AppUtils;

import app.storage.MediaStorage;

import app.databinding.ImageEditorBinding;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;


import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageEditorActivity extends BaseActivity implements ImageEditorView {

    private ImageEditorBinding binding;
    private ImageEditorPresenterContract presenter;

    private Bitmap sourceBitmap;
    /**
     * Created by startCropTask. adjustListener and applyFilter both dereference it, so it must
     * exist before a seek bar listener is attached or a crop is saved.
     */
    private CropTask cropTask;

    SeekBar.OnSeekBarChangeListener adjustListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Reads both bars whichever one moved, so every change resends the full pair.
            // Brightness is centred on 255 (progress 255 gives 0, 300 gives +45), and contrast is
            // progress divided by 255 (255 gives 1.0).
            cropTask.setBrightnessContrast(
                    binding.brightnessSeekBar.getProgress() - 255,
                    binding.contrastSeekBar.getProgress() / 255f
            );
        }

        @Override public void onStartTrackingTouch(SeekBar seekBar) {}
        @Override public void onStopTrackingTouch(SeekBar seekBar) {}
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = ImageEditorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // State is restored from the launching intent's extras, not from savedInstanceState, so
        // the image Uri and position come from the caller.
        presenter = new ImageEditorPresenter(this);

        if(getIntent() != null) {
            presenter.onRestoreState(getIntent().getExtras());
        }

        presenter.onViewCreated();
    }

    // region--- LISTENERS ---

    private void onRotateLeftClick(View view) {
        // The view turns at once, while the presenter only counts the quarter turn so that a reset
        // can undo it.
        binding.cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
        presenter.onRotateLeft();
    }

    private void onDoneClick(View view) {
        presenter.onSaveClick();
    }

    private void onResetClick(View view) {
        presenter.onReset();
    }

    private void onCloseClick(View view) {
        finish();
    }

    // endregion

    // region--- CALLBACKS ---

    private final LoadCallback loadCallback = new LoadCallback() {
        @Override public void onSuccess() {
            AppLogger.logInfo(strings.StringDecoder.decode(-9120009220526846608L), strings.StringDecoder.decode(-9120009306426192528L));
        }
        @Override public void onError(Throwable e) {
            AppLogger.logInfo(strings.StringDecoder.decode(-9120009396620505744L), strings.StringDecoder.decode(-9120009482519851664L));
        }
    };

    private final CropCallback saveCallback = new CropCallback() {
        @Override public void onSuccess(Bitmap bitmap) {
            // Runs after the crop completes; resultCallback dismisses this progress on either save
            // outcome.
            showProgress(LanguageManager.translate(strings.StringDecoder.decode(-9120008340058550928L)));

            Bitmap filtered = applyFilter(bitmap);

            // The formatted current time is passed to MediaStorage as the name for the new image
            // Uri.
            DateFormat df = new SimpleDateFormat(strings.StringDecoder.decode(-9120008370123322000L));
            Uri imageUri = new MediaStorage(getContext()).createImageUri(df.format(new Date()), strings.StringDecoder.decode(-9120008438842798736L));

            // The filtered bitmap, not the raw crop, is what gets saved, and resultCallback
            // receives the outcome.
            binding.cropView.save(filtered).execute(imageUri, resultCallback);
        }

        @Override public void onError(Throwable e) {

        }
    };

    private final SaveCallback resultCallback = new SaveCallback() {
        @Override
        public void onSuccess(Uri outputUri) {
            AppLogger.logInfo(strings.StringDecoder.decode(-9120008876929462928L), strings.StringDecoder.decode(-9120008962828808848L));
            // Dismisses the progress shown by saveCallback before the Uri is handed back.
            finishLoading();
            returnResult(outputUri);
        }

        @Override
        public void onError(Throwable e) {
            AppLogger.logInfo(strings.StringDecoder.decode(-9120009053023122064L), strings.StringDecoder.decode(-9120009138922467984L));
            // On failure the progress is dismissed and the screen stays open, so Done can be
            // pressed again.
            finishLoading();
        }
    };

    // endregion

    // region--- HELPERS ---

    private void returnResult(Uri uri) {
        Intent intent = new Intent();
        // The result carries the saved Uri plus the position read from the launching intent,
        // passed back unchanged.
        intent.putExtra(strings.StringDecoder.decode(-9120009564124230288L), uri);
        intent.putExtra(strings.StringDecoder.decode(-9120009615663837840L), presenter.getPosition());

        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private Bitmap applyFilter(Bitmap source) {
        // Canvas needs a mutable bitmap, so the crop result is copied into a mutable ARGB_8888
        // bitmap first.
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        // Redraws the copy through the paint kept by cropTask, which setBrightnessContrast
        // receives updates for.
        canvas.drawBitmap(result, 0, 0, cropTask.getPaint());
        return result;
    }

    // endregion

    // region--- MVP ---

    @Override
    public void loadImage(Uri uri) {
        try {
            // Decodes the full image for CropTask. On IOException the stack trace is printed and
            // sourceBitmap keeps its prior value (null on a first load), while the crop view still
            // loads the Uri.
            sourceBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        binding.cropView.setCropMode(CropImageView.CropMode.FREE);
        // Free crop mode, no preset frame rectangle, circle flag on; loadCallback only logs the
        // outcome.
        binding.cropView.load(uri).setFrameRect(null).setCircle(true).execute(loadCallback);
    }

    @Override
    public void bindResetButton() {
        binding.resetButton.setOnClickListener(this::onResetClick);
    }

    @Override
    public void bindRotateButton() {
        binding.rotateButton.setOnClickListener(this::onRotateLeftClick);
    }

    @Override
    public void setupBrightnessSeekBar() {
        // SRC_ATOP paints the primary colour over the drawable's opaque pixels, tinting it while
        // keeping its shape.
        binding.brightnessSeekBar
                .getProgressDrawable()
                .setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

        binding.brightnessSeekBar
                .getThumb()
                .setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

        // Shares adjustListener with the contrast bar, so either bar triggers the same combined
        // update.
        binding.brightnessSeekBar.setOnSeekBarChangeListener(adjustListener);
    }

    @Override
    public void setupContrastSeekBar() {
        binding.contrastSeekBar
                .getProgressDrawable()
                .setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

        binding.contrastSeekBar
                .getThumb()
                .setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

        binding.contrastSeekBar.setOnSeekBarChangeListener(adjustListener);
    }

    @Override
    public void bindDoneButton() {
        binding.doneButton.setOnClickListener(this::onDoneClick);
    }

    @Override
    public void bindCloseButton() {
        binding.closeButton.setOnClickListener(this::onCloseClick);
    }

    @Override
    public void resetBrightness() {
        // 255 is the neutral brightness, since adjustListener subtracts 255 to give an offset of
        // 0. If the value changes, setProgress fires adjustListener, so the CropTask is updated at
        // once.
        binding.brightnessSeekBar.setProgress(255);
    }

    @Override
    public void resetContrast() {
        binding.contrastSeekBar.setProgress(100);
    }

    @Override
    public void setRotation(CropImageView.RotateDegrees rotation) {
        binding.cropView.rotateImage(rotation);
    }

    @Override
    public void startCropTask() {
        // Needs the sourceBitmap that loadImage decoded, which is why the presenter calls
        // loadImage first.
        cropTask = new CropTask(binding.cropView, sourceBitmap);
        cropTask.start();
    }

    @Override
    public void startCrop(Uri imageUri) {
        // saveCallback continues the save chain with the cropped bitmap.
        binding.cropView
                .crop(imageUri)
                .execute(saveCallback);
    }

    @Override
    public void showProgress(String message) {
        setProgressMessage(message);
        displayProgress();
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public Context getContext() {
        // Returns the application context, which the presenter passes to the model for its
        // CacheDatabase.
        return getApplicationContext();
    }

    // endregion
}
