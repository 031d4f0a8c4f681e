package app.callback;

import pf.d_2;

import result.CallbackResult;

public interface ResultCallback {

    /**
     * Called once a result is ready; the continuation argument lets the call suspend, and the
     * returned Object is its outcome.
     */
    Object handle(CallbackResult result, d_2 continuation);

}
