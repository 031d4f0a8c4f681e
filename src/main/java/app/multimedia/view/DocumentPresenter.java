/*
 * Saves a document's new name, description and category on the server and downloads documents,
 * reporting to an attached MultimediaDetailPresenterContract. sendDocument builds a save URL from
 * the stored login session and hands it to RequestSender along with a Bundle tag and this object
 * as the callback. The callbacks onResponse, failureCall and showError update the view only when
 * one is attached. attachView must run before downloadDocument, which uses the view without a null
 * check.
 */
package app.multimedia.view;

import app.util.AppUtils;
import app.util.DocumentDownloadTask;
import app.util.LanguageManager;
import app.util.RequestBuilder;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.events.DownloadListener;

import app.api2.RequestSender;

import app.cache.CacheDatabase;

import strings.StringDecoder;

public class DocumentPresenter implements DocumentModel, RequestSender.Callback, DownloadListener {

    private final Context context;
    private MultimediaDetailPresenterContract view;
    private final CacheDatabase preferences;

    public DocumentPresenter(Context context) {
        this.context = context;
        preferences = CacheDatabase.getInstance(context);
    }

    @Override
    public void onDownloadStarted(Document document) {

    }

    @Override
    public void attachView(MultimediaDetailPresenterContract view) {
        this.view = view;
    }

    @Override
    public void sendDocument(Document document, String fileName, String fileDescription, String categoryId) {
        // Without stored login data no request is made and the view gets no message.
        ResponseLogin userData = getUserData();
        if (userData != null) {
            String url = RequestBuilder.getSaveDocumentUrl(
                    userData.getSessionId(),
                    document.getId(),
                    categoryId,
                    document.getExternalId(),
                    fileName, fileDescription,
                    AppUtils.getVersionCode(context),
                    AppUtils.getSavedLocale(context)
            );
            if (view != null) {
                view.showMessage(LanguageManager.translate(StringDecoder.decode(-9120324720234476176L)));
            }
            // The tag Bundle goes to RequestSender with the URL; onResponse receives a Bundle tag
            // and reads two strings from it for showResult.
            Bundle extras = new Bundle();
            extras.putString(StringDecoder.decode(-9120324754594214544L), fileName);
            extras.putString(StringDecoder.decode(-9120324780364018320L), document.getName());
            RequestSender.send(url, extras, this);
        }
    }

    @Override
    public void onDownloadFinished(Document document) {

    }

    @Override
    public void downloadDocument(Document document) {
        // The view must be attached, because its activity hosts the download task; this presenter
        // is passed as the task's download listener.
        DocumentDownloadTask downloadTask = new DocumentDownloadTask(view.getActivity(),
                document, this, 100);
        downloadTask.start();
    }

    @Override
    public ResponseLogin getUserData() {
        // sendDocument skips the request when this returns null.
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void failureCall(HappyException e) {
        if (view != null) {
            // Loading is ended before the error is passed on, so the view leaves its loading state
            // on failure.
            view.finishLoading();
            view.errorService(e);
        }
    }

    @Override
    public void onResponse(BaseDto dto, Bundle tag) {
        if (view != null) {
            view.finishLoading();
            view.showResult(tag.getString(StringDecoder.decode(-9120324819018723984L)),
                    tag.getString(StringDecoder.decode(-9120324857673429648L)));
        }
    }

    /**
     * Unlike failureCall, this does not end loading.
     */
    @Override
    public void showError(String message) {
        if (view != null) {
            view.errorService(new HappyException(message));
        }
    }

}
