/*
 * Callback that delivers a result Uri and whether the result was cropped.
 */
package app.util;

import android.net.Uri;

public interface UriResultListener {
    void onUriResult(boolean isCropped, Uri result);
}
