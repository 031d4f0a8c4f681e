/*
 * Stand-in for simplecropview's CropCallback (the library is served by no registry): only what
 * the app's crop classes call.
 */
package com.isseiaoki.simplecropview.callback;

public interface CropCallback extends Callback {
    void onSuccess(android.graphics.Bitmap cropped);
}
