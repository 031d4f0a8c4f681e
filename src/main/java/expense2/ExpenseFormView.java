package expense2;

import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.view.BaseView;

/**
 * Form screen contract; buildForm builds the form and getFormValidation gives its validation
 * state.
 */
public interface ExpenseFormView extends BaseView {

    void setItems(ArrayList items);

    void setModeValues();

    void showSummary();

    void setupSaveButton();

    /**
     * Expected to be called before buildForm so errors from an earlier pass are cleared.
     */
    void clearErrors();

    void onSaveSuccess();

    void errorService(HappyException exception);

    /**
     * Shows the progress message of a request.
     */
    void showMessage(String message);

    void showDialog(String title, String message);

    GenericFormValidation getFormValidation();

    void buildForm();
}
