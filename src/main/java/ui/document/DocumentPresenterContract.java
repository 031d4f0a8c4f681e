/*
 * Presenter operations called by the screen and the model: opening a document, restoring state,
 * loading and error callbacks, temporary file cleanup and title lookup.
 */
package ui.document;

import android.net.Uri;
import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface DocumentPresenterContract {

    void onFileReady(Uri fileUri);

    void openDocument();

    void restoreState(Bundle savedInstanceState);

    void showLoading();

    void deleteTempFile();

    void errorService(HappyException ex);

    void finishLoading();

    String getTitle();
}
