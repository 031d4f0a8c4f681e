package expenseform;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.CategoryExpense;
import com.valtevel.woworker.beans.CostCenter;
import com.valtevel.woworker.beans.Expense;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.dto.response.ResponseExpenseCostcenter;
import com.valtevel.woworker.dto.response.ResponseExpenseItem;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.legal.model.ContentInfo;
import expense2.ExpenseFormView;
import expense2.ExpenseFormModel;
import expense2.ExpenseRepository;
import expense2.ExpenseFormPresenterContract;
import strings.StringDecoder;

/**
 * Presenter of the expense add/edit form. It hands the form its cost centers, the categories of
 * the chosen cost center and the values of the expense being edited, follows the cost center
 * choice, and sends the validated answers through ExpenseFormModel, whose results come back here.
 */
public class ExpenseFormPresenter implements ExpenseFormPresenterContract {

    private final ExpenseFormView view;
    private final ExpenseRepository model;
    /**
     * The list starts empty, so getItems and findCostCenter return nothing, rather than failing,
     * before the cost centers arrive.
     */
    private ArrayList costCenters = new ArrayList();
    /**
     * The expense being edited; null when a new one is added.
     */
    private Expense expense;
    /**
     * This id is set by restoreState for an edited expense, by initialCostCenterId, or by a new
     * choice in onFieldChanged. The category options and answers follow it.
     */
    private String costCenterId;

    public ExpenseFormPresenter(ExpenseFormView view) {
        this.view = view;
        // The model calls back into this presenter, so setView must run before any request is
        // started.
        model = new ExpenseFormModel(view.getContext());
        model.setView(this);
    }

    // The keys of the cost center and category fields, as the form screen builds them.
    private static String costCenterFieldId() {
        return StringDecoder.decode(-9120348518648263312L);
    }

    private static String categoryFieldId() {
        return StringDecoder.decode(-9120348613137543824L);
    }

    /**
     * The cost centers arrived: the form is built with them, given the values of the mode (new or
     * edited expense), and the save button is set up.
     */
    @Override
    public void showCostcenter(ResponseExpenseCostcenter response) {
        costCenters = response.getCenterCost();
        // The cost center of an edited expense, set in restoreState, wins. The cached or single
        // cost center is used only when none is chosen yet.
        if (costCenterId == null) {
            costCenterId = initialCostCenterId();
        }
        // costCenterId must be settled before buildForm, because the cost center and category
        // fields read it while the form is built.
        view.buildForm();
        view.setModeValues();
        view.setupSaveButton();
    }

