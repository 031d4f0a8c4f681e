package app.form;

import android.view.View;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;

import java.util.ArrayList;

/**
 * One input instance of a generic form field. A FieldController row holds one or more of them,
 * and the FormView reads their answers when the form is validated.
 */
public interface FormField {

    /**
     * Resets what the instance computes or holds for a new or re-triggered answer. Calculated
     * fields recompute their result here.
     */
    void clearAnswer();

    /**
     * The answers of instances that give several at once, or null for single-answer instances.
     */
    ArrayList getAnswers();

    /**
     * The single answer. Instances that give several at once return them through getAnswers.
     */
    GenericFieldAnswer getAnswer();

    /**
     * Whether the instance holds an answer now; it may be false after clearAnswer or onHide.
     */
    boolean hasValue();

    /**
     * Shows an error message (for example one returned by the server) under the input.
     */
    void setError(String error);

    void regenerateAlias();

    String getError();

    View getView();

    /**
     * Binds the instance to its generic field. It must run before any answer is read.
     */
    void bind(GenericField field);

    FieldController getFieldController();

    /**
     * Opens the instance's input, such as a picker or the keyboard.
     */
    void activate();

    /**
     * Checked when the form is validated; the message for a failure comes from getError.
     */
    boolean isValid();

    GenericField getGenericField();

    /**
     * Called when the row that holds the instance is hidden, so the instance drops its answer.
     */
    void onHide();

    /**
     * Like every answer access, this needs bind to have run first.
     */
    void setAnswer(GenericFieldAnswer answer);

    String getAlias();

    /**
     * Shows or hides the instance's action button, which removes or clears the instance.
     */
    void setActionVisible(boolean visible);

    void setBadge(GenericFormBadge badge);
}
