/*
 * Holds the SelectionActions target given to attach and relays an API failure to it, reporting the
 * error before ending loading; a failure that arrives before attach is dropped.
 */
package app.ui.fieldselect;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.base.ApiFailureListener;

public class FailureForwarder implements ViewAttacher, ApiFailureListener {

    private SelectionActions view;

    @Override
    public void attach(SelectionActions view) {
        this.view = view;
    }

    @Override
    public void failureCall(HappyException exception) {
        if (view != null) {
            view.errorService(exception);
            view.finishLoading();
        }
    }
}
