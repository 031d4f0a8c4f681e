/*
 * Collects one numeric text value, with an error line shown under the input. The constructor
 * builds an EditText with id 1 whose key listener accepts only the characters in hintText, and
 * places a FieldContainer below the container with a ConstraintSet. bind applies colour, hint,
 * enabled state and the focus and touch listeners. Losing focus validates the text and notifies
 * the form. Every getAnswer reads the live text, and isValid checks that value against the field's
 * validation pattern and writes the result into the error line.
 */
package form.fields;

import app.databinding.FieldBinding;
import app.form.FieldController;
import app.form.FormController;
import app.form.FormField;
import app.util.LanguageManager;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintSet;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;
import java.util.UUID;
import java.util.regex.Pattern;

public class TextInputField implements FormField {

    /**
     * Public tag string for this field type.
     */
    public static final String TAG = strings.StringDecoder.decode(-9120076831902020240L);

    private final FormController callback;
    private final FieldController fieldActions;
    private final FieldBinding binding;


    private GenericField field;
    /**
     * Set by a failing isValid from the field name and the validation message. A passing check
     * leaves it unchanged.
     */
    private String error;
    private String alias;
    private final CharSequence allowedChars;
    /**
     * Despite the name, this string is passed to DigitsKeyListener as the set of accepted
     * characters. It is allowedChars appended to a fixed prefix.
     */
    private final String hintText;
    /**
     * Id of the error container, read by isValid to find it again. It stays 0 until addErrorView
     * runs.
     */
    private int dynamicViewId;

    public TextInputField(Context context, FormController callback, FieldController fieldActions) {

        this.callback = callback;
        this.fieldActions = fieldActions;
        this.error = strings.StringDecoder.decode(-9120076299326075536L);
        this.dynamicViewId = 0;
        this.allowedChars = strings.StringDecoder.decode(-9120076303621042832L);
        this.hintText = strings.StringDecoder.decode(-9120076316505944720L) + allowedChars;
        this.alias = strings.StringDecoder.decode(-9120076363750584976L);

        // Inflated without a parent. The root's tag points back to this object.
        binding = FieldBinding.inflate((LayoutInflater) context.getSystemService(strings.StringDecoder.decode(-9120076368045552272L)), null, false);
        binding.getRoot().setTag(this);

        setupViews();


    }



    private void setupViews() {
        EditText ed = new EditText(binding.getRoot().getContext());
        ed.setId(1);
        // The accepted characters come from hintText through the key listener, not from the input
        // type alone.
        ed.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        ed.setKeyListener(DigitsKeyListener.getInstance(hintText));
        // The keyboard's action key shows Done.
        ed.setImeOptions(EditorInfo.IME_ACTION_DONE);
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ed.setLayoutParams(params);

        addErrorView();
        binding.container.addView(ed);
        binding.container.setGravity(Gravity.CENTER);
    }

    /**
     * Lets outside code observe edits. Each call adds another watcher alongside those already
     * attached.
     */
    public void addTextWatcher(TextWatcher watcher) {
        EditText inputText = binding.container.findViewById(1);
        inputText.addTextChangedListener(watcher);
    }

    @Override
    public void setBadge(GenericFormBadge genericFormBadge) {

    }

    // Places the error view right below the input container
    private void addErrorView() {
        FieldContainer errorContainer = new FieldContainer(binding.getRoot().getContext());
        // ConstraintSet.connect and the later findViewById in isValid both need this id to be set
        // on the container.
        dynamicViewId = errorContainer.getId();
        binding.getRoot().addView(errorContainer);
        ConstraintSet constraintSet = new ConstraintSet();
        // Cloning the root's current constraints first keeps the other children's constraints when
        // applyTo writes the set back.
        constraintSet.clone(binding.getRoot());
        constraintSet.connect(errorContainer.getId(), ConstraintSet.TOP, binding.container.getId(), ConstraintSet.BOTTOM);
        constraintSet.connect(errorContainer.getId(), ConstraintSet.START, binding.getRoot().getId(), ConstraintSet.START);
        constraintSet.connect(errorContainer.getId(), ConstraintSet.END, binding.getRoot().getId(), ConstraintSet.END);
        constraintSet.applyTo(binding.getRoot());
    }

    private void refreshConditional() {
        if (field.getConditional() == 0) {
            fieldActions.setSectionVisible(true);
        } else {
            fieldActions.setSectionVisible(callback.isConditionMet(field));
        }
    }

    /**
     * Used in error messages. When the field has no name, a translated fallback label is used
     * instead.
     */
    private String getFieldName() {
        String fieldName = field.getName();
        if (TextUtils.isEmpty(fieldName)) {
            return LanguageManager.translate(strings.StringDecoder.decode(-9120076711642935952L));
        } else {
            return fieldName;
        }
    }


    private void onRemoveClicked(View view) {
        // Removes the whole field through the form controller.
        callback.removeField(fieldActions, this);
    }

    /**
     * On focus loss, resetType12 runs first, then validation updates the error line, then the form
     * refreshes and receives the change. Finally the input is made unfocusable, so only the next
     * touch, through onTouched, makes it focusable again.
     */
    private void onFocusChanged(EditText editText, View view, boolean hasFocus) {
        if (!hasFocus) {
            callback.resetType12();
            isValid();
            callback.refreshForm();
            callback.onFieldChanged(getGenericField());
            editText.setFocusable(false);
        }
    }


