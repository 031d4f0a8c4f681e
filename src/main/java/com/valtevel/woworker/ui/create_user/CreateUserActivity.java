/*
 * Collects name, last name, email and username for a new or edited user and hands the result back
 * to the caller. GenericFormPresenterImpl restores its state from the intent extras in onCreate
 * and runs initView on every onResume. The presenter calls back setupSaveButton, setupFields and
 * showEditOptions to build the screen. The fields are rendered into a FormView with the fixed id
 * 15165664, and getValidation looks that view up again by the same id. The screen closes only
 * through returnFormData, which puts the data under the "subform" extra with RESULT_OK.
 */
package com.valtevel.woworker.ui.create_user;

import androidx.core.content.res.ResourcesCompat;

import app.base.BaseActivity;
import app.databinding.ActivityCreateUserBinding;
import app.form.FormView;
import app.genericform.GenericFormData;
import app.genericform.GenericFormPresenter;
import app.genericform.GenericFormPresenterImpl;
import app.genericform.GenericFormView;
import app.util.LanguageManager;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import app.dialogs.DialogUtils;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.dto.response.ResponseGenericFields;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

public class CreateUserActivity extends BaseActivity implements GenericFormView {
    GenericFormPresenter presenter;
    ActivityCreateUserBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCreateUserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar();

        presenter = new GenericFormPresenterImpl(this);

