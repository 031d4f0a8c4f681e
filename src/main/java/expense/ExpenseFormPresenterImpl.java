/*
 * Runs an expense filter form whose category options depend on the chosen cost center. attachView
 * creates a CostCenterLoader that reports back to this presenter. showLoading sets up the screen
 * and starts the load. showData stores the cost centers and builds a single FormView with five
 * fields, filled in from any restored ExpenseFilter. Each field update goes to
 * onCostCenterChanged, which rebuilds the category options when the cost center answer has
 * changed. refresh turns the current answers into a new ExpenseFilter and returns it to the view,
 * and clearData resets the form and then refreshes. costCenters stays null until showData runs,
 * and previousAnswers holds the answers last seen, used to detect changes.
 */
package expense;

import com.valtevel.woworker.R;
import app.mvp.ItemsView;
import app.mvp.FilterFormPresenterContract;

import app.util.DateUtils;
import app.util.LanguageManager;

import android.os.Bundle;
import android.text.TextUtils;

import app.form.FormEventListener;
import app.form.FormView;

import com.valtevel.woworker.beans.BaseData;
import com.valtevel.woworker.beans.CategoryExpense;
import com.valtevel.woworker.beans.CostCenter;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.dto.response.ResponseExpenseCostcenter;
import com.valtevel.woworker.dto.response.ResponseGenericFields;
import com.valtevel.woworker.utils.exceptions.HappyException;

import filters.BaseFilter;

import strings.StringDecoder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

public class ExpenseFormPresenterImpl implements FilterFormPresenterContract {
    /**
     * These five decoded keys are public for other classes to use; none of them is read anywhere
     * in this class.
     */
    public static final String firstStateKey = StringDecoder.decode(-9120006944194179728L);
    public static final String secondStateKey = StringDecoder.decode(-9120006982848885392L);
    public static final String thirdStateKey = StringDecoder.decode(-9120007021503591056L);
    public static final String fourthStateKey = StringDecoder.decode(-9120007060158296720L);
    public static final String fifthStateKey = StringDecoder.decode(-9120007098813002384L);

    private ItemsView view;
    /**
     * Created in attachView, so attachView must run before showLoading.
     */
    private CostCenterLoader loader;
    /**
     * Filled in by showData; the cost center and category builders and lookups iterate over it, so
     * they only work after data has arrived.
     */
    private ArrayList costCenters;
    /**
     * Set by restoreState or refresh; the answer builders fill in values only when it is an
     * ExpenseFilter.
     */
    private BaseFilter filter;
    /**
     * Seeded by buildCostCenterAnswers and buildCategoryAnswers from the restored filter, then
     * replaced with the live answers on each form event.
     */
    private ArrayList previousAnswers = new ArrayList();

    // Hides a field of the form when the checked field has no values
    private void validateSelection(ResponseGenericFields response, FormView formView) {
        // It is enough for any matching field to have a non-empty value list; if there are no
        // matching fields at all, the field is hidden too.
        ArrayList fields = response.getGenericFields();
        boolean hasAnswers = false;

        for (Object obj : fields) {
            GenericField field = (GenericField) obj;

            if (StringDecoder.decode(-9120005702948631184L).equals(field.getId())) {
                if (!field.getValues().isEmpty()) {
                    hasAnswers = true;
                }
            }
        }

        if (!hasAnswers) {
            formView.hideField(StringDecoder.decode(-9120005741603336848L));
        }
    }

    private void updateCategoryOptions(String costCenterId) {
        // Finds the form by the fixed id given in buildFormItems, so this only works after
        // showData has displayed it.
        FormView formView = (FormView) view.getViewById(254194947);
        ArrayList categories = buildCategoryFields(costCenterId);
        formView.setOptionsAndShow(StringDecoder.decode(-9120006905539474064L), categories);
    }

    /**
     * Called from the anonymous listener set in buildFormItems, which passes the outer presenter
     * instance.
     */
    static void onFormEvent(ExpenseFormPresenterImpl presenter) {
        presenter.onCostCenterChanged();
    }

