/*
 * Holds the context, a CacheDatabase instance and a back reference to the presenter, which the
 * presenter sets right after constructing it; nothing else is done here.
 */
package com.valtevel.woworker.ui.cropper.image_editor;

import android.content.Context;

import app.cache.CacheDatabase;


class ImageEditorModel implements ImageEditorModelContract {

    private ImageEditorPresenterContract presenter;

    private final Context context;
    private final CacheDatabase settings;

    public ImageEditorModel(Context context) {
        this.context = context;
        this.settings = CacheDatabase.getInstance(context);
    }

    // region--- MVP ---

    @Override
    public void setPresenter(ImageEditorPresenterContract presenter) {
        this.presenter = presenter;
    }

    // endregion
}
