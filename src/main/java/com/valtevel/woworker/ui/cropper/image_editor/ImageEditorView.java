package com.valtevel.woworker.ui.cropper.image_editor;

import android.content.Context;
import android.net.Uri;

import com.isseiaoki.simplecropview.CropImageView;

/**
 * What the image editor presenter asks of its screen.
 */
public interface ImageEditorView {
    Context getContext();

    void loadImage(Uri uri);

    void bindResetButton();

    void bindRotateButton();

    void startCropTask();

    void setupBrightnessSeekBar();

    void setupContrastSeekBar();

    void bindDoneButton();

    void bindCloseButton();

    void resetBrightness();

    void resetContrast();

    /**
     * Rotation is given in the crop view's RotateDegrees steps, not in free degrees.
     */
    void setRotation(CropImageView.RotateDegrees rotation);

    /**
     * imageUri is the picture the crop is taken from.
     */
    void startCrop(Uri imageUri);

    void showProgress(String message);

    void finishLoading();
}
