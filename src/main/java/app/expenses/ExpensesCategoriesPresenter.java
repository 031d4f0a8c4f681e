package app.expenses;

import com.valtevel.woworker.R;
import android.text.TextUtils;
import android.view.View;

import app.expenses.adapter.ExpensesCategoriesAdapter;

import app.legal.model.ListItem;

import app.util.LanguageManager;

import com.valtevel.woworker.dto.response.ResponseExpensesCategories;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;

import java.util.ArrayList;

/**
 * Presenter class responsible for managing the logic and data flow of the expenses categories screen.
 * It acts as an intermediary between the {@link ExpensesCategoriesSource} and the {@link ExpensesCategoriesView},
 * handling data loading, user interactions, and updating the UI.
 */
public class ExpensesCategoriesPresenter implements ExpensesCategoriesListener {

    private final ExpensesCategoriesView view;
    private final ExpensesCategoriesSource model;
    private ExpensesCategoriesAdapter adapter;

    private ResponseExpensesCategories categories;


    /**
     * Constructor for the ExpensesCategoriesPresenter.
     * @param view The view associated with this presenter.
     */
    public ExpensesCategoriesPresenter(ExpensesCategoriesView view) {
        this.view = view;
        // The presenter builds its own model and registers itself as the listener, so model
        // callbacks reach this instance.
        model = new ExpensesCategoriesModel(view.getContext());
        model.setListener(this);
    }

    private void updateHeader() {

        // The empty state is chosen when the settlement id is null or empty.
        if (TextUtils.isEmpty(categories.getCurrentSettlementId()) ) {
            view.showEmptyState();
        } else {
            view.openSettlementDetail(categories.getCurrentSettlementId());
        }

    }

    private void onFirstItemClick(View v) {
        view.openRecordSection(0);
    }

    private void onSecondItemClick(View v) {
        // Unlike the other items, the second one does not navigate; it only refreshes the header
        // from the current categories.
        updateHeader();
    }

    private void onThirdItemClick(View v) {
        // Items three and five open the expenses sections 0 and 1, and items one and four open the
        // record sections 0 and 1.
        view.openExpensesSection(0);
    }

    private void onFourthItemClick(View v) {
        view.openRecordSection(1);
    }

    private void onFifthItemClick(View v) {
        view.openExpensesSection(1);
    }

    /**
     * Updates the list of expenses categories. Builds the list of items and either sets it to the adapter
     * or updates the adapter with the new data.
     */
    private void updateList() {
        ArrayList<ListItem> myList = buildItems();

        // The adapter is created and passed to the view only once; later lists replace its data so
        // the same adapter is kept.
        if (adapter == null) {
            adapter = new ExpensesCategoriesAdapter(myList);
            view.showAdapter(adapter);
        } else {
            adapter.setData(myList);
        }
    }

    /**
     * Builds the list of ListItem objects based on the data from the categories object.
     *
     * @return An ArrayList of ListItem objects.
     */
    private ArrayList<ListItem> buildItems() {
        // Item order follows the flags checked below: up to three personal items, then the
        // expenses manager item, then the settlement manager item. With every flag off the list is
        // empty.
        ArrayList<ListItem> myList = new ArrayList<ListItem>();

        if (categories.isShowMyExpenses()) {
            myList.add(new ListItem(
                    LanguageManager.translate(StringDecoder.decode(-9120344550098481808L)),
                    StringDecoder.decode(-9120344635997827728L),
                    R.drawable.expense_category_icon_1, this::onFirstItemClick));
            myList.add(new ListItem(
                    LanguageManager.translate(StringDecoder.decode(-9120344640292795024L)),
                    StringDecoder.decode(-9120344721897173648L),
                    R.drawable.expense_category_icon_2, this::onSecondItemClick));
            myList.add(new ListItem(
                    LanguageManager.translate(StringDecoder.decode(-9120344726192140944L)),
                    StringDecoder.decode(-9120344829271356048L),
                    R.drawable.expense_category_icon_3, this::onThirdItemClick));
        }

        if (categories.isShowExpensesManager()) {
            String value = StringDecoder.decode(-9120344833566323344L);
            // The count is shown only when it is positive; at zero or below the item keeps its
            // fixed subtitle. For example, a count of 3 fills the translated placeholder with "3".
            if (categories.getExpensesManagerCount() > 0) {
                value = AppUtils.fillPlaceholder(
                        LanguageManager.translate(StringDecoder.decode(-9120344837861290640L)),
                        String.valueOf(categories.getExpensesManagerCount()));
            }
            myList.add(new ListItem(
                    LanguageManager.translate(StringDecoder.decode(-9120344906580767376L)),
                    value,
                    R.drawable.expense_category_icon_4, this::onFourthItemClick));

        }

        if (categories.isShowSettlementManager()) {
            String value = StringDecoder.decode(-9120344988185146000L);
            if (categories.getSettlementManagerCount() > 0) {
                value = AppUtils.fillPlaceholder(
                        LanguageManager.translate(StringDecoder.decode(-9120344992480113296L)),
                        String.valueOf(categories.getSettlementManagerCount()));
            }
            myList.add(new ListItem(
                    LanguageManager.translate(StringDecoder.decode(-9120345061199590032L)),
                    value,
                    R.drawable.expense_category_icon_5, this::onFifthItemClick));

        }

        return myList;
    }

    /**
     * Loads the expense categories from the model and updates the list.
     */
    @Override
    public void load() {
        // If the model returns null, the current categories and list are kept as they are.
        ResponseExpensesCategories loaded = model.loadCategories();
        view.setupList();
        if (loaded != null) {
            categories = loaded;
            updateList();
        }
    }

    /**
     * Shows the progress with the message.
     *
     * @param message The message to be displayed.
     */
    @Override
    public void showProgressMessage(String message) {
        view.showProgressMessage(message);
    }

    /**
     * Shows the loaded expenses categories.
     *
     * @param categories The loaded expenses categories.
     */
    @Override
    public void showCategories(ResponseExpensesCategories categories) {
        this.categories = categories;
        updateList();
    }

    /**
     * Reloads the expenses categories.
     */
    @Override
    public void reload() {
        // The cached value returned here is dropped; fresh data arrives only through
        // showCategories.
        model.loadCategories();
    }

    /**
     * Handles a service error.
     *
     * @param error The HappyException that occurred.
     */
    @Override
    public void errorService(HappyException error) {
        view.errorService(error);
    }

    /**
     * Finishes the loading process.
     */
    @Override
    public void finishLoading() {
        view.finishLoading();
    }

}
