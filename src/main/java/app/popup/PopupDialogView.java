/*
 * Screen operations the popup presenter needs: showing options, progress, errors, a confirmation
 * dialog and the ticket screen, plus the activity and context inherited through BaseView.
 */
package app.popup;

import android.content.DialogInterface;
import android.net.Uri;

import app.view.BaseView;

import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface PopupDialogView extends BaseView {
    void openTicket(Uri uri);
    void showPopupOptions(ArrayList options, boolean forceNewMenu);
    void showMessage(String message);
    void errorService(HappyException exception);
    void showConfirmDialog(String title, String message, DialogInterface.OnClickListener listener);
}