    private static boolean onTouched(EditText editText, View view, MotionEvent motionEvent) {
        editText.setFocusableInTouchMode(true);
        // Returning false leaves the touch unconsumed, so the EditText still handles it and takes
        // focus now that focusability is back.
        return false;
    }

    @Override
    public void bind(GenericField field) {
        this.field = field;
        refreshConditional();
        EditText editText = binding.container.findViewById(1);
        AppUtils.tintEditTextWithColor(editText, callback.getViewColor());
        // The field's placeholder wins. Otherwise the hint text is chosen by whether min is above
        // 0.
        String hint = field.getPlaceholder();

        if(TextUtils.isEmpty(hint)) {
            if(field.getMin() > 0) {
                hint = strings.StringDecoder.decode(-9120076436765029008L) + LanguageManager.translate(strings.StringDecoder.decode(-9120076445354963600L)) + strings.StringDecoder.decode(-9120076488304636560L);
            } else {
                hint = strings.StringDecoder.decode(-9120076496894571152L) + LanguageManager.translate(strings.StringDecoder.decode(-9120076505484505744L)) + strings.StringDecoder.decode(-9120076544139211408L);
            }
        }

        // A non-editable field disables the input, so it shows its value but takes no typing.
        editText.setEnabled(field.isEditable());
        editText.setHint(hint);
        binding.button.setOnClickListener(this::onRemoveClicked);
        // Both listeners are set again on every bind, replacing the earlier ones.
        editText.setOnFocusChangeListener((v, focused) -> onFocusChanged(editText, v, focused));
        editText.setOnTouchListener((v, event) -> onTouched(editText, v, event));
    }


    @Override
    public void setActionVisible(boolean enabled) {
        // Showing the remove button also resets the hint, still preferring the placeholder. Hiding
        // it leaves the hint as it is.
        if (enabled) {
            EditText editText = binding.container.findViewById(1);
            if (TextUtils.isEmpty(field.getPlaceholder())) {
                editText.setHint(strings.StringDecoder.decode(-9120076625743590032L) + LanguageManager.translate(strings.StringDecoder.decode(-9120076634333524624L)) + strings.StringDecoder.decode(-9120076672988230288L));
            } else {
                editText.setHint(field.getPlaceholder());
            }

            binding.button.setVisibility(View.VISIBLE);
        } else {
            binding.button.setVisibility(View.GONE);
        }
    }

    @Override
    public void clearAnswer() {

    }

    @Override
    public boolean hasValue() {
        // Reads the live text through getAnswer, so empty input means no value.
        return !TextUtils.isEmpty(getAnswer().getValue());
    }

    @Override
    public FieldController getFieldController() {
        return fieldActions;
    }

    @Override
    public String getError() {
        return error;
    }

    @Override
    public ArrayList getAnswers() {
        return null;
    }

    @Override
    public void setError(String alias) {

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
        // Pattern.matches must match the whole value. With the pattern "\d+", "12" passes and
        // "12a" fails. A pattern that is not valid regex throws PatternSyntaxException.
        if (!TextUtils.isEmpty(field.getValidation())) {
            FieldContainer errorContainer = binding.getRoot().findViewById(dynamicViewId);
            if (!TextUtils.isEmpty(getAnswer().getValue()) && Pattern.matches(field.getValidation(), getAnswer().getValue())) {
                // Passing replaces whatever message the error line showed with a fixed string.
                errorContainer.setError(strings.StringDecoder.decode(-9120076681578164880L));
                return true;
            } else {
                // Failing shows the field's validation message under the input and builds the
                // error text from the field name and that message.
                errorContainer.setError(field.getValidationMsg());
                error = strings.StringDecoder.decode(-9120076685873132176L) + getFieldName() + strings.StringDecoder.decode(-9120076698758034064L) + field.getValidationMsg();
                return false;
            }
        } else {
            // Without a pattern, any non-empty text is valid and the error line is left untouched.
            return !TextUtils.isEmpty(getAnswer().getValue());
        }
    }

    @Override
    public GenericField getGenericField() {
        return field;
    }

    @Override
    public void onHide() {

    }

    @Override
    public GenericFieldAnswer getAnswer() {
        // Builds a new answer from the current text on every call, so the answer reflects what is
        // typed right now.
        GenericFieldAnswer answer = new GenericFieldAnswer();
        answer.setFieldId(field.getId());
        EditText editText = binding.container.findViewById(1);
        // Every occurrence of one fixed string is replaced with another before the value is stored
        // in the answer.
        String value = editText.getText().toString().replace(strings.StringDecoder.decode(-9120076608563720848L), strings.StringDecoder.decode(-9120076617153655440L));
        answer.setValue(value);
        answer.setAlias(alias);
        return answer;
    }

    @Override
    public void activate() {
        EditText editText = binding.container.findViewById(1);
        // Focus must be requested before showSoftInput, which acts on the view that has focus.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) binding.getRoot().getContext().getSystemService(strings.StringDecoder.decode(-9120076552729146000L));
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }


    @Override
    public void setAnswer(GenericFieldAnswer ans) {
        EditText editText = binding.container.findViewById(1);
        // Sets only the text. This runs any watchers added through addTextWatcher but does not
        // validate or change focus.
        editText.setText(ans.getValue());
    }

    @Override
    public View getView() {
        return binding.getRoot();
    }
}
