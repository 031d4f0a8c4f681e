package app.callback;

import pf.d_2;

public interface IntLongCallback {

    /**
     * Delivers an int value paired with a long time; both arrive together in a single call.
     */
    Object update(int value, long time, d_2 continuation);

}
