package app.form;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;

import java.util.ArrayList;

import app.photo.AddPhotoListener;

/**
 * The form seen from its rows and field instances: conditions, triggers, adding and removing
 * instances, and the host screen. FormView implements it.
 */
public interface FormController {

    String getSessionId();

    Activity getActivity();

    int getViewColor();

    AddPhotoListener getIAddPhoto();

    /**
     * FormEventListener's default gives null here, so callers should allow for no intent.
     */
    Intent getIntent(GenericField field);

    /**
     * Told after an instance's answer changed.
     */
    void onFieldChanged(GenericField field);

    /**
     * Shows the fields that the chosen answers of the source field reveal, and hides the ones
     * they no longer reveal.
     */
    void applyTriggers(GenericField sourceField, ArrayList triggers);

    /**
     * A row can hold several instances, so one id may give several fields.
     */
    ArrayList getFieldsById(String id);

    void resetFieldsById(String id);

    /**
     * Recomputes the answers of the calculated (type 12) fields.
     */
    void resetType12();

    /**
     * Whether a conditional field is currently revealed by another field's answer.
     */
    boolean isConditionMet(GenericField field);

    /**
     * Adds an instance to the row, with the given answer or empty; for documents it opens the
     * file picker instead.
     */
    void onFieldAction(FieldController controller, GenericField field, GenericFieldAnswer answer);

    void copyFieldsToSection(ArrayList fields, FormField field);

    /**
     * Removes the instance from its row.
     */
    void removeField(FieldController row, FormField field);

    void showMessage(String title, String message);

    /**
     * Use after changes that a single row cannot redraw by itself.
     */
    void refreshForm();

    void openSignature(int step);

    void openLink(String link);

    int getDeliveryType();

    Uri getUriScreenshot();
}
