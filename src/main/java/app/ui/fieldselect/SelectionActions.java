/*
 * Lists what a field-selection screen can ask of its presenter, plus the two failure callbacks
 * that FailureForwarder calls in order.
 */
package app.ui.fieldselect;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface SelectionActions {
    void confirm();
    void toggleSelectAll();
    boolean isMultiSelect();
    void filter(String query, boolean fromSubmit);
    boolean canSelectAll();
    void errorService(HappyException ex);
    void finishLoading();
}
