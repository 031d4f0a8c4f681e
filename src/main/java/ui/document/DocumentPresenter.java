/*
 * Sits between the document screen and DocumentModelImpl. The presenter builds the model from the
 * screen's context and registers itself as the model's callback target. restoreState fills the
 * url, title and pending Uri from a saved Bundle. openDocument then either downloads the url
 * through the model or shows the pending Uri directly. A finished download arrives in onFileReady,
 * which keeps the Uri so deleteTempFile can remove that file later.
 */
package ui.document;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.util.LanguageManager;

import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;

public class DocumentPresenter implements DocumentPresenterContract {

    private Uri fileUri;
    private String url;
    private String title;
    private Uri pendingUri;

    private final DocumentActivityView view;
    private final DocumentModel model;

    public DocumentPresenter(DocumentActivityView view) {
        this.view = view;
        model = new DocumentModelImpl(view.getContext());
        model.setView(this);
    }

    @Override
    public void onFileReady(Uri fileUri) {
        this.fileUri = fileUri;
        view.showFile(fileUri);
    }

    @Override
    public void openDocument() {
        if (!TextUtils.isEmpty(url)) {
            // Only a url containing this fixed marker is downloaded. Any other url falls back to
            // the saved pending Uri, and nothing happens if that is null too.
            if (url.contains(StringDecoder.decode(-9119846866468090512L)))
                model.download(url);
            else if (pendingUri != null)
                view.showFile(pendingUri);
        }
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            url = savedInstanceState.getString(StringDecoder.decode(-9119846793453646480L));
            title = savedInstanceState.getString(StringDecoder.decode(-9119846827813384848L));
            pendingUri = (Uri) savedInstanceState.getParcelable(StringDecoder.decode(-9119846849288221328L));
        }
    }

    @Override
    public void deleteTempFile() {
        // Only a file produced by a download in this presenter is removed. The pending Uri is
        // never deleted, and before any download finishes this does nothing.
        if (fileUri != null)
            model.removeFile(fileUri);
    }

    @Override
    public void errorService(HappyException ex) {
        view.errorService(ex);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public String getTitle() {
        String title = StringDecoder.decode(-9119846887942926992L);
        if (!TextUtils.isEmpty(this.title))
            title = com.valtevel.woworker.utils.AppUtils.afterLastSlash(this.title);
        return title;
    }

    @Override
    public void showLoading() {
        view.showMessage(LanguageManager.translate(StringDecoder.decode(-9119846892237894288L)));
    }
}
