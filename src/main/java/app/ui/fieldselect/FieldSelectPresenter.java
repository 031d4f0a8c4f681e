/*
 * Drives a screen that lists a field's options and lets the user pick one, open nested options, or
 * mark several. The constructor reads its inputs from ArgumentStore, themes and titles the view,
 * marks options already answered, and shows the option list through an OptionsAdapter whose row
 * clicks come back to onItemClick. Two parallel lists track the choice: selectedFields holds
 * option objects for membership tests, and selectedItems holds what confirm sends back. filter
 * rebuilds the shown list from allOptions, while selectAll and deselectAll act only on the rows
 * currently shown.
 */
package app.ui.fieldselect;

import com.valtevel.woworker.R;
import strings.StringDecoder;

import app.util.LanguageManager;

import android.view.View;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.storage.ArgumentStore;

import java.util.ArrayList;

public class FieldSelectPresenter implements SelectionActions {

    /**
     * selectedItems is the result passed to sendResult, and selectedFields holds the matching
     * option objects used by contains checks; entries are added and removed in pairs except in
     * restoreAnswers.
     */
    private final ArrayList selectedItems = new ArrayList<>();
    private final ArrayList selectedFields = new ArrayList<>();

    private final FieldSelectView view;

    private final ViewAttacher attacher;

    private ArrayList answers = new ArrayList<>();

    private ArrayList allOptions = new ArrayList<>();

    private GenericField parentField;
    private GenericField field;

    private OptionsAdapter adapter;

    private int color;

    public FieldSelectPresenter(FieldSelectView view) {
        this.view = view;
        this.attacher = new FailureForwarder();

        this.attacher.attach(this);

        // Arguments are read first because color, field and parentField feed every later step;
        // restoreAnswers runs before showOptions so the first bind already shows selected rows.
        readArguments();

        view.setThemeColor(color);
        view.setTitle(parentField.getName());

        restoreAnswers();

        parentField.getFormGenericService();

        allOptions = parentField.getOptions();

        showOptions(allOptions);
    }

    /**
     * The option comes from the row tag set in OptionsAdapter. Options with sub-options open a
     * nested screen whatever the field type. Otherwise type 11, the value isMultiSelect tests,
     * toggles the option, type 996 goes to openSubForm, and every other type returns the single
     * option to the view.
     */
    private void onItemClick(View v) {
        final GenericField option = (GenericField) v.getTag();

        if (option.getOptions().size() > 0) {
            view.openOptions(field, prepareForm(option), answers);

        } else if (field.getType() == 996) {
            openSubForm(option);
        } else if (field.getType() == 11) {
            toggleOption(option);
        } else {
            view.returnField(option);
        }
    }

