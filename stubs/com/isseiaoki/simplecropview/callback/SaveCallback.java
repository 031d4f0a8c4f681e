/*
 * Stand-in for simplecropview's SaveCallback (the library is served by no registry): only what
 * the app's crop classes call.
 */
package com.isseiaoki.simplecropview.callback;

public interface SaveCallback extends Callback {
    void onSuccess(android.net.Uri uri);
}
