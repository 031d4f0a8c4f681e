/*
 * View contract for the share screen: form, share sheet, enabling, finishing with a result, and
 * message dialogs.
 */
package app.share.presenter;

import app.view.BaseView;

public interface ShareView extends BaseView {
    void showShareForm();
    void openShareSheet();
    void finishWithResult();
    void setShareEnabled(boolean enabled);
    void showErrorMessage(String message);
    void showDialog(String title, String message);
}
