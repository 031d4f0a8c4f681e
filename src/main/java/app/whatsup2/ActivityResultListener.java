/*
 * Receives a launched activity's result code and returned intent data, as forwarded by
 * WhatsupDisplayChecker.
 */
package app.whatsup2;

import android.content.Intent;

public interface ActivityResultListener {

    void onActivityResult(int resultCode, Intent data);

}
