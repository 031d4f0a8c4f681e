/*
 * Callback run when the share activity returns the completion result code.
 */
package app.share.popup;

public interface ShareCompleteListener {
    void onShareComplete();
}