        // The extras are handed to the presenter here, before onResume passes them to initView.
        if (getIntent() != null)
            presenter.restoreState(getIntent().getExtras());
    }

    @Override
    public void onResume() {
        super.onResume();
        tintNavigationIcon();
        // initView runs on every resume, not only the first. Any rebuild it triggers is safe
        // because setupFields clears the container before adding a form.
        presenter.initView(getIntent().getExtras());
    }

    private void onSaveClicked(View v) {
        presenter.submit();
    }

    private void onDeleteClicked(View v) {
        presenter.showDeleteWarning();
    }

    /**
     * Confirming deletion returns a null formData, so the caller gets RESULT_OK with a null
     * "subform" extra.
     */
    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        returnFormData(null);
    }

    @Override
    public void setupSaveButton() {
        binding.saveButton.setText(
                LanguageManager.translate("SAVE")
        );
        binding.saveButton.setColorButton(AppUtils.primaryColor);
        binding.saveButton.setThrottledClickListener(v -> onSaveClicked(v));
    }

    /**
     * Re-tints the back arrow on each resume. ResourcesCompat.getDrawable may return null, so the
     * icon is checked before a filter is set.
     */
    private void tintNavigationIcon() {
        androidx.appcompat.app.ActionBar bar = getSupportActionBar();
        if (bar != null) {
            Drawable icon = ResourcesCompat.getDrawable(getResources(), com.valtevel.woworker.R.drawable.ic_arrow_back_white_24dp, null);
            if (icon != null) {
                icon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                bar.setHomeAsUpIndicator(icon);
            }
        }
    }

    @Override
    public void showEditOptions() {
        binding.deleteButton.setVisibility(View.VISIBLE);
        binding.deleteButton.setText(
                LanguageManager.translate("DELETE")
        );
        binding.deleteButton.setColorButton(AppUtils.primaryColor);
        binding.deleteButton.setThrottledClickListener(v -> onDeleteClicked(v));
    }

    public void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        androidx.appcompat.app.ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setTitle(LanguageManager.translate("NEW_USER"));
            bar.setDisplayShowHomeEnabled(true);
            bar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void setupFields() {
        ResponseGenericFields fields = buildGenericFields();

        // The id is what getValidation searches for, so it must stay equal to the value used
        // there.
        FormView formView = new FormView(this, fields, null, null);
        formView.setId(15165664);
        formView.setColorView(AppUtils.primaryColor);
        formView.renderFields();

        // Clearing the container first keeps repeated calls from stacking several forms.
        binding.formContainer.removeAllViews();
        binding.formContainer.addView(formView);
    }

    /**
     * Builds four fields, each with a fixed string id, a translated label and prefilled answers
     * from the presenter. The email and username fields also carry a regex and a translated error
     * message. Only the username field passes text in the sixth argument, the translated
     * MAIL_MATCHES_USERNAME.
     */
    private ResponseGenericFields buildGenericFields() {
        ArrayList<GenericField> genericFieldArrayList = new ArrayList<>();

        GenericField name = new GenericField(
                "15165665",
                LanguageManager.translate("NAME"),
                0, 0, 1, "", "",
                presenter.getNameAnswers(),
                null
        );

        genericFieldArrayList.add(name);

        GenericField lastname = new GenericField(
                "15165666",
                LanguageManager.translate("REGISTRY_LASTNAME_PLACEHOLDER"),
                0, 0, 1, "", "",
                presenter.getSecondFieldAnswers(),
                null
        );

        genericFieldArrayList.add(lastname);

        GenericField email = new GenericField(
                "15165667",
                LanguageManager.translate("EMAIL"),
                0, 0, 1, "", "",
                presenter.getThirdFieldAnswers(),
                null
        );

        // The pattern wants one or more characters from the local-part class, then '@', then
        // letters, digits, dots or hyphens. For example, "ana.lopez@mail-1.com" matches.
        email.setValidation("^[a-zA-Z0-9_!#$%&’*+/=?`{|}~^.-]+@[a-zA-Z0-9.-]+$");
        email.setValidationMsg(LanguageManager.translate("INVALID_EMAIL"));

        genericFieldArrayList.add(email);

        GenericField username = new GenericField(
                "15165668",
                LanguageManager.translate("USERNAME"),
                0, 0, 1,
                LanguageManager.translate("MAIL_MATCHES_USERNAME"),
                "",
                presenter.getFourthFieldAnswers(),
                null
        );

        // The class is quantified {3,}, so at least three allowed characters are required. For
        // example, "ana_1" fits while "ab" is too short.
        username.setValidation("[a-zA-Z0-9ñÑçÇ\\\\._@\\\\-]{3,}");
        username.setValidationMsg(LanguageManager.translate("INVALID_USERNAME"));

        genericFieldArrayList.add(username);

        ResponseGenericFields fields = new ResponseGenericFields();
        fields.setGenericFields(genericFieldArrayList);

        return fields;
    }

    @Override
    public GenericFormValidation getValidation() {
        FormView form =
                binding.formContainer.findViewById(15165664);
        // The lookup depends on setupFields having added the form; before that, findViewById
        // returns null.
        return form.buildValidation();
    }

    @Override
    public void returnFormData(GenericFormData formData) {
        // The keyboard is hidden before finish so it does not stay over the screen being returned
        // to.
        hideKeyboard();
        Intent result = new Intent();
        result.putExtra("subform", formData);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    /**
     * Back does not close the screen directly; the presenter decides and closes it through
     * returnFormData.
     */
    @Override
    public void onBackPressed() {
        presenter.dispatchData();
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public Context getContext() {
        // Returns the application context, not this activity, so it cannot be used to show
        // windows.
        return this.getApplicationContext();
    }

    @Override
    public void showAlert(String title, String message) {
        DialogUtils.showMessageAlert((BaseActivity) getActivity(), title, message);
    }

    @Override
    public void showDialog(String title, String message) {
        // Only the DELETE button is wired here, and it leads to onDeleteConfirmed; the CANCEL
        // behaviour is left to DialogUtils.
        DialogUtils.showTwoButtonsDialog(
                this,
                title,
                message,
                LanguageManager.translate("DELETE"),
                LanguageManager.translate("CANCEL"),
                (dialog, which) -> onDeleteConfirmed(dialog, which)
        );
    }

    @Override
    public void showLoading(String message) {
        setProgressMessage(message);
        showProgress();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
