/*
 * Screen callbacks the document presenter drives: display a ready file, report a failure, show a
 * message.
 */
package ui.document;

import android.net.Uri;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.view.BaseView;

public interface DocumentActivityView extends BaseView {

    void showFile(Uri fileUri);

    void errorService(HappyException ex);

    void showMessage(String message);
}
