/*
 * Callback that receives a text together with a URL; PreviewOption stores one.
 */
package app.share.popup;

public interface TextSubmitListener {
    void submit(String text, String url);
}
