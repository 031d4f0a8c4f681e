/*
 * Drives the image edit screen. It takes the image Uri and a position from a Bundle, and when a
 * Uri is present it tells the view, in a fixed order, to load the image, start the crop task and
 * wire the controls. It counts left quarter turns so that a reset can rotate the image back before
 * restoring both seek bars. Saving crops directly on Android 13 and later, while earlier versions
 * go through a permission dialog first.
 */
package com.valtevel.woworker.ui.cropper.image_editor;

import app.util.LanguageManager;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.isseiaoki.simplecropview.CropImageView;

import java.util.List;

import app.permission.PermissionCallback;
import app.permission.DialogBuilder;

class ImageEditorPresenter implements ImageEditorPresenterContract {

    private final ImageEditorView view;
    private final ImageEditorModelContract model;

    private Uri imageUri;
    private int position;

    /**
     * Left quarter turns since the last reset, kept between 0 and 3.
     */
    private int rotationIndex = 0;

    public ImageEditorPresenter(ImageEditorView view) {
        this.view = view;
        this.model = new ImageEditorModel(view.getContext());
        this.model.setPresenter(this);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        if(savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable(strings.StringDecoder.decode(-9120008460317635216L));
            position = savedInstanceState.getInt(strings.StringDecoder.decode(-9120008511857242768L));
        }
    }

    @Override
    public void onViewCreated() {

        // Without a Uri nothing is loaded or bound. loadImage must precede startCropTask, which
        // needs the decoded bitmap, and startCropTask must precede the seek bar setup, whose
        // listener uses the task.
        if(imageUri != null) {
            view.loadImage(imageUri);
            view.bindResetButton();
            view.bindRotateButton();
            view.startCropTask();
            view.setupBrightnessSeekBar();
            view.setupContrastSeekBar();
            view.bindDoneButton();
            view.bindCloseButton();
        }

    }

    @Override
    public void onRotateLeft() {
        rotationIndex++;
        // Four quarter turns make a full turn, so the count wraps: three turns plus one gives 0.
        if (rotationIndex >= 4) rotationIndex = 0;
    }

    @Override
    public void onReset() {
        applyPendingRotation();

        view.resetBrightness();
        view.resetContrast();
    }

    @Override
    public void onSaveClick() {
        // From API 33 (TIRAMISU) no storage permission dialog is shown before cropping.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            view.startCrop(imageUri);
        } else {
            requestStoragePermission();
        }
    }

    @Override
    public int getPosition() {
        return position;
    }

    // region--- HELPERS ---

    // Rotates the remaining steps so the pending left rotations add up to a full turn
    private void applyPendingRotation() {
        if (rotationIndex != 0) {
            CropImageView.RotateDegrees[] rotations = new CropImageView.RotateDegrees[] {
                    CropImageView.RotateDegrees.ROTATE_M270D,
                    CropImageView.RotateDegrees.ROTATE_M180D,
                    CropImageView.RotateDegrees.ROTATE_M90D
            };
            // For example, two left turns (-180) select rotations[1], another -180, for -360 in
            // total.
            view.setRotation(rotations[rotationIndex - 1]);
            rotationIndex = 0;
        }
    }

    private void requestStoragePermission() {
        DialogBuilder.create()
                .withCallback(new PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        // On older versions the crop starts only after the permission is granted.
                        view.startCrop(imageUri);
                    }

                    @Override
                    public void onPermissionDenied(List list) {

                    }
                })
                .setTitle(LanguageManager.translate(strings.StringDecoder.decode(-9120008567691817616L)))
                .setMessage(LanguageManager.translate(strings.StringDecoder.decode(-9120008632116327056L)))
                .setPositiveButton(LanguageManager.translate(strings.StringDecoder.decode(-9120008657886130832L)))
                .setNegativeButton(strings.StringDecoder.decode(-9120008696540836496L))
                .request();
    }

    // endregion
}
