package app.callback;

import pf.d_2;

public interface BooleanCallback {

    /**
     * Receives one boolean along with a continuation, and returns whatever the continuation
     * machinery expects.
     */
    Object apply(boolean value, d_2 continuation);
}
