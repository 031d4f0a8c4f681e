/*
 * Multi-select field built on ProductPickerField: activate passes the bound parent field, the
 * section's current answers and the view color to the list screen through ArgumentStore. When the
 * screen returns result code 151 with options, the controller resets this field's entries, copies
 * the options into the section, applies triggers and reports the change. Chosen options come back
 * as answers through setAnswer, which collects them, rewrites their ids and alias, and shows their
 * names as a one-line summary. isValid requires at least one answer and checks the entered
 * quantity for options that have a range.
 */
package form.fields;

import com.valtevel.woworker.R;
import app.base.BaseActivity;
import app.form.FieldController;
import app.form.FormController;
import app.util.LanguageManager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.ui.forms.GenericListProductsActivity;

import androidx.activity.result.ActivityResult;
import app.storage.ArgumentStore;
import strings.StringDecoder;

import java.util.ArrayList;

public class MultiOptionField extends ProductPickerField {

    private final FormController controller;
    private final FieldController fieldState;
    /**
     * Holds GenericFieldAnswer objects; setAnswer adds to it, onHide empties it, and getAnswers
     * hands out the live list itself.
     */
    private final ArrayList selectedAnswers;
    private GenericField parentField;

    public MultiOptionField(Context context, FormController formController, FieldController fieldState) {
        super(context, formController, fieldState);

        this.controller = formController;
        this.fieldState = fieldState;

        selectedAnswers = new ArrayList();
    }

    /**
     * The separator goes between names only, because it is added only once the builder already has
     * text; answers for A and B give A, separator, B. setAnswer adds only answers that carry an
     * original field, so selected is not null here.
     */
    private StringBuilder buildSelectedNames() {

        StringBuilder builder = new StringBuilder();

        for (GenericFieldAnswer answer : (ArrayList<GenericFieldAnswer>) selectedAnswers) {

            GenericField selected = answer.getOriginalField();

            if (!TextUtils.isEmpty(builder)) {
                builder.append(StringDecoder.decode(-9120079018040373904L));
            }

            builder.append(selected.getName());
        }

        return builder;
    }

    private void onOptionsResult(ActivityResult result) {

        // Any other result code, or a missing or empty options list, leaves the section as it was.
        if (result.getResultCode() == 151) {

            ArrayList options = (ArrayList) ArgumentStore.get(StringDecoder.decode(-9120078940730962576L));

            if (options != null && options.size() > 0) {

                // Old entries for this field's id are reset before the new options are copied in;
                // triggers then run with the same options, and the change is reported last.
                controller.resetFieldsById(getGenericField().getId());
                controller.copyFieldsToSection(options, this);
                controller.applyTriggers(getGenericField(), options);
                controller.onFieldChanged(getGenericField());
            }
        }
    }

    @Override
    public ArrayList getAnswers() {
        return selectedAnswers;
    }

    @Override
    public boolean hasValue() {
        return !selectedAnswers.isEmpty();
    }

    @Override
    public void bind(GenericField genericField) {
        super.bind(genericField);

        // Kept so that activate(), onHide() and setAnswer() can reach the parent's id and options
        // after binding.
        parentField = genericField;
    }

    @Override
    public void activate() {

        // parentField must already be set by bind, and the view's context must be a BaseActivity
        // or the cast below throws.
        Intent intent = new Intent(binding.getRoot().getContext(), GenericListProductsActivity.class);

        // Clearing first means nothing left from an earlier launch reaches the list screen
        // alongside the three new entries.
        ArgumentStore.clear();
        ArgumentStore.put(StringDecoder.decode(-9120078790407107216L), parentField);
        ArgumentStore.put(StringDecoder.decode(-9120078837651747472L), fieldState.getFieldAnswersInSection());
        ArgumentStore.put(StringDecoder.decode(-9120078914961158800L), controller.getViewColor());

        ((BaseActivity) binding.getRoot().getContext()).launchActivity(intent, result -> onOptionsResult(result));
    }

    @Override
    public boolean isValid() {

        // With no answers the field is invalid; once any check sets the flag to false, no later
        // option sets it back to true.
        boolean isValid = false;

        if (!selectedAnswers.isEmpty()) {

            isValid = true;

            for (GenericFieldAnswer answer : (ArrayList<GenericFieldAnswer>) selectedAnswers) {

                GenericField selected = answer.getOriginalField();

                if (hasRange(selected)) {

                    // Every ranged option reads the same EditText, the one with id 2 in the
                    // container.
                    EditText editText = binding.container.findViewById(2);

                    // Empty text sets only the error text; the below-minimum and above-maximum
                    // cases also show it as a toast. With min 2 and max 5, "1" fails, "3" passes
                    // and "7" fails. Text that is not a whole number makes parseInt throw
                    // NumberFormatException.
                    if (TextUtils.isEmpty(editText.getText().toString())) {
                        isValid = false;
                        error = LanguageManager.translate(StringDecoder.decode(-9120079030925275792L)) + StringDecoder.decode(-9120079116824621712L) + selected.getMin() + StringDecoder.decode(-9120079125414556304L) + selected.getName();
                    } else if (Integer.parseInt(editText.getText().toString()) < selected.getMin()) {
                        isValid = false;
                        error = LanguageManager.translate(StringDecoder.decode(-9120079134004490896L)) + StringDecoder.decode(-9120079219903836816L) + selected.getMin() + StringDecoder.decode(-9120079228493771408L) + selected.getName();

                        Toast.makeText(binding.getRoot().getContext(), error, Toast.LENGTH_SHORT).show();
                    } else if (Integer.parseInt(editText.getText().toString()) > selected.getMax()) {
                        isValid = false;
                        error = LanguageManager.translate(StringDecoder.decode(-9120079237083706000L)) + StringDecoder.decode(-9120079322983051920L) + selected.getMax() + StringDecoder.decode(-9120079331572986512L) + selected.getName();

                        Toast.makeText(binding.getRoot().getContext(), error, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

        return isValid;
    }

    @Override
    public void onHide() {
        super.onHide();

        // Clearing the answers and deselecting every option of the parent means the next
        // activation starts with nothing picked; bind must have run, since parentField is read
        // unguarded.
        selectedAnswers.clear();

        for (GenericField field : parentField.getOptions()) {
            field.setSelected(false);
        }
    }

    @Override
    public void setAnswer(GenericFieldAnswer genericFieldAnswer) {

        // Answers with no original field are ignored entirely, with no change to the list or the
        // summary.
        GenericField restoredField = genericFieldAnswer.getOriginalField();

        if (restoredField != null) {
            selectedAnswers.add(genericFieldAnswer);

            TextView textView = binding.container.findViewById(1);
            // The summary is rebuilt from all answers collected so far and cut to one ellipsized
            // line.
            textView.setText(buildSelectedNames());
            textView.setTextColor(binding.getRoot().getResources().getColor(R.color.story_summary_text_read_only));
            textView.setGravity(Gravity.START);
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);

            // The answer is rewritten in place so that it points at the parent field, records
            // which option it came from and carries this field's current alias.
            genericFieldAnswer.setFieldId(parentField.getId());
            genericFieldAnswer.setOptionId(restoredField.getId());
            genericFieldAnswer.setOriginalField(restoredField);
            genericFieldAnswer.setAlias(alias);

            controller.resetType12();
        }
    }

}