    private boolean isAnswerChanged(GenericFieldAnswer previous, GenericFieldAnswer current) {
        // True only when exactly one answer is missing, or both exist with different option ids.
        // For example, null/null gives false, null/"5" gives true, "5"/"5" gives false and "3"/"5"
        // gives true.
        return (previous != null || current != null)
                && (previous == null || current == null || !previous.getOptionId().equals(current.getOptionId()));
    }

    // Reloads the category options when the selected cost center changes
    private void onCostCenterChanged() {
        // The answers come fresh from the live form on each event, not from a cached copy.
        ArrayList answers = getFormValidation().getGenericFieldAnswers();
        GenericFieldAnswer current = findAnswer(answers, StringDecoder.decode(-9120006828230062736L));
        GenericFieldAnswer previous = findAnswer(previousAnswers, StringDecoder.decode(-9120006866884768400L));

        if (isAnswerChanged(previous, current)) {
            // If the answer was removed, current is null here and the category list is emptied.
            updateCategoryOptions(current != null ? String.valueOf(current.getOptionId()) : null);
        }

        // Replaced on every event, even when nothing changed, so the next comparison is against
        // the answers from this event.
        previousAnswers = answers;
    }

    private ArrayList buildFormItems() {
        ArrayList items = new ArrayList();
        ResponseGenericFields fields = buildFormFields();
        FormView formView = new FormView(view.getActivity(), fields, null, null);
        // This fixed id is how updateCategoryOptions, getFormValidation and clearData find the
        // form again through view.getViewById.
        formView.setId(254194947);
        formView.setColorView(getThemeColor());
        formView.renderFields();
        formView.setFormEvents(new FormEventListener() {
            @Override
            public void onFieldUpdated(GenericField field) {
                ExpenseFormPresenterImpl.onFormEvent(ExpenseFormPresenterImpl.this);
            }
        });
        items.add(formView);
        // Runs against the same fields object the form was built from, after the listener is
        // attached.
        validateSelection(fields, formView);
        return items;
    }

    private GenericFieldAnswer findAnswer(ArrayList answers, String id) {
        // Scanning continues after a match, so the last answer with the id wins. For example,
        // answers with ids a, b, a return the second a, and no match returns null.
        GenericFieldAnswer found = null;

        for (Object item : answers) {
            GenericFieldAnswer answer = (GenericFieldAnswer) item;
            if (answer.getFieldId().equals(id)) {
                found = answer;
            }
        }

        return found;
    }

    private GenericFormValidation getFormValidation() {
        // buildValidation is called on each use, so every caller gets the form's current answers.
        return ((FormView) view.getViewById(254194947)).buildValidation();
    }

    private BaseData findCategory(GenericFieldAnswer answer, String costCenterId) {
        // The break only leaves the loop over categories; the outer loop still goes through the
        // remaining centers. The result is null when the answer is null, no center has the id, or
        // no category matches the option id.
        BaseData category = null;

        if (answer != null) {
            Iterator iterator = costCenters.iterator();
            while (iterator.hasNext()) {
                CostCenter cost = (CostCenter) iterator.next();
                if (cost.getId().equals(costCenterId)) {
                    for (CategoryExpense categoryExpense : cost.getCategories()) {
                        if (answer.getOptionId().equals(categoryExpense.getId())) {
                            category = new BaseData(categoryExpense.getId(), categoryExpense.getName());
                            break;
                        }
                    }
                }
            }
        }

        return category;
    }

    private ArrayList buildCategoryFields(String costCenterId) {
        // Returns one option field per category of the first center whose id matches. The list is
        // empty when the id is null or empty, or when no center matches.
        String optionType = StringDecoder.decode(-9120006355783660176L);
        String visibility = StringDecoder.decode(-9120006351488692880L);
        ArrayList fields = new ArrayList();

        if (!TextUtils.isEmpty(costCenterId)) {
            Iterator iterator = costCenters.iterator();
            while (iterator.hasNext()) {
                CostCenter costCenter = (CostCenter) iterator.next();
                if (costCenter.getId().equals(costCenterId)) {
                    for (CategoryExpense category : costCenter.getCategories()) {
                        fields.add(new GenericField(
                                category.getId(),
                                category.getName(),
                                0,
                                0,
                                visibility,
                                optionType
                        ));
                    }
                    break;
                }
            }
        }

        return fields;
    }

