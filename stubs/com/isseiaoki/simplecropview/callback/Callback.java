/*
 * Stand-in for simplecropview's Callback (the library is served by no registry): the error half
 * that the load, crop and save callbacks share.
 */
package com.isseiaoki.simplecropview.callback;

public interface Callback {
    void onError(Throwable e);
}
