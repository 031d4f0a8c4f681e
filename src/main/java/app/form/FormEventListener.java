package app.form;

import android.content.Intent;

import com.valtevel.woworker.beans.GenericField;

/**
 * Lets the screen that hosts a FormView follow its answers.
 */
public interface FormEventListener {

    void onFieldUpdated(GenericField field);

    /**
     * The intent the host wants started for the field; hosts that start none keep this default.
     */
    default Intent getIntent(GenericField field) {
        // Null means the host starts nothing for this field.
        return null;
    }
}
