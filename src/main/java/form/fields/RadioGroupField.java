/*
 * Shows a field's options as radio buttons and remembers the id of the checked one. bind rebuilds
 * the group from the field's options, reusing buttons already there and tagging each with its
 * option id. When a button becomes checked, its tag is looked up among the options, the id is
 * stored, and triggers and a change notice run. getAnswer builds a fresh answer from the stored id
 * and alias. setAnswer checks the matching button, which, once bind has set the listener, goes
 * through the same checked path.
 */
package form.fields;

import app.databinding.RadioFieldBinding;
import app.form.FieldController;
import app.form.FormController;
import app.form.FormField;
import app.util.AppLogger;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;
import java.util.UUID;

public class RadioGroupField implements FormField {

    private static final String TAG = strings.StringDecoder.decode(-9120080190566445712L);

    private final FormController callback;
    private final FieldController fieldActions;
    private final RadioFieldBinding binding;


    private GenericField field;
    /**
     * Replaced whenever a button becomes checked. No method here resets it, so a previous choice
     * persists across rebinds.
     */
    private String selectedOptionId;
    /**
     * Copied into every answer. regenerateAlias replaces it with a random UUID.
     */
    private String alias;

    public RadioGroupField(Context context, FormController callback, FieldController fieldActions) {
        this.callback = callback;
        this.fieldActions = fieldActions;
        this.selectedOptionId = strings.StringDecoder.decode(-9120079954343244432L);
        this.alias = strings.StringDecoder.decode(-9120079958638211728L);

        // Inflated without a parent. The root's tag points back to this object.
        binding = RadioFieldBinding.inflate((LayoutInflater) context.getSystemService(strings.StringDecoder.decode(-9120079962933179024L)), null, false);
        binding.getRoot().setTag(this);
    }


    private void refreshConditional() {
        if (field.getConditional() == 0) {
            fieldActions.setSectionVisible(true);
        } else {
            fieldActions.setSectionVisible(callback.isConditionMet(field));
        }
    }

    /**
     * Matches buttons to options by index: the child at index i is reused if present and created
     * otherwise. Three options get the ids 300, 301 and 302, and each button's tag holds its
     * option id for the lookup when it is checked.
     */
    private void bindOptions(ArrayList<GenericField> option) {
        // radio button ids start at 300
        int id = 300;
        for (int i = 0; i < option.size(); i++) {
            GenericField op = option.get(i);
            RadioButton radioButton;

            if (binding.radioGroup.getChildAt(i) == null) {
                radioButton = new RadioButton(binding.getRoot().getContext());
                binding.radioGroup.addView(radioButton);
            } else {
                radioButton = (RadioButton) binding.radioGroup.getChildAt(i);
            }
            radioButton.setText(op.getName());
            radioButton.setId(id);
            radioButton.setTag(op.getId());

            radioButton.setMinHeight(app.util.AppUtils.dpToPx(40));
            radioButton.setTextColor(binding.getRoot().getResources().getColor(R.color.text_dark));
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

            // New layout params replace any reused ones. The 4 dp top and bottom margins are then
            // set on those params.
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            radioButton.setLayoutParams(params);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) radioButton.getLayoutParams();
            lp.setMargins(0, app.util.AppUtils.dpToPx(4), 0, app.util.AppUtils.dpToPx(4));

            AppUtils.tintRadioButton(radioButton, callback.getViewColor());
            // On a non-editable field every button is disabled, so the user cannot change the
            // choice.
            radioButton.setEnabled(field.isEditable());
            id++;
        }

        if (binding.radioGroup.getChildCount() > option.size()) {
            // Extra children are removed from the end. With 5 children and 3 options, the loop
            // starts at index 5, where getChildAt returns null and the null check skips it, then
            // removes indices 4 and 3.
            for (int i = binding.radioGroup.getChildCount(); i >= option.size(); i--) {
                View view = binding.radioGroup.getChildAt(i);
                if (view != null) {
                    binding.radioGroup.removeView(view);
                }
            }
        }

        // Set again on each bind, replacing the earlier listener.
        binding.radioGroup.setOnCheckedChangeListener(this::onOptionChecked);
    }

    /**
     * Linear search over the field's options. It returns null when no id matches. The id must not
     * be null, because equals is called on it.
     */
    private GenericField findOptionById(String id) {
        for (GenericField option : field.getOptions()) {
            if (id.equals(option.getId())) {
                return option;
            }
        }

        return null;
    }


    private void onOptionChecked(RadioGroup radioGroup, int id) {
        // The id is the checked button's view id. Its tag, an option id, leads back to the option
        // object.
        View checkedButton = radioGroup.findViewById(id);
        String tag = (String) checkedButton.getTag();
        GenericField option = findOptionById(tag);
        selectedOptionId = option.getId();

        ArrayList<GenericField> values = new ArrayList<>();
        values.add(option);
        // applyTriggers takes a list, so the single chosen option is wrapped in one.
        callback.applyTriggers(field, values);
        callback.onFieldChanged(getGenericField());
    }

    /**
     * Checks each button whose tag equals the given id and unchecks the rest. A null id throws
     * NullPointerException on the first button, and setAnswer catches it.
     */
    private void checkOption(String optionId) {
        for (int i = 0; i < binding.radioGroup.getChildCount(); i++) {
            View view = binding.radioGroup.getChildAt(i);
            RadioButton button = (RadioButton) view;
            button.setChecked(optionId.equals(view.getTag()));
        }
    }

    @Override
    public void bind(GenericField field) {
        this.field = field;
        refreshConditional();
        bindOptions(field.getOptions());
    }

    @Override
    public void setActionVisible(boolean enabled) {

    }

    @Override
    public void clearAnswer() {

    }

    @Override
    public boolean hasValue() {
        // True when the stored option id is non-empty. Before any button is checked, the result
        // depends on the constructor's starting value.
        return !TextUtils.isEmpty(getAnswer().getOptionId());
    }

    @Override
    public FieldController getFieldController() {
        return fieldActions;
    }

    @Override
    public String getError() {
        return null;
    }

    @Override
    public ArrayList getAnswers() {
        return null;
    }

    @Override
    public void setError(String s) {

    }

    @Override
    public void regenerateAlias() {
        alias = UUID.randomUUID().toString();
    }

    @Override
    public String getAlias() {
        return alias;
    }

    @Override
    public boolean isValid() {
        // Same test as hasValue: a non-empty stored option id is enough.
        return !TextUtils.isEmpty(getAnswer().getOptionId());
    }

    @Override
    public GenericField getGenericField() {
        return field;
    }

    @Override
    public void onHide() {

    }

    @Override
    public void activate() {

    }

    @Override
    public GenericFieldAnswer getAnswer() {
        // A new answer is built on every call, so the caller cannot change this field's state
        // through it.
        GenericFieldAnswer answer = new GenericFieldAnswer();
        answer.setFieldId(field.getId());
        answer.setOptionId(selectedOptionId);
        answer.setAlias(alias);

        return answer;
    }

    @Override
    public void setAnswer(GenericFieldAnswer ans) {
        // Any exception from checkOption, such as one caused by a null option id, is logged and
        // swallowed. Buttons already handled stay as set.
        try {
            checkOption(ans.getOptionId());
        } catch (Exception e) {
            AppLogger.logError(strings.StringDecoder.decode(-9120080031652655760L), strings.StringDecoder.decode(-9120080139026838160L), e);
        }
    }

    @Override
    public void setBadge(GenericFormBadge genericFormBadge) {

    }

    @Override
    public View getView() {
        return binding.getRoot();
    }
}
