package com.valtevel.woworker.ui.cropper.image_editor;

/**
 * The image editor model, as the presenter sees it.
 */
public interface ImageEditorModelContract {
    /**
     * The model answers through the presenter set here.
     */
    void setPresenter(ImageEditorPresenterContract presenter);
}
