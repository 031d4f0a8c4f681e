/*
 * Presenter contract for the media viewer. MediaViewerFragment holds a MultimediaDetailPresenter
 * of this type, gives it the arguments through restoreState, calls showFile, and forwards user
 * actions to it. DocumentPresenter reports to an object of this type as well.
 */
package app.multimedia.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface MultimediaDetailPresenterContract {

    void showFile();

    void showMessage(String message);

    void restoreState(Bundle extras);

    void renameDocument(Document document, String newFileName, String newFileDescription);

    void downloadDocument(Document document);

    void errorService(HappyException e);

    Document getDocument();

    void finishLoading();

    void showContextMenu(View view);

    Activity getActivity();

    void downloadMedia();

    void openFile(MultimediaFile file);

    void offerDownload(String url);

    void showResult(String result, String message);

    void openDestination();

    /**
     * While this returns true, the fragment ignores footer show and toggle requests.
     */
    boolean isBusy();

}
