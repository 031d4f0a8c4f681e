/*
 * Receives the result bundle of a popup option's action or selection.
 */
package app.popup;

import android.os.Bundle;

public interface OptionCallback {
    void onResult(Bundle result);
}
