package app.events;

import android.view.View;

import com.valtevel.woworker.dto.response.ResponseDocumentaryArea;

/**
 * Shows a loaded documentary area. The click listener is for the list's header and must be set
 * before the first area arrives.
 */
public interface DocumentaryAreaHandler {

    /**
     * Expects setClickListener to have been called already, for the header.
     */
    void onDocumentaryAreaLoaded(ResponseDocumentaryArea response);

    void setClickListener(View.OnClickListener clickListener);
}
