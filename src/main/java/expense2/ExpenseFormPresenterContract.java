/*
 * Declares what the presenter offers both the model and the screen. The model uses the display
 * callbacks on success or failure. The screen uses the getters for the form's field values and
 * option lists, plus queries for selection, pending changes and state restoring. The list getters
 * return raw ArrayList, so element types are not checked at compile time and callers must cast.
 */
package expense2;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseExpenseCostcenter;
import com.valtevel.woworker.dto.response.ResponseExpenseItem;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

/**
 * What ExpenseAddActivity and ExpenseFormModel ask of ExpenseFormPresenter; ExpenseFormModel calls
 * showMessage before a request and finishLoading when its result or failure arrives.
 */
public interface ExpenseFormPresenterContract {

    void showCostcenter(ResponseExpenseCostcenter response);

    void showItem(ResponseExpenseItem response);

    void finishLoading();

    void showMessage(String message);

    String getLabel(int id);

    ResponseLogin getUserData();

    String getCurrency();

    ArrayList getCurrencies();

    String getDescription();

    String getDate();

    ArrayList getSuppliers();

    ArrayList getCategories();

    ArrayList getComments();

    ArrayList getDepartments();

    ArrayList getTags();

    ArrayList getTaxes();

    ArrayList getAccounts();

    ArrayList getProjects();

    ArrayList getCostcenters();

    ArrayList getAttachments();

    ArrayList getPaymentMethods();

    ArrayList getPhotos();

    /**
     * The model calls this when a request fails, right after finishLoading.
     */
    void errorService(HappyException exception);

    void save();

    ArrayList getItems();

    ArrayList filterItems(ArrayList items);

    boolean hasPendingChanges();

    boolean isSelected(int position);

    int getSelectedPosition();

    ArrayList getSelectedItems();

    ArrayList getOptions();

    void restoreState(Bundle savedInstance);

    /**
     * The model never calls this; before each request it only calls showMessage.
     */
    void showLoading();

    void onFieldChanged();

    boolean isEditable();
}
