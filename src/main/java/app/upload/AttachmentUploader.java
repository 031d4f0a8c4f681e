package app.upload;

import app.cache.CacheDatabase;
import app.presenter.BasePresenter;
import app.storage.FileUploadTask;
import strings.StringDecoder;
import upload.FileUploader;
import upload.UploadedFileRemover;
import app.util.AppUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.valtevel.woworker.beans.DataRemoveFiles;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Sends requests to server
 *
 */
public class AttachmentUploader implements BasePresenter, FileUploader.Callback {
    /**
     * Log tag for this class; its text is decoded at class load.
     */
    private static final String tag = StringDecoder.decode(-9119849331779318416L);

    private final Context context;
    private final CacheDatabase preferences;

    private AttachmentUploadListener listener;

    /**
     * Context must be an Activity when uploadUri is called, since it is cast to one there.
     */
    public AttachmentUploader(Context context) {
        this.context = context;
        preferences = CacheDatabase.getInstance(context);
    }

    /**
     * Does nothing when no user is logged in; the listener then gets neither loading nor result
     * callbacks.
     */
    public void sendData(String activityId, String name, String url, String folderId) {
        ResponseLogin user = getUserData();
        if (user != null) {
            String request = RequestBuilder.buildSendRequest(user.getSessionId(), activityId, name, url, folderId,
                    AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));
            // Loading is shown only when a listener is attached; the upload still runs without one.
            if (listener != null)
                listener.startLoading(LanguageManager.translate(StringDecoder.decode(-9119849117030953616L)), false);
            FileUploader.upload(request, this);
        }
    }

    @Override
    public void onSuccess(BaseDto dto) {
        // Results are dropped when no listener is attached, so a missing listener never sees the loading
        // state cleared.
        if (listener != null) {
            listener.onUploadSuccess();
            listener.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException e) {
        if (listener != null) {
            listener.errorService(e);
            listener.finishLoading();
        }
    }

    public void setListener(AttachmentUploadListener listener) {
        this.listener = listener;
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(context);
    }

    /**
     * Sends the removal list only when there is something to remove; the result goes to no
     * callback, so failures are not reported.
     */
    public void removeFiles(DataRemoveFiles data) {
        ResponseLogin user = getUserData();
        if (user != null && data.hasData()) {
            String request = RequestBuilder.buildRemoveFilesRequest(data, user.getSessionId(), StringDecoder.decode(-9119849151390691984L), AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));
            UploadedFileRemover.remove(request, null);
        }
    }

    /**
     * Uploads a file represented by the parameter uri
     *
     * @param uri the file's uri
     * @param uploadCallback a callback for the upload result and progress
     */
    public void uploadUri(Uri uri, FileUploadTask.UploadCallback uploadCallback) {
        // Without a logged-in user the callback is never invoked.
        ResponseLogin user = getUserData();
        if (user != null) {
            // The cast fails with ClassCastException if the context is not an Activity.
            FileUploadTask fuTask = new FileUploadTask((Activity)context, uploadCallback, user.getSessionId(),
                    AppUtils.getVersionCode(context));
            fuTask.execute(uri, StringDecoder.decode(-9119849078376247952L), null);
        }
    }
}
