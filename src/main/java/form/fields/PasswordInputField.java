/*
 * Masks what the user types by giving the tagged EditText the password transformation once the
 * scannable text field has bound the field.
 */
package form.fields;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import app.form.FieldController;
import app.form.FormController;

import com.valtevel.woworker.beans.GenericField;

public class PasswordInputField extends ScannableTextField {


    public PasswordInputField(Context context, FormController callback, FieldController fieldActions) {
        super(context, callback, fieldActions);
    }

    @Override
    public void bind(GenericField field) {
        super.bind(field);
        EditText input = binding.container.findViewWithTag(strings.StringDecoder.decode(-9120076260671369872L));
        // Only the display changes: getText still returns the plain characters, so any answer read
        // from this EditText holds the typed value.
        input.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
}
