/*
 * What the generic form screen provides to its presenter: field and save-button setup, validation
 * results, alerts, dialogs, edit options and receipt of the finished GenericFormData.
 */
package app.genericform;

import app.view.BaseView;

import com.valtevel.woworker.beans.GenericFormValidation;

public interface GenericFormView extends BaseView {
    void setupFields();

    GenericFormValidation getValidation();

    void returnFormData(GenericFormData data);

    void showDialog(String title, String message);

    void setupSaveButton();

    void showEditOptions();

    void showAlert(String title, String message);

    /**
     * Shows the progress dialog with the given message.
     */
    void showLoading(String message);
}
