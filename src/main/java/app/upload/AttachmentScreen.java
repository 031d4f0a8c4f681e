/*
 * Declares the view operations AttachmentPresenter relies on: reading the name field and chosen
 * Uri, opening camera or gallery, listing files, and showing loading and errors.
 */
package app.upload;

import android.net.Uri;
import android.widget.EditText;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.view.BaseView;

public interface AttachmentScreen extends BaseView {
    Uri getUri();
    void openCamera();
    void openGallery();
    void onUploadFinished();
    void onNoFileSelected();
    void addFile(String url, String fileName);

    EditText getNameField();
    void errorService(HappyException e);

    void showLoading(String message);
}
