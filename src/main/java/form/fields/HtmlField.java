/*
 * Displays a bound field's placeholder text as rendered HTML, tinted with the field's own colors
 * when both are given, and takes no part in the answers. getAnswers gives an empty list, getAnswer
 * gives null, hasValue is false and isValid is true whatever the state. The section's visibility
 * follows the field's conditional flag, while the block itself hides whenever there is no text to
 * show.
 */
package form.fields;

import app.databinding.HtmlFieldBinding;
import app.form.FieldController;
import app.form.FormController;
import app.form.FormField;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;

import strings.StringDecoder;

import java.util.ArrayList;
import java.util.UUID;

public class HtmlField implements FormField {

    private final HtmlFieldBinding binding;
    private final FormController controller;
    private final FieldController fieldState;

    private GenericField genericField;
    /**
     * Starts from a fixed decoded value and becomes a random UUID after regenerateAlias; nothing
     * in this class attaches it to an answer.
     */
    private String alias = StringDecoder.decode(-9120075509052093072L);

    public HtmlField(Context context,
                     FormController formController,
                     FieldController fieldState
    ) {
        this.controller = formController;
        this.fieldState = fieldState;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(StringDecoder.decode(-9120075513347060368L));
        this.binding = HtmlFieldBinding.inflate(inflater, null, false);
        // Tagging the root with this object lets code that holds only the view reach the field.
        this.binding.getRoot().setTag(this);
    }

    /**
     * A conditional value of 0 means always visible; any other value defers to the controller's
     * check of the field's condition.
     */
    private void applyConditional() {
        if (genericField.getConditional() == 0) {
            fieldState.setSectionVisible(true);
        } else {
            fieldState.setSectionVisible(controller.isConditionMet(genericField));
        }
    }

    @Override
    public void clearAnswer() {

    }

    @Override
    public ArrayList getAnswers() {
        return new ArrayList(); // Esto NO se agregara en las respuestas
    }

    @Override
    public GenericFieldAnswer getAnswer() {
        return null;
    }

    /**
     * Always false, because this block never holds a user value.
     */
    @Override
    public boolean hasValue() {
        return false;
    }

    @Override
    public void setError(String error) {

    }

    @Override
    public void regenerateAlias() {
        alias = UUID.randomUUID().toString();
    }

    /**
     * Returns the same decoded text on every call, whatever the field's state and regardless of
     * setError, which does nothing.
     */
    @Override
    public String getError() {
        return StringDecoder.decode(-9120075582066537104L);
    }

    @Override
    public View getView() {
        return binding.getRoot();
    }

    /**
     * Section visibility is set through the field state first; the root's own visibility is then
     * decided separately from the placeholder text.
     */
    @Override
    public void bind(GenericField genericField) {
        this.genericField = genericField;

        applyConditional();

        String processedText = genericField.getPlaceholder();

        // TextUtils.isEmpty treats null and "" alike, so a field with no placeholder hides the
        // whole block.
        if (TextUtils.isEmpty(processedText)) {
            binding.getRoot().setVisibility(View.GONE);
        } else {
            binding.getRoot().setVisibility(View.VISIBLE);
            binding.text.setText(Html.fromHtml(processedText));

            // Colors are applied only when both are non-zero; for example, a set text color with a
            // background of 0 leaves both at the layout defaults. The background tint assumes the
            // layout gives the root a background drawable.
            if (genericField.getColor() != 0 && genericField.getColorBackground() != 0) {
                binding.text.setTextColor(genericField.getColor());
                binding.getRoot().getBackground().setColorFilter(genericField.getColorBackground(), PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    @Override
    public FieldController getFieldController() {
        return fieldState;
    }

    @Override
    public void activate() {

    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public GenericField getGenericField() {
        return genericField;
    }

    @Override
    public void onHide() {

    }

    @Override
    public void setAnswer(GenericFieldAnswer genericFieldAnswer) {

    }

    @Override
    public String getAlias() {
        return alias;
    }

    @Override
    public void setActionVisible(boolean visible) {

    }

    @Override
    public void setBadge(GenericFormBadge formBadge) {

    }
}
