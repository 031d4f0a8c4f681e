/*
 * Downloads a file, saves its bytes in document storage under a dated name, and reports the
 * resulting Uri or an error to the attached presenter. download starts FileDownloader with this
 * object as its listener, and FileDownloader then calls successCall or failureCall. Both callbacks
 * end with finishLoading. setView must be called first, because with no presenter the callbacks
 * drop the result. removeFile deletes a saved file by the last segment of its Uri path.
 */
package ui.document;

import app.api2.FileDownloader;
import app.storage.FileStorage;
import app.util.DateUtils;
import app.util.LanguageManager;

import android.content.Context;
import android.net.Uri;

import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.WriteDocumentException;

import strings.StringDecoder;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

public class DocumentModelImpl implements DocumentModel, FileDownloader.DownloadListener2 {

    private final Context context;
    private DocumentPresenterContract view;

    public DocumentModelImpl(Context context) {
        this.context = context;
    }

    @Override
    public void successCall(byte[] data) {
        if (view != null) {
            FileStorage fs = new FileStorage(context);
            Calendar cal = DateUtils.now();
            StringBuilder fileName = new StringBuilder();
            // The name is a fixed prefix plus the year, the zero-based month and the day, with no
            // separators, so every download on the same day gets the same name.
            fileName.append(StringDecoder.decode(-9119846681784496784L)).append(cal.get(Calendar.YEAR))
                    .append(cal.get(Calendar.MONTH))
                    .append(cal.get(Calendar.DAY_OF_MONTH));

            try {
                fs.saveToDocuments(data, fileName.toString());
                Uri fileUri = fs.getDocumentUri(fileName.toString());
                view.onFileReady(fileUri);
            } catch (IOException e) {
                HappyException ex = new WriteDocumentException(LanguageManager.translate(StringDecoder.decode(-9119846707554300560L)));
                view.errorService(ex);
            }
            // This runs after both the success path and the write-error path, so loading always
            // ends once a presenter is attached.
            view.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException happyException) {
        if (view != null) {
            view.errorService(happyException);
            view.finishLoading();
        }
    }

    @Override
    public void download(String url) {
        if (view != null)
            view.showLoading();
        FileDownloader.download(url, this);
    }

    @Override
    public void setView(DocumentPresenterContract view) {
        this.view = view;
    }

    @Override
    public void removeFile(Uri fileUri) {
        FileStorage fs = new FileStorage(context);
        List<String> segments = fileUri.getPathSegments();
        // A Uri with no path segments throws IndexOutOfBoundsException here.
        fs.deleteDocument(segments.get(segments.size() - 1));
    }
}
