/*
 * Share screen presenter contract: start sharing, handle resume, check for a document, take
 * entered text.
 */
package app.share.presenter;

public interface SharePresenter {
    void startShare();
    void onResume();
    boolean hasDocument();
    void onTextEntered(String text);
}
