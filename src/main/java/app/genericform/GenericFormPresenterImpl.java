/*
 * Drives the generic contact form. restoreState may load an earlier GenericFormData, and initView
 * then sets hasData, which decides whether the four answer getters pre-fill fields and whether
 * edit options appear. submit reads the view's validation result, picks the four answers by fixed
 * field ids and, when mail or phone is present, builds the data and returns it to the view;
 * otherwise it shows an alert. restoreState must run before initView, because hasData is computed
 * only there.
 */
package app.genericform;

import com.valtevel.woworker.R;
import app.util.LanguageManager;

import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormValidation;

import java.util.ArrayList;

public class GenericFormPresenterImpl implements GenericFormPresenter {
    private final GenericFormView view;
    /**
     * Stays null until restoreState finds saved data or submit builds new data; dispatchData may
     * return it as null.
     */
    private GenericFormData data = null;
    /**
     * Read by the getters before data, so they return empty lists if initView has not run.
     */
    private boolean hasData;

    public GenericFormPresenterImpl(GenericFormView view) {
        this.view = view;
    }

    // Returns the value of the last answer whose field id matches, or null.
    private String findAnswer(ArrayList answers, String idField) {
        GenericFieldAnswer response = null;

        // Every answer is scanned and later matches overwrite earlier ones, so two answers for one
        // id with values "A" then "B" return "B".
        for (GenericFieldAnswer answer : (ArrayList<GenericFieldAnswer>) answers) {
            if (idField.equals(answer.getFieldId())) {
                response = answer;
            }
        }

        return (response != null ? response.getValue() : null);
    }

    @Override
    public void submit() {
        GenericFormValidation validation = view.getValidation();
        String errors = validation.getErrors();
        ArrayList<GenericFieldAnswer> answers = validation.getGenericFieldAnswers();
        if (TextUtils.isEmpty(errors)) {
            // Name and last name may come back null here; GenericFormData turns them into empty
            // strings.
            String nameAnswer = findAnswer(answers, "15165665");
            String lastNameAnswer = findAnswer(answers, "15165666");
            String mailAnswer = findAnswer(answers, "15165667");
            String phoneAnswer = findAnswer(answers, "15165668");
            // Mail or phone is required while the name is optional; an empty-valued answer still
            // counts because only null is checked.
            if (mailAnswer != null || phoneAnswer != null) {
                // The icon is stored as the decimal text of the drawable resource id.
                this.data = new GenericFormData(nameAnswer, lastNameAnswer, mailAnswer, phoneAnswer, String.valueOf(R.drawable.generic_form_icon));
                view.returnFormData(data);
            } else {
                view.showAlert(LanguageManager.translate("WARNING"), LanguageManager.translate("CREATE_USER_FIELD_REQUIRED"));
            }
        } else {
            // Validation errors take priority, so the contact-field check runs only on a form that
            // passed validation.
            view.showAlert(LanguageManager.translate("WARNING"), errors);
        }

    }

    @Override
    public ArrayList getThirdFieldAnswers() {
        ArrayList answers = new ArrayList<GenericFieldAnswer>();
        // Empty values are not pre-filled, so the field starts blank rather than holding an empty
        // answer.
        if (hasData && !TextUtils.isEmpty(data.getMail()))
            answers.add(new GenericFieldAnswer("15165667", "", 0, data.getMail(), ""));
        return answers;
    }

    @Override
    public void restoreState(Bundle extras) {
        // A bundle without the "data" key leaves data null, and initView then treats the form as
        // new.
        if (extras != null)
            data = (GenericFormData) extras.getSerializable("data");
    }

    @Override
    public ArrayList getNameAnswers() {
        ArrayList answers = new ArrayList<GenericFieldAnswer>();
        if (hasData && !TextUtils.isEmpty(data.getName()))
            answers.add(new GenericFieldAnswer("15165665", "", 0, data.getName(), ""));
        return answers;
    }

    @Override
    public void initView(Bundle extras) {
        // Computed once; data built later by submit does not change this flag.
        hasData = data != null;
        view.setupSaveButton();
        view.setupFields();
        if (hasData) view.showEditOptions();
    }

    @Override
    public ArrayList getSecondFieldAnswers() {
        ArrayList answers = new ArrayList<GenericFieldAnswer>();
        if (hasData && !TextUtils.isEmpty(data.getLastName()))
            answers.add(new GenericFieldAnswer("15165666", "", 0, data.getLastName(), ""));
        return answers;
    }

    @Override
    public void showDeleteWarning() {
        view.showDialog(LanguageManager.translate("WARNING"), LanguageManager.translate("DELETE_GENERIC_WARNING"));
    }

    @Override
    public ArrayList getFourthFieldAnswers() {
        ArrayList answers = new ArrayList<GenericFieldAnswer>();
        if (hasData && !TextUtils.isEmpty(data.getPhone()))
            answers.add(new GenericFieldAnswer("15165668", "", 0, data.getPhone(), ""));
        return answers;
    }

    @Override
    public void dispatchData() {
        view.returnFormData(data);
    }
}
