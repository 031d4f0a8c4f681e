/*
 * Shows a numeric field whose value is computed from a list of operations over the values of other
 * form fields. bind stores the field definition and sets section visibility. clearAnswer, also
 * reached from onHide, runs each operation in order, feeding each result into the next starting
 * from 0. It writes the formatted total into a TextView created in setupView and notifies the
 * listener. getAnswer reads that text back into a GenericFieldAnswer tagged with the field id and
 * the current alias, so bind must run before any answer is read or computed.
 */
package app.form.calculated;

import com.valtevel.woworker.R;
import app.databinding.FieldBinding;

import app.util.AppUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import app.form.FieldController;
import app.form.FormField;
import app.form.FormController;

import app.formula.OperatorRegistry;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFieldOperation;
import com.valtevel.woworker.beans.GenericFormBadge;

import strings.StringDecoder;

import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

public class CalculatedFieldView implements FormField {

    private final FormController dataSource;
    private final OperatorRegistry calculator = new OperatorRegistry();
    private final FieldBinding binding;
    private final FieldController listener;
    private GenericField field;
    /**
     * Sent with every answer built by getAnswer; regenerateAlias replaces it with a random UUID
     * string.
     */
    private String alias = StringDecoder.decode(-9120075414562812560L);

    public CalculatedFieldView(Context context, FormController dataSource, FieldController listener) {
        this.dataSource = dataSource;
        this.listener = listener;
        // The system service is cast to LayoutInflater and used only to inflate the binding
        // without a parent, so the root is attached by whoever takes it from getView.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(StringDecoder.decode(-9120075418857779856L));
        binding = FieldBinding.inflate(inflater, null, false);
        // Tagging the root with this object lets code that holds only the root View get back to
        // the FormField.
        binding.getRoot().setTag(this);
        setupView();
    }

    @Override
    public boolean isValid() {
        // Filled means the result text is non-empty, which holds after any clearAnswer call since it
        // always writes a number.
        return !TextUtils.isEmpty(getAnswer().getValue());
    }

    private void updateVisibility() {
        // A conditional value of 0 marks the field as unconditional, so its section is always
        // shown; any other value leaves the decision to the form controller.
        if (field.getConditional() == 0) {
            listener.setSectionVisible(true);
        } else {
            listener.setSectionVisible(dataSource.isConditionMet(field));
        }
    }

    private float applyOperation(GenericFieldOperation operation, float value) {
        // A raw list, because it gathers whatever objects getFieldsById returns and hands them
        // untyped to the registry.
        ArrayList values = new ArrayList<>();
        ArrayList<String> fieldIds = operation.getFields();
        Float constant = operation.getConstant();

        // Values of every referenced field are appended in id order; with no ids the list stays
        // empty and only the constant and the running value reach the operator.
        if (fieldIds.size() > 0) {
            for (String id : fieldIds) {
                values.addAll(dataSource.getFieldsById(id));
            }
        }

        // value is the result of the previous operation, so the operator can combine it with this
        // operation's inputs.
        return calculator.evaluate(operation.getOperator(), values, constant, value);
    }

    private void setupView() {
        TextView calculatedTextView = new TextView(binding.getRoot().getContext());
        // the result view is found again by this id
        calculatedTextView.setId(1);
        calculatedTextView.setSingleLine(true);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(AppUtils.dpToPx(8), 0, AppUtils.dpToPx(8), 0);
        calculatedTextView.setLayoutParams(layoutParams);
        binding.container.addView(calculatedTextView);
        Drawable background = ResourcesCompat.getDrawable(binding.getRoot().getResources(), R.drawable.calculated_field_background, null);
        binding.getRoot().setBackground(background);
        // Keeps the row at least 44 dp tall even before any result text is written.
        binding.container.setMinimumHeight(AppUtils.dpToPx(44));

        binding.getRoot().setTag(this);
    }

    @Override
    public void onHide() {
        // Hiding recomputes and rewrites the result rather than emptying it, and the listener is
        // told of the change.
        clearAnswer();
    }

    @Override
    public ArrayList getAnswers() {
        return null;
    }

    @Override
    public void setBadge(GenericFormBadge badge) {
    }

    @Override
    public GenericFieldAnswer getAnswer() {
        // Reads the result TextView added in setupView; the field must already be bound, since its
        // id goes into the answer.
        TextView calculatedTextView  = binding.container.findViewById(1);
        GenericFieldAnswer answer = new GenericFieldAnswer();
        answer.setFieldId(field.getId());
        answer.setValue(calculatedTextView.getText().toString());
        answer.setAlias(alias);
        return answer;
    }

    @Override
    public boolean hasValue() {
        return !TextUtils.isEmpty(getAnswer().getValue());
    }

    @Override
    public void setError(String error) {
    }

    @Override
    public void setActionVisible(boolean isEditable) {
    }

    @Override
    public void regenerateAlias() {
        alias = UUID.randomUUID().toString();
    }

    @Override
    public String getError() {
        return null;
    }

    @Override
    public void activate() {
    }

    @Override
    public View getView() {
        return binding.getRoot();
    }

    @Override
    public void bind(GenericField field) {
        // Only stores the field and applies visibility; no calculation happens until onHide or
        // clearAnswer.
        this.field = field;
        updateVisibility();
    }

    @Override
    public FieldController getFieldController() {
        return listener;
    }

    @Override
    public GenericField getGenericField() {
        return field;
    }

    @Override
    public void setAnswer(GenericFieldAnswer answer) {
        TextView calculatedTextView  = binding.container.findViewById(1);
        // Writes the stored value as it is, with no recalculation and no notifyChanged call.
        calculatedTextView.setText(answer.getValue());
    }

    @Override
    public String getAlias() {
        return alias;
    }

    @Override
    public void clearAnswer() {
        float result = 0;
        // Operations run in list order, so with two operations the text shows evaluate(op2, …,
        // evaluate(op1, …, 0)). The condition is checked again for each operation, and if it fails
        // every time the result stays 0.
        for (GenericFieldOperation operation : field.getOperations()) {
            if (field.getConditional() != 0) {
                if (dataSource.isConditionMet(field)) {
                    result = applyOperation(operation, result);
                }
            } else {
                result = applyOperation(operation, result);
            }
        }
        TextView calculatedTextView  = binding.container.findViewById(1);
        // Formatted with the device default locale, so the decimal separator follows it;
        // notifyChanged then lets other fields react to the new value.
        calculatedTextView.setText(String.format(Locale.getDefault(), StringDecoder.decode(-9120075487577256592L), result));
        listener.notifyChanged();
    }
}
