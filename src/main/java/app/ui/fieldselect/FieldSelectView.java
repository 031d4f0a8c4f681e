/*
 * Declares what the field-selection screen must offer its presenter: theming, title, warnings and
 * messages, the RecyclerView that hosts the options, and ways to hand back one option, a selection
 * list, or a request to open nested options.
 */
package app.ui.fieldselect;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.view.BaseView;

public interface FieldSelectView extends BaseView {

    void showWarning(String message);

    void setTitle(String title);

    RecyclerView getRecyclerView();

    void errorService(HappyException error);

    void sendResult(ArrayList items);

    void setThemeColor(int color);

    void showMessage(String message, boolean error);

    /** Shows the progress dialog with the message. */
    void showProgressMessage(String message);

    void returnField(GenericField option);

    void openOptions(GenericField parent, GenericField option, ArrayList answers);
}
