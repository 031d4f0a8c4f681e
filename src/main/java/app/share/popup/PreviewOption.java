/*
 * Holds a title and a ResponsePreview together with a TextSubmitListener, a click listener and an
 * enabled flag. All of them are set once in the constructor and exposed only through getters.
 */
package app.share.popup;

import android.view.View;

import com.valtevel.woworker.dto.response.ResponsePreview;

public class PreviewOption {
    private String title;
    private ResponsePreview preview;
    private TextSubmitListener listener;
    /**
     * Only returned by isEnabled; nothing in this class checks it.
     */
    private boolean enabled;
    private View.OnClickListener clickListener;

    public PreviewOption(String title, ResponsePreview preview, TextSubmitListener listener, boolean enabled,
                         View.OnClickListener clickListener) {
        this.title = title;
        this.preview = preview;
        this.listener = listener;
        this.enabled = enabled;
        this.clickListener = clickListener;
    }

    public TextSubmitListener getListener() {
        return listener;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public ResponsePreview getPreview() {
        return preview;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