    /**
     * Returns the position in selectedItems of the first item with this id, or 0 when none
     * matches.
     */
    private int indexOfId(String id) {

        int index = 0;

        for (int i = 0; selectedItems.size() > i; i++) {
            if (((GenericField) selectedItems.get(i)).getId().equals(id)) {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * Searches parentField's options rather than the displayed list, and returns null when no id
     * matches.
     */
    private GenericField findOptionById(String id) {
        GenericField result = null;

        for(GenericField current: parentField.getOptions()) {
            if(current.getId().equals(id)) {
                result = current;
                break;
            }
        }

        return result;
    }


    private void openSubForm(GenericField option) {

        parentField.getFormGenericService();
        // Always ends in a NullPointerException.
        throw null;
    }

    private GenericField prepareForm(GenericField option) {

        parentField.getFormGenericService();

        return option;
    }

    /**
     * A non-empty list shows a message with the error flag off and fills the adapter, creating it
     * on the first such call. An empty list only shows a message with the error flag on and leaves
     * the adapter untouched, so the earlier rows stay bound, and before any non-empty list the
     * adapter stays null.
     */
    private void showOptions(ArrayList options) {

        if (options.size() > 0) {

            view.showMessage(LanguageManager.translate(StringDecoder.decode(-9120315284191326864L)), false);

            if (adapter == null) {
                adapter = new OptionsAdapter(view.getActivity(), options, color, this::onItemClick);

                view.getRecyclerView().setAdapter(adapter);
            } else {
                adapter.setData(options);
            }
        } else {
            view.showMessage(LanguageManager.translate(StringDecoder.decode(-9120315361500738192L)), true);
        }
    }

    private void toggleOption(GenericField option) {

        if (selectedFields.contains(option)) {

            selectedItems.remove(indexOfId(option.getId()));
            selectedFields.remove(option);

            findOptionById(option.getId()).setSelected(!option.isSelected());
        } else {
            // Adding is refused once the count equals field.getMax(); with max 3 and three already
            // chosen, a fourth tap shows a warning ending in 3.
            if (selectedFields.size() == field.getMax()) {

                view.showWarning(LanguageManager.translate(StringDecoder.decode(-9120315541889364624L)) + StringDecoder.decode(-9120315632083677840L) + field.getMax());
            } else {

                selectedItems.add(option);
                selectedFields.add(option);

                findOptionById(option.getId()).setSelected(!option.isSelected());
            }
        }

        // The adapter is reset to all of parentField's options, so a filtered list is replaced by
        // the full one after each toggle.
        adapter.setData(parentField.getOptions());
    }

    private void readArguments() {

        color = (int) ArgumentStore.getOrDefault(StringDecoder.decode(-9120315073737929360L), view.getContext().getResources().getColor(R.color.tickets_default_color));
        field = (GenericField) ArgumentStore.get(StringDecoder.decode(-9120315099507733136L));
        parentField = (GenericField) ArgumentStore.get(StringDecoder.decode(-9120315146752373392L));

        if (parentField == null) {
            parentField = field;
        }

        answers = (ArrayList) ArgumentStore.get(StringDecoder.decode(-9120315206881915536L));
    }

    private void selectAll() {

        for (GenericField option : (ArrayList<GenericField>) adapter.getItems()) {
            if (!selectedFields.contains(option)) {

                selectedItems.add(option);
                selectedFields.add(option);

                findOptionById(option.getId()).setSelected(!option.isSelected());
            }
        }

        adapter.setData(parentField.getOptions());
    }

    private void restoreAnswers() {
        // Each answer's original field goes into selectedItems even when no option has its id,
        // while selectedFields gets only the matches; three answers with two matches leave 3 and 2
        // entries.
        if (answers != null && answers.size() > 0) {


            for (GenericFieldAnswer answer : (ArrayList<GenericFieldAnswer>) answers) {
                selectedItems.add(answer.getOriginalField());

                final GenericField option = findOptionById(answer.getOptionId());

                if (option != null) {
                    selectedFields.add(option);
                    option.setSelected(true);
                }
            }
        }
    }

    private void deselectAll() {

        for (GenericField option : (ArrayList<GenericField>) adapter.getItems()) {
            if (selectedFields.contains(option)) {

                selectedItems.remove(indexOfId(option.getId()));
                selectedFields.remove(option);

                findOptionById(option.getId()).setSelected(!option.isSelected());
            }
        }

        adapter.setData(parentField.getOptions());
    }

    @Override
    public void confirm() {
        // The minimum is checked against selectedFields, but selectedItems is what gets sent.
        if (selectedFields.size() < field.getMin()) {

            view.showWarning(LanguageManager.translate(StringDecoder.decode(-9120315438810149520L)));
        } else {

            view.sendResult(selectedItems);

        }
    }

    @Override
    public void toggleSelectAll() {
        // Compares against the rows currently shown: with 5 rows and 5 selections it deselects,
        // and with 5 rows and 4 it selects the remaining one.
        if (selectedFields.size() == adapter.getItems().size()) {
            deselectAll();
        } else {
            selectAll();
        }
    }

    @Override
    public boolean isMultiSelect() {
        return field.getType() == 11;
    }

    @Override
    public void filter(String query, boolean submit) {

        if (adapter != null) {
            // A submit with exactly one row acts on that row directly, passing it as both parent
            // and option when it has sub-options.
            if (adapter.getItemCount() == 1 && submit) {
                if (((GenericField) adapter.getItems().get(0)).getOptions().size() > 0) {
                    view.openOptions(((GenericField) adapter.getItems().get(0)), ((GenericField) adapter.getItems().get(0)), answers);
                } else {
                    view.returnField(((GenericField) adapter.getItems().get(0)));
                }
            } else {

                ArrayList filtered = new ArrayList<GenericField>();

                // Matching is a case-insensitive substring test on name or description, always
                // against allOptions rather than the current list.
                for (GenericField option : (ArrayList<GenericField>) allOptions) {
                    if (option.getName().toLowerCase().contains(query.toLowerCase()) || option.getDescription().toLowerCase().contains(query.toLowerCase())) {
                        filtered.add(option);
                    }
                }

                showOptions(filtered);
            }
        }
    }

    @Override
    public boolean canSelectAll() {
        parentField.getFormGenericService();
        // True only for type 11 with max at least the option count, for example max 5 with 4
        // options; selectAll itself does no max check.
        return field.getType() == 11 && field.getMax() >= parentField.getOptions().size();
    }

    @Override
    public void errorService(HappyException error) {
        view.errorService(error);

        view.showMessage(LanguageManager.translate(StringDecoder.decode(-9120315640673612432L)), true);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();

    }
}