    private ArrayList buildCategoryAnswers() {
        ArrayList fields = new ArrayList();
        if (filter != null && filter instanceof ExpenseFilter) {
            ExpenseFilter expenseFilter = (ExpenseFilter) filter;
            if (expenseFilter.getCategory() != null) {
                String value = expenseFilter.getCategory().getKey();
                fields.add(new GenericFieldAnswer(
                        StringDecoder.decode(-9120006480337711760L),
                        value,
                        0,
                        StringDecoder.decode(-9120006518992417424L),
                        StringDecoder.decode(-9120006523287384720L)
                ));
            }

            // Adding the restored category answer to previousAnswers means the first form event
            // compares against the filled-in selection, so an unchanged restored choice does not
            // trigger a reload.
            previousAnswers.addAll(fields);
        }

        return fields;
    }

    private ArrayList buildCostCenterFields() {
        String optionType = StringDecoder.decode(-9120006381553463952L);
        String visibility = StringDecoder.decode(-9120006377258496656L);
        ArrayList fields = new ArrayList();

        Iterator iterator = costCenters.iterator();
        while (iterator.hasNext()) {
            CostCenter costCenter = (CostCenter) iterator.next();
            // The option label joins the center code and name with a decoded separator, while
            // findCostCenter later keeps only the name.
            String name = costCenter.getCode() + StringDecoder.decode(-9120006360078627472L) + costCenter.getName();
            fields.add(new GenericField(
                    costCenter.getId(),
                    name,
                    0,
                    0,
                    visibility,
                    optionType
            ));
        }

        return fields;
    }

    private ArrayList buildCostCenterAnswers() {
        ArrayList fields = new ArrayList();
        String filterValue = StringDecoder.decode(-9120006527582352016L);
        String name = StringDecoder.decode(-9120006566237057680L);
        String options = StringDecoder.decode(-9120006570532024976L);

        if (filter != null && filter instanceof ExpenseFilter) {
            ExpenseFilter expenseFilter = (ExpenseFilter) filter;
            if (expenseFilter.getCostCenter() != null) {
                String value = expenseFilter.getCostCenter().getKey();
                // The option id is the filter's cost center key; buildFormFields reads it back at
                // index 0 to decide which categories to offer.
                fields.add(new GenericFieldAnswer(filterValue, value, 0, name, options));
            }

            // Seeds previousAnswers so that the restored cost center is not treated as a change on
            // the first event.
            previousAnswers.addAll(fields);
        }

        return fields;
    }

    private BaseData findCostCenter(GenericFieldAnswer answer) {
        // Matches the answer's option id against center ids and stops at the first hit. The result
        // is null when the answer is null or no center has that id.
        BaseData center = null;

        if (answer != null) {
            Iterator iterator = costCenters.iterator();
            while (iterator.hasNext()) {
                CostCenter costCenter = (CostCenter) iterator.next();
                if (answer.getOptionId().equals(costCenter.getId())) {
                    center = new BaseData(costCenter.getId(), costCenter.getName());
                    break;
                }
            }
        }

        return center;
    }

    private ArrayList buildFromDateAnswers() {
        // Empty when there is no ExpenseFilter or its fromDate is empty; otherwise holds one
        // answer carrying the stored date.
        ArrayList answers = new ArrayList();
        String key = StringDecoder.decode(-9120006433093071504L);
        String value = StringDecoder.decode(-9120006471747777168L);
        String options = StringDecoder.decode(-9120006476042744464L);

        if (filter != null && filter instanceof ExpenseFilter) {
            ExpenseFilter expenseFilter = (ExpenseFilter) filter;
            if (!TextUtils.isEmpty(expenseFilter.getFromDate())) {
                answers.add(new GenericFieldAnswer(key, value, 0, expenseFilter.getFromDate(), options));
            }
        }

        return answers;
    }

