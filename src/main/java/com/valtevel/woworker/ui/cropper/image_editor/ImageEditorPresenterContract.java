package com.valtevel.woworker.ui.cropper.image_editor;

import android.os.Bundle;

/**
 * The image editor presenter, as the screen and the model see it.
 */
public interface ImageEditorPresenterContract {
    /**
     * savedInstanceState is null on a first launch, as Android passes it.
     */
    void onRestoreState(Bundle savedInstanceState);

    void onViewCreated();

    void onRotateLeft();

    void onReset();

    void onSaveClick();

    int getPosition();
}
