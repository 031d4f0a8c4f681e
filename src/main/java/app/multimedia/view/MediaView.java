/*
 * View side of the media viewer. MediaViewerFragment implements it to show an image or a video,
 * progress, confirmation, info and error dialogs, the file menu and the category footer, and to
 * expose its Activity and Context.
 */
package app.multimedia.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface MediaView {

    void showErrorDialog();

    void showVideo(String url, String thumbnailUrl);

    void showImage(String url, String caption);

    void showProgressMessage(String message);

    void showConfirmDialog();

    void errorService(HappyException e);

    void finishLoading();

    void showFileMenu(View view, Document document);

    void launchIntent(Intent intent);

    void loadThumbnail(String url);

    void showFooter(String categoryName);

    Activity getActivity();

    Context getContext();

    void confirmDownload(Document document);

    void showInfoDialog(String result, String message);

    void showDownloadComplete();

    /**
     * The fragment shows these options in a ListDialog.
     */
    void showOptionsList(ArrayList options);
}
