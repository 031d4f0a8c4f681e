/*
 * Declares what a document view supplies: clearing and reading form fields, restoring a saved
 * Bundle, and showing a document or its details. It also opens the picker, camera or gallery,
 * reports upload start, progress and end, shows toasts and loading state, confirms and performs
 * removal, and exposes its hosting Activity.
 */
package documents.manage;

import android.app.Activity;
import android.os.Bundle;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface DocumentsView {

    void clearFields();

    String getTitleText();

    void restoreState(Bundle savedInstanceState);

    void showDocument(Document doc, String encodedTitle, String encodedDesc);

    void showPicker();

    void errorService(HappyException exc);

    Document getDocument();

    void finishLoading();

    void hideKeyboard();

    Activity getActivity();

    void showDocumentDetails(Document doc);

    void onUploadStart();

    void onUploadEnd();

    void setProgress(int progress);

    void showToast(String message);

    void showAttachments();

    void openCamera();

    void openGallery();

    void showRemoveDialog();
    void removeDocument();

    void refreshView();

    void startLoading(String message, boolean show);
}