    private ArrayList buildDateFields() {
        // Both date fields use this builder, so they get the same settings, including the
        // ten-years-back date from getDefaultDate and the current date.
        String id = StringDecoder.decode(-9120006214049739408L);
        String format = StringDecoder.decode(-9120006256999412368L);
        String visibility = StringDecoder.decode(-9120006252704445072L);
        String options = StringDecoder.decode(-9120006261294379664L);
        ArrayList fields = new ArrayList();
        fields.add(new GenericField(
                id,
                visibility,
                0,
                0,
                0,
                format,
                options,
                getDefaultDate(),
                DateUtils.currentDate(),
                null,
                null
        ));

        return fields;
    }

    private ArrayList buildToDateAnswers() {
        // Mirrors buildFromDateAnswers, using the filter's toDate.
        ArrayList answers = new ArrayList();
        String key = StringDecoder.decode(-9120006385848431248L);
        String value = StringDecoder.decode(-9120006424503136912L);
        String options = StringDecoder.decode(-9120006428798104208L);

        if (filter != null && filter instanceof ExpenseFilter) {
            ExpenseFilter expenseFilter = (ExpenseFilter) filter;
            if (!TextUtils.isEmpty(expenseFilter.getToDate())) {
                answers.add(new GenericFieldAnswer(key, value, 0, expenseFilter.getToDate(), options));
            }
        }

        return answers;
    }

    private ResponseGenericFields buildFormFields() {
        // The cost center answers are built before the category field because the restored cost
        // center id decides which categories are offered. The fields are then added in a fixed
        // order: description, cost center, category, from date, to date.
        ArrayList fields = new ArrayList();

        GenericField descriptionField = new GenericField(
                StringDecoder.decode(-9120005780258042512L),
                LanguageManager.translate(StringDecoder.decode(-9120005818912748176L)),
                0,
                0,
                1,
                StringDecoder.decode(-9120005840387584656L),
                StringDecoder.decode(-9120005844682551952L),
                buildDescriptionAnswers()
        );

        ArrayList costCenterAnswers = buildCostCenterAnswers();
        GenericField costCenterField = new GenericField(
                StringDecoder.decode(-9120005848977519248L),
                LanguageManager.translate(StringDecoder.decode(-9120005887632224912L)),
                5,
                0,
                1,
                StringDecoder.decode(-9120005939171832464L),
                StringDecoder.decode(-9120005943466799760L),
                costCenterAnswers,
                buildCostCenterFields()
        );

        // When no cost center is restored, this decoded default id is passed to
        // buildCategoryFields; otherwise the option id of the single restored answer is used.
        String currentCostCenterId = StringDecoder.decode(-9120005947761767056L);
        if (!costCenterAnswers.isEmpty()) {
            currentCostCenterId = ((GenericFieldAnswer) costCenterAnswers.get(0)).getOptionId();
        }

        ArrayList categoryAnswers = buildCategoryAnswers();
        GenericField categoryField = new GenericField(
                StringDecoder.decode(-9120005956351701648L),
                LanguageManager.translate(StringDecoder.decode(-9120005995006407312L)),
                5,
                0,
                1,
                StringDecoder.decode(-9120006033661112976L),
                StringDecoder.decode(-9120006037956080272L),
                categoryAnswers,
                buildCategoryFields(currentCostCenterId)
        );

        GenericField fromDateField = new GenericField(
                StringDecoder.decode(-9120006042251047568L),
                LanguageManager.translate(StringDecoder.decode(-9120006080905753232L)),
                7,
                0,
                1,
                StringDecoder.decode(-9120006123855426192L),
                StringDecoder.decode(-9120006128150393488L),
                buildFromDateAnswers(),
                buildDateFields()
        );

        GenericField toDateField = new GenericField(
                StringDecoder.decode(-9120006132445360784L),
                LanguageManager.translate(StringDecoder.decode(-9120006171100066448L)),
                7,
                0,
                1,
                StringDecoder.decode(-9120006205459804816L),
                StringDecoder.decode(-9120006209754772112L),
                buildToDateAnswers(),
                buildDateFields()
        );

        fields.add(descriptionField);
        fields.add(costCenterField);
        fields.add(categoryField);
        fields.add(fromDateField);
        fields.add(toDateField);

        ResponseGenericFields response = new ResponseGenericFields();
        response.setGenericFields(fields);

        return response;
    }