    /**
     * The saved expense came back: the files the form dropped are removed and the screen closes.
     */
    @Override
    public void showItem(ResponseExpenseItem response) {
        // A copy of the expense's images is passed. A new expense gets an empty list.
        view.setItems(expense != null ? new ArrayList(expense.getImages()) : new ArrayList());
        view.onSaveSuccess();
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    /**
     * The amount typed in the form is shown with the currency of the expense.
     */
    @Override
    public String getLabel(int id) {
        String symbol = getCurrency();
        // With id 12 and symbol "€" the label is "12 €". With no expense or no currency it is just
        // "12".
        return TextUtils.isEmpty(symbol) ? String.valueOf(id) : id + " " + symbol;
    }

    @Override
    public ResponseLogin getUserData() {
        return model.getUserData();
    }

    @Override
    public String getCurrency() {
        // This is null for a new expense or for an expense without a currency. The currency field
        // then gets no option and no answer.
        return expense != null && expense.getCurrency() != null ? expense.getCurrency().getSymbol() : null;
    }

    /**
     * The answer of the date field: the date of the expense being edited.
     */
    @Override
    public ArrayList getCurrencies() {
        // With no date, valueAnswers returns an empty list, so the field has no answer.
        return valueAnswers(StringDecoder.decode(-9120348694741922448L), getDate());
    }

    /**
     * An expense carries no description, so the field starts empty.
     */
    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getDate() {
        return expense != null ? expense.getDate() : null;
    }

    @Override
    public ArrayList getSuppliers() {
        return new ArrayList();
    }

    /**
     * The documents of the expense, one answer each.
     */
    @Override
    public ArrayList getCategories() {
        ArrayList answers = new ArrayList();
        if (expense != null) {
            for (Object o : expense.getDocuments()) {
                // The documents list is raw. Any element that is not a DocumentExpense throws
                // ClassCastException here.
                com.valtevel.woworker.beans.DocumentExpense document = (com.valtevel.woworker.beans.DocumentExpense) o;
                answers.add(new GenericFieldAnswer(StringDecoder.decode(-9120348866540614288L), document.getUrl(), 0,
                        document.getTitle(), document.getUrl()));
            }
        }
        return answers;
    }

    @Override
    public ArrayList getComments() {
        return new ArrayList();
    }

    /**
     * The images of the expense, one answer each.
     */
    @Override
    public ArrayList getDepartments() {
        ArrayList answers = new ArrayList();
        if (expense != null) {
            for (String image : expense.getImages()) {
                // The image string is used as the value, the label and the option id alike.
                answers.add(new GenericFieldAnswer(StringDecoder.decode(-9120348793526170256L), image, 0, image, image));
            }
        }
        return answers;
    }

    /**
     * The answer of the category field: the category of the expense being edited, while its cost
     * center is still the chosen one.
     */
    @Override
    public ArrayList getTags() {
        ArrayList answers = new ArrayList();
        // After the user picks another cost center, the old category is no longer given as an
        // answer, since it belongs to a different cost center.
        if (expense != null && expense.getCategory() != null && expense.getCostcenter() != null
                && expense.getCostcenter().getId().equals(costCenterId)) {
            answers.add(new GenericFieldAnswer(categoryFieldId(), expense.getCategory().getId(), 0,
                    expense.getCategory().getName(), expense.getCategory().getId()));
        }
        return answers;
    }

    /**
     * The options of the currency field: one per currency of the loaded expense.
     */
    @Override
    public ArrayList getTaxes() {
        ArrayList options = new ArrayList();
        String symbol = getCurrency();
        if (!TextUtils.isEmpty(symbol)) {
            options.add(new GenericField(symbol, symbol, 0, 0, null, null));
        }
        return options;
    }

    @Override
    public ArrayList getAccounts() {
        return new ArrayList();
    }

    @Override
    public ArrayList getProjects() {
        // valueAnswers skips empty values, so with null this always returns an empty list.
        return valueAnswers(StringDecoder.decode(-9120349167188325008L), null);
    }

    /**
     * The date limits of the date field: none.
     */
    @Override
    public ArrayList getCostcenters() {
        return new ArrayList();
    }

    @Override
    public ArrayList getAttachments() {
        return new ArrayList();
    }

    @Override
    public ArrayList getPaymentMethods() {
        return new ArrayList();
    }

    /**
     * The options of the category field: the categories of the chosen cost center.
     */
    @Override
    public ArrayList getPhotos() {
        ArrayList options = new ArrayList();
        CostCenter costCenter = findCostCenter(costCenterId);
        if (costCenter != null) {
            // With no chosen cost center, or one missing from the loaded list, the category field
            // has no options.
            for (CategoryExpense category : costCenter.getCategories()) {
                options.add(new GenericField(category.getId(), category.getName(), 0, 0, null, null));
            }
        }
        return options;
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    /**
     * Save: with errors the form's message is shown; otherwise the answers are sent, and the
     * chosen cost center is kept as the preference for the next expense.
     */
    @Override
    public void save() {
        GenericFormValidation validation = view.getFormValidation();
        // Any error text stops the save. The dialog is shown and nothing is sent.
        if (!TextUtils.isEmpty(validation.getErrors())) {
            view.showDialog(null, validation.getErrors());
            return;
        }
        ArrayList answers = validation.getGenericFieldAnswers();
        String expenseId = expense != null ? expense.getId() : null;
        // The chosen cost center is stored as the preference's code. initialCostCenterId reads it
        // back through getCode for the next new expense.
        ContentInfo preference = new ContentInfo(expenseId, null, costCenterId, answers, null, null, 0, null, null, null);
        // The answers go to the model as their Gson JSON; the preference is cached by the model
        // after the request is sent.
        model.submitExpense(new Gson().toJson(answers), preference);
    }

    /**
     * The options of the cost center field.
     */
    @Override
    public ArrayList getItems() {
        ArrayList options = new ArrayList();
        for (Object o : costCenters) {
            CostCenter costCenter = (CostCenter) o;
            options.add(new GenericField(costCenter.getId(), costCenter.getName(), 0, 0, null, null));
        }
        return options;
    }

    /**
     * The answers among the given options: those whose id is the expense's currency.
     */
    @Override
    public ArrayList filterItems(ArrayList items) {
        ArrayList answers = new ArrayList();
        String symbol = getCurrency();
        for (Object o : items) {
            GenericField option = (GenericField) o;
            // With no currency, symbol is null, equals is false for every option, and the list
            // stays empty.
            if (option.getId().equals(symbol)) {
                answers.add(new GenericFieldAnswer(StringDecoder.decode(-9120349356166886032L), option.getId(), 0,
                        option.getName(), option.getId()));
            }
        }
        return answers;
    }

    /**
     * True while an existing expense is edited.
     */
    @Override
    public boolean hasPendingChanges() {
        return expense != null;
    }

    /**
     * The selected flag of the form's fields: set on the level-1 fields, and on the level-2 field
     * only for a new expense.
     */
    @Override
    public boolean isSelected(int position) {
        // Position 1 gives true. Position 2 gives true only for a new expense. Every other
        // position gives false.
        return position == 1 || (position == 2 && expense == null);
    }

    /**
     * The minimum number of answers of the required fields.
     */
    @Override
    public int getSelectedPosition() {
        return 1;
    }

    /**
     * The answer of the cost center field: the chosen one.
     */
    @Override
    public ArrayList getSelectedItems() {
        ArrayList answers = new ArrayList();
        CostCenter costCenter = findCostCenter(costCenterId);
        if (costCenter != null) {
            answers.add(new GenericFieldAnswer(costCenterFieldId(), costCenter.getId(), 0, costCenter.getName(),
                    costCenter.getId()));
        }
        return answers;
    }

    @Override
    public ArrayList getOptions() {
        return getItems();
    }

    /**
     * Reads the expense to edit, which the detail screen passes; a new expense has none.
     */
    @Override
    public void restoreState(Bundle savedInstance) {
        if (savedInstance != null) {
            // A Bundle without the expense leaves it null, so the screen works as for a new
            // expense.
            expense = (Expense) savedInstance.getSerializable(StringDecoder.decode(-9120346783481475728L));
            if (expense != null && expense.getCostcenter() != null) {
                costCenterId = expense.getCostcenter().getId();
            }
        }
    }

    /**
     * Loads the cost centers; the form is built when they arrive.
     */
    @Override
    public void showLoading() {
        model.fetchExpenses();
    }

    /**
     * A field changed: when the cost center changed, the category field gets the new one's
     * categories.
     */
    @Override
    public void onFieldChanged() {
        String chosen = null;
        // The answers may be null. In that case no cost center is found and nothing changes.
        ArrayList answers = view.getFormValidation().getGenericFieldAnswers();
        if (answers != null) {
            for (Object o : answers) {
                GenericFieldAnswer answer = (GenericFieldAnswer) o;
                if (costCenterFieldId().equals(answer.getFieldId())) {
                    chosen = answer.getOptionId();
                    break;
                }
            }
        }
        // A cleared field (null) or the same cost center again keeps the current choice, so
        // showSummary runs only on a real change.
        if (chosen != null && !chosen.equals(costCenterId)) {
            costCenterId = chosen;
            view.showSummary();
        }
    }

    /**
     * An expense already in a settlement can no longer be changed.
     */
    @Override
    public boolean isEditable() {
        return expense == null || expense.getSettlement() == null;
    }

    private CostCenter findCostCenter(String id) {
        for (Object o : costCenters) {
            CostCenter costCenter = (CostCenter) o;
            // Cost centers with a null id are skipped, and a null id argument never matches, so
            // null is returned.
            if (costCenter.getId() != null && costCenter.getId().equals(id)) {
                return costCenter;
            }
        }
        return null;
    }

    /**
     * The cost center of the last saved expense, or the only one there is.
     */
    private String initialCostCenterId() {
        ContentInfo preference = model.getCachedExpense();
        // A cached cost center is used only if it is still among the loaded ones.
        if (preference != null && findCostCenter(preference.getCode()) != null) {
            return preference.getCode();
        }
        // With zero or several cost centers and no usable preference, none is preselected and the
        // id stays null.
        return costCenters.size() == 1 ? ((CostCenter) costCenters.get(0)).getId() : null;
    }

    private static ArrayList valueAnswers(String fieldId, String value) {
        ArrayList answers = new ArrayList();
        // Null or empty values give no answer at all, rather than an empty one.
        if (!TextUtils.isEmpty(value)) {
            answers.add(new GenericFieldAnswer(fieldId, value, 0, value, value));
        }
        return answers;
    }
}
