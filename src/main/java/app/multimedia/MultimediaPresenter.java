/*
 * Presenter operations behind the multimedia pager: restoring saved state, building the view,
 * replacing a page's file, handling page selection and reading the file list.
 */
package app.multimedia;

import android.net.Uri;
import android.os.Bundle;

import com.valtevel.woworker.beans.MultimediaFile;

import java.util.ArrayList;

public interface MultimediaPresenter {
    void showView();

    boolean isDownloadEnabled();

    void restoreState(Bundle savedInstanceState);

    void replaceFile(Uri fileUri, int position);

    void selectPage(int position);

    ArrayList getUrls();

    MultimediaFile getFile(int position);
}