    private String getDefaultDate() {
        // Subtracts ten years from the current time and formats the result with a decoded pattern;
        // this is used for the date fields.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -10);
        return DateUtils.formatDate(calendar.getTime(), StringDecoder.decode(-9120006265589346960L));
    }

    private ArrayList buildDescriptionAnswers() {
        ArrayList answers = new ArrayList();
        String field = StringDecoder.decode(-9120006574826992272L);
        String value = StringDecoder.decode(-9120006613481697936L);
        String options = StringDecoder.decode(-9120006617776665232L);

        // Empty unless an ExpenseFilter with a non-empty description has been restored.
        if (filter != null && filter instanceof ExpenseFilter) {
            ExpenseFilter expenseFilter = (ExpenseFilter) filter;
            if (!TextUtils.isEmpty(expenseFilter.getDescription())) {
                answers.add(new GenericFieldAnswer(field, value, 0, expenseFilter.getDescription(), options));
            }
        }

        return answers;
    }

    @Override
    public void showLoading() {
        // Sets up the apply button and the clear title before loading; the form is built later in
        // showData.
        view.setupApplyButton();
        view.setupClearTitle();
        // Results come back through showData and finishLoading, or through errorService, because
        // attachView registered this presenter as the loader's view.
        loader.loadCostCenters();
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void restoreState(Bundle state) {
        // Must run before showData for the form to be filled in; the stored value is cast to
        // BaseFilter and may be any subclass.
        filter = (BaseFilter) state.getSerializable(StringDecoder.decode(-9120005672883860112L));
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public int getThemeColor() {
        ItemsView itemsView = view;
        return itemsView.getContext().getResources().getColor(R.color.expense_items_color);
    }

    @Override
    public void attachView(ItemsView view) {
        this.view = view;
        // A new loader is created on every attach, and its view is set to this presenter, not to
        // the ItemsView.
        loader = new CostCenterLoader(view.getContext());
        loader.setView(this);
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public void clearData() {
        FormView formView = (FormView) view.getViewById(254194947);
        // Refreshing straight after the reset sends the view a filter built from the cleared form.
        formView.resetAll();
        refresh();
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void showData(Object data) {
        // costCenters is replaced before the form is built, because the field builders iterate
        // over it.
        costCenters = ((ResponseExpenseCostcenter) data).getCenterCost();
        view.showList(buildFormItems());
    }

    @Override
    public void refresh() {
        // The category is resolved only within the selected cost center. For example, if the cost
        // center answer matches no center, costCenter is null, and the category is dropped even if
        // one was chosen.
        ArrayList answers = getFormValidation().getGenericFieldAnswers();
        GenericFieldAnswer description = findAnswer(answers, StringDecoder.decode(-9120006622071632528L));
        GenericFieldAnswer costCenterField = findAnswer(answers, StringDecoder.decode(-9120006660726338192L));
        GenericFieldAnswer categoryField = findAnswer(answers, StringDecoder.decode(-9120006699381043856L));
        GenericFieldAnswer fromDateField = findAnswer(answers, StringDecoder.decode(-9120006738035749520L));
        GenericFieldAnswer toDateField = findAnswer(answers, StringDecoder.decode(-9120006776690455184L));

        BaseData costCenter = findCostCenter(costCenterField);
        BaseData category = null;
        if (costCenter != null) {
            category = findCategory(categoryField, costCenter.getKey());
        }

        // These decoded defaults remain in place when the form has no answer for the description
        // or a date.
        String descriptionValue = StringDecoder.decode(-9120006815345160848L);
        String fromDateValue = StringDecoder.decode(-9120006819640128144L);
        String toDateValue = StringDecoder.decode(-9120006823935095440L);

        if (description != null) {
            descriptionValue = description.getValue();
        }

        if (fromDateField != null) {
            fromDateValue = fromDateField.getValue();
        }

        if (toDateField != null) {
            toDateValue = toDateField.getValue();
        }

        // Kept in filter, so a later rebuild of the form is filled in from these values.
        filter = new ExpenseFilter(descriptionValue, costCenter, category, fromDateValue, toDateValue);
        view.returnFilter((ExpenseFilter) filter);
    }
}
