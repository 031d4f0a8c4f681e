/*
 * Stand-in for simplecropview's LoadCallback (the library is served by no registry): only what
 * the app's crop classes call.
 */
package com.isseiaoki.simplecropview.callback;

public interface LoadCallback extends Callback {
    void onSuccess();
}
