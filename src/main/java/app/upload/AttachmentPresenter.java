/*
 * Drives an attachment form: it picks camera or gallery from the category, uploads the chosen Uri
 * through AttachmentUploader and shows each result on the AttachmentScreen. It then submits the
 * name with the newest uploaded file name. As listener of both the uploader and FileUploadTask, it
 * receives loading, success, error and per-file results. Files replaced by newer uploads are
 * queued for removal.
 */
package app.upload;

import app.base.BaseActivity;
import app.storage.FileUploadTask;
import app.util.LanguageManager;
import app.upload.UploadResult;
import strings.StringDecoder;

import app.dialogs.DialogUtils;

import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.AndroidApplication;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.DataRemoveFiles;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.network.ApiClient;

import java.util.ArrayList;
import java.util.Arrays;

public class AttachmentPresenter implements AttachmentUploadListener, FileUploadTask.UploadCallback {
    private final AttachmentUploader uploader;
    private final AttachmentScreen screen;
    /**
     * Read once from the launching Intent; submit and selectSource dereference it, so both need
     * the Intent to have carried it.
     */
    private Category category;
    private DataRemoveFiles files = new DataRemoveFiles();
    /**
     * File name of the newest upload result; submit sends it as the url argument, and the next
     * result moves it into files.
     */
    private String lastPath;

    public AttachmentPresenter(AttachmentScreen screen, Intent intent) {
        this.screen = screen;
        uploader = new AttachmentUploader(screen.getActivity());
        uploader.setListener(this);
        readCategory(intent);
    }

    /**
     * Returns an empty string when the form is complete; an empty name field or a missing Uri each
     * appends a translated message and a fixed suffix.
     */
    private String collectErrors() {
        StringBuffer result = new StringBuffer();
        if (screen.getNameField().length() == 0) {
            result.append(LanguageManager.translate(StringDecoder.decode(-9119847450583642768L)));
            result.append(StringDecoder.decode(-9119847557957825168L));
        }
        if (screen.getUri() == null) {
            result.append(LanguageManager.translate(StringDecoder.decode(-9119847566547759760L)));
            result.append(StringDecoder.decode(-9119847686806844048L));
        }

        return result.toString();
    }

    private void readCategory(Intent intent) {
        category = (Category) intent.getSerializableExtra(StringDecoder.decode(-9119847411928937104L));
    }

    @Override
    public void finishLoading() {
        screen.finishLoading();
    }

    public boolean hasContent() {
        boolean content = screen.getNameField().getText().length() > 0;
        if (screen.getUri() != null) content = true;
        return content;
    }

    @Override
    public void onUploadResult(UploadResult result) {
        ArrayList<String> imageExtensions = new ArrayList<>(Arrays.asList(StringDecoder.decode(-9119847798475993744L), StringDecoder.decode(-9119847815655862928L), StringDecoder.decode(-9119847837130699408L), StringDecoder.decode(-9119847854310568592L)));

        if (result.getUploadFile() != null) {
            String path = result.getUploadFile().getLocalPath();
            // Keeps the text after the last delimiter, lower-cased; without a delimiter
            // lastIndexOf returns -1, so substring(0) keeps the whole path.
            path = path.substring(result.getUploadFile().getLocalPath().lastIndexOf(StringDecoder.decode(-9119847871490437776L)) + 1)
                    .toLowerCase();

            // A suffix found in imageExtensions shows the local file; any other suffix shows a URL
            // built from the server base URL.
            if (imageExtensions.contains(path)) {
                screen.addFile(result.getUploadFile().getLocalPath(), result.getUploadFile().getFileName());
            } else {
                screen.addFile(ApiClient.getBaseUrl() + path + StringDecoder.decode(-9119847880080372368L), result.getUploadFile().getFileName());
            }

            // The previous file is queued only if one exists, so the first upload queues nothing
            // and each later upload queues the file it replaces; lastPath changes only after that.
            if (!TextUtils.isEmpty(lastPath)) {
                files.addDocument(lastPath);
            }
            lastPath = result.getUploadFile().getFileName();
        } else {
            screen.onNoFileSelected();
        }
    }

    @Override
    public void onUploadSuccess() {
        // Removal is requested before the screen hears of success; screen.finishLoading runs again
        // right after, because AttachmentUploader.onSuccess calls finishLoading next.
        uploader.removeFiles(files);
        screen.finishLoading();
        screen.onUploadFinished();
    }

    /**
     * Starts file upload
     */
    public void uploadPendingFile() {
        if (screen.getUri() != null) {
            uploader.uploadUri(screen.getUri(), this);
        }
    }

    /**
     * Adds the current file to the removal list and sends it
     */
    public void removeCurrentFile() {
        files.addDocument(lastPath);
        uploader.removeFiles(files);
    }

    @Override
    public void errorService(HappyException e) {
        screen.errorService(e);
    }

    public void submit() {
        String collectionErrors = collectErrors();
        if (collectionErrors.length() == 0) {
            uploader.sendData(category.getId(), screen.getNameField().getText().toString(), lastPath, category.getExternalId());
        } else {
            DialogUtils.showMessageAlert((BaseActivity) screen.getActivity(),
                    LanguageManager.translate(StringDecoder.decode(-9119847695396778640L)) +
                            StringDecoder.decode(-9119847759821288080L) +
                            LanguageManager.translate(StringDecoder.decode(-9119847772706189968L)),
                    collectionErrors);
        }
    }

    /**
     * Opens the camera or the gallery
     */
    public void selectSource() {
        AndroidApplication.instanceCount = 1;

        // Only a gallery value of exactly 1 opens the gallery; any other value opens the camera.
        if (category.getGallery() == 1)
            screen.openGallery();
        else
            screen.openCamera();
    }

    @Override
    public void startLoading(String message, boolean cancelable) {
        // The cancelable flag is ignored; only the message reaches the screen.
        screen.showLoading(message);
    }

    @Override
    public void onUploadProgress(long percentage) {

    }
}
