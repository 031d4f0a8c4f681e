/*
 * Shows a field's options as a vertical column of checkboxes that behave as a single choice. The
 * id of the chosen option is taken from the clicked box's tag and kept in selectedOption. bind
 * stores the field, sets the section's visibility from its conditional and rebuilds the boxes.
 * Each click goes through onOptionToggled, which updates selectedOption, re-checks the boxes and
 * tells the presenter. getAnswer packs selectedOption and the alias into a GenericFieldAnswer,
 * hasValue and isValid judge the field by that answer's option id, and setAnswer restores a saved
 * choice onto the boxes.
 */
package form.fields;

import app.util.AppLogger;
import app.util.AppUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import app.form.FieldController;
import app.form.FormController;
import app.form.FormField;

import strings.StringDecoder;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;
import com.valtevel.woworker.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Objects;
import java.util.UUID;

public class CheckboxGroupField implements FormField {
    private static final String optionTag = StringDecoder.decode(-9120078610018480784L);
    private GenericField field;
    private final LinearLayout container;
    /**
     * Holds the chosen option id, which getAnswer, hasValue and isValid all read; onOptionToggled,
     * onHide and setAnswer are the only writers.
     */
    private String selectedOption = StringDecoder.decode(-9120078425334887056L);
    private String alias = StringDecoder.decode(-9120078429629854352L);
    private final FormController presenter;
    private final FieldController listener;

    public CheckboxGroupField(Context context, FormController presenter, FieldController listener) {
        this.presenter = presenter;
        this.listener = listener;
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        // The container carries this field as its tag, so code holding only the view can get back
        // to the field object.
        container.setTag(this);
    }

    private void updateConditional() {
        // A conditional of 0 makes the section always visible; any other value defers to the
        // presenter's condition check for this field.
        if (field.getConditional() == 0) {
            listener.setSectionVisible(true);
        } else {
            listener.setSectionVisible(presenter.isConditionMet(field));
        }
    } //end updateConditional

    private void onOptionToggled(CheckBox checkBox) {
        String optionId = (String) checkBox.getTag();
        // CheckBox toggles its own checked state before its click listener runs, so clicking the
        // box already chosen has already unchecked it on screen; this branch resets the stored id
        // to match.
        if (selectedOption.equals(optionId)) {
            selectedOption = StringDecoder.decode(-9120078433924821648L);
        } else {
            selectedOption = (String) checkBox.getTag();
            // checkOption checks the clicked box and unchecks every other one, which is what turns
            // the group into a single choice.
            checkOption(selectedOption);
        }
        // The presenter is notified on both branches, so deselecting also counts as a change.
        presenter.onFieldChanged(field);
    } //end onOptionToggled

    private void buildOptions(ArrayList options) {
        // Old boxes are removed first so that a repeated bind does not stack a second set of
        // options.
        container.removeAllViews();
        // View ids count upward from 200, one per option, so three options get the ids 200, 201
        // and 202.
        int identifierBase = 200;

        // The raw list is cast element by element, so any element that is not a GenericField
        // throws ClassCastException here.
        for (GenericField option : (ArrayList<GenericField>) options) {
            CheckBox checkBox = new CheckBox(container.getContext());
            checkBox.setText(option.getName());
            checkBox.setId(identifierBase);
            // The tag carries the option id that onOptionToggled reads back and that checkOption
            // compares against.
            checkBox.setTag(option.getId());
            checkBox.setMinHeight(AppUtils.dpToPx(40));
            checkBox.setTextColor(container.getResources().getColor(R.color.colorDarkFont));
            checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            checkBox.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) checkBox.getLayoutParams();
            layoutParams.setMargins(0, AppUtils.dpToPx(4), 0, AppUtils.dpToPx(4));
            ViewUtils.tintCheckBox(checkBox);
            container.addView(checkBox);
            checkBox.setOnClickListener(v -> onOptionClick(checkBox, v));
            identifierBase++;
        }
    } //end buildOptions

    private void onOptionClick(CheckBox checkBox, View v) {
        onOptionToggled(checkBox);
    }

    private void checkOption(String checkId) {
        // Every child is cast to CheckBox, which holds because buildOptions adds nothing else to
        // the container. The box whose tag equals checkId is checked and all others are unchecked,
        // so an id that matches no box unchecks them all.
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            ((CheckBox) child).setChecked(checkId.equals(child.getTag()));
        }
    } //end checkOption

    @Override
    public void clearAnswer() {

    } //end release

    @Override
    public ArrayList getAnswers() {
        return null;
    } //end getAnswers

    @Override
    public GenericFieldAnswer getAnswer() {
        GenericFieldAnswer fieldAnswer = new GenericFieldAnswer();
        fieldAnswer.setFieldId(field.getId());

        String optionId = selectedOption;
        // With exactly one option and nothing chosen, the option id is replaced by a decoded
        // constant instead of being left empty.
        if (field.getOptions().size() == 1 && optionId.isEmpty()) {
            optionId = StringDecoder.decode(-9120078438219788944L);
        }
        fieldAnswer.setOptionId(optionId);
        fieldAnswer.setAlias(alias);

        return fieldAnswer;
    } //end getAnswer

    @Override
    public boolean hasValue() {
        // hasValue builds a full answer, so it sees the same single-option substitution as
        // getAnswer.
        return !TextUtils.isEmpty(getAnswer().getOptionId());
    } //end hasValue

    @Override
    public void setError(String error) {

    } //end setError

    @Override
    public void regenerateAlias() {
        // Each call makes a fresh random UUID, and getAnswer attaches the current alias to every
        // answer.
        alias = UUID.randomUUID().toString();
    } //end regenerateAlias

    @Override
    public String getError() {
        return null;
    } //end getError

    @Override
    public View getView() {
        return this.container;
    } //end getView

    @Override
    public void bind(GenericField field) {
        this.field = field;
        // Visibility is decided from the newly stored field before the boxes are built.
        updateConditional();
        buildOptions(field.getOptions());
    } //end setField

    @Override
    public FieldController getFieldController() {
        return listener;
    } //end getController

    @Override
    public void activate() {

    } //end activate

    @Override
    public boolean isValid() {
        String answer = getAnswer().getOptionId();
        return !TextUtils.isEmpty(answer);
    } //end isValid

    @Override
    public GenericField getGenericField() {
        return field;
    } //end getField

    @Override
    public void onHide() {
        // Only the stored id is reset; the boxes keep whatever checked state they had.
        selectedOption = StringDecoder.decode(-9120078605723513488L);
    } //end clear

    @Override
    public void setAnswer(GenericFieldAnswer answer) {
        try {
            // requireNonNull throws on a null option id, and a null answer also throws. Either
            // exception is caught below and logged, and the previous selection stays in place.
            selectedOption = Objects.requireNonNull(answer.getOptionId());
            checkOption(answer.getOptionId());
        } catch (Exception e) {
            AppLogger.logError(StringDecoder.decode(-9120078446809723536L), StringDecoder.decode(-9120078554183905936L), e);
        }
    } //end setAnswer

    @Override
    public String getAlias() {
        return alias;
    } //end getAlias

    @Override
    public void setActionVisible(boolean visible) {

    } //end setActionVisible

    @Override
    public void setBadge(GenericFormBadge badge) {

    } //end setBadge
}
