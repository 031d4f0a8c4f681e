/*
 * Presents a generated form for adding an expense and acts as the view half of an
 * ExpenseFormPresenter. In onCreate the presenter is given this activity, restores state from the
 * intent extras and is asked to showLoading. The form is a FormView built in buildForm from twelve
 * GenericField definitions filled with presenter data, and it is added as the only child of
 * binding.container under the fixed id 254194947. Every other view callback finds the form again
 * by that id, so they all depend on buildForm having run. Field edits and the save button feed
 * back into the presenter, which answers through onSaveSuccess, showDialog, showMessage or
 * errorService. A back press marks the form's files as canceled.
 */
package com.valtevel.woworker.ui.profile.expenses.expense.add;

import com.valtevel.woworker.R;
import app.base.BaseActivity;

import app.databinding.SelectorScreenBinding;

import app.util.LanguageManager;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.form.FormField;
import app.form.FormView;
import app.form.FormEventListener;

import app.dialogs.DialogUtils;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.dto.response.ResponseGenericFields;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import form.fields.TextInputField;

import expenseform.ExpenseFormPresenter;
import expense2.ExpenseFormView;
import expense2.ExpenseFormPresenterContract;

import java.util.ArrayList;

public class ExpenseAddActivity extends BaseActivity implements ExpenseFormView {

    /**
     * Twelve public keys, each decoded once when the class is initialized.
     */
    public static final String stringConstantG = strings.StringDecoder.decode(-9120350172210672272L);
    public static final String stringConstantH = strings.StringDecoder.decode(-9120350215160345232L);
    public static final String stringConstantI = strings.StringDecoder.decode(-9120350258110018192L);
    public static final String stringConstantJ = strings.StringDecoder.decode(-9120350301059691152L);
    public static final String stringConstantK = strings.StringDecoder.decode(-9120350344009364112L);
    public static final String stringConstantL = strings.StringDecoder.decode(-9120350386959037072L);
    public static final String stringConstantM = strings.StringDecoder.decode(-9120350429908710032L);
    public static final String stringConstantN = strings.StringDecoder.decode(-9120350472858382992L);
    public static final String stringConstantO = strings.StringDecoder.decode(-9120350515808055952L);
    public static final String stringConstantP = strings.StringDecoder.decode(-9120350558757728912L);
    public static final String stringConstantQ = strings.StringDecoder.decode(-9120350601707401872L);
    public static final String stringConstantR = strings.StringDecoder.decode(-9120350644657074832L);
    private SelectorScreenBinding binding;
    private ExpenseFormPresenterContract presenter;
    /**
     * The first field returned by the amount lookup in attachAmountWatcher, whose answer the text
     * watcher rewrites. Null until a form with that field is built, and replaced on each rebuild.
     */
    private FormField selectedField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SelectorScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The presenter is created before setupToolbar and restoreState, so it exists before any
        // view callback can run.
        presenter = new ExpenseFormPresenter(this);
        setupToolbar();
        if (getIntent() != null) {
            // Extras are handed over before showLoading so the presenter starts from the restored
            // values. getExtras returns null when the intent carries no extras, and restoreState
            // receives that null as is.
            presenter.restoreState(getIntent().getExtras());
        }
        presenter.showLoading();
    }

    /**
     * Sets the toolbar as the action bar. Only if one is returned does it build the HTML title,
     * tint the up arrow, and paint the status bar and action bar with expense_items_color.
     */
    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            // The title is parsed as HTML from decoded fragments joined around the hex string of
            // category_counter_selected and the translated label.
            actionBar.setTitle(Html.fromHtml(strings.StringDecoder.decode(-9120347840043430544L) +
                    AppUtils.colorToHex(this, R.color.category_counter_selected) +
                    strings.StringDecoder.decode(-9120347900172972688L) +
                    LanguageManager.translate(strings.StringDecoder.decode(-9120347913057874576L)) +
                    strings.StringDecoder.decode(-9120347947417612944L)

            ));
            Drawable upArrow = ResourcesCompat.getDrawable(
                    getResources(),
                    R.drawable.ic_back_arrow,
                    null);

            if (upArrow != null) {
                upArrow.setColorFilter(ContextCompat.getColor(this, R.color.category_counter_selected), PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(upArrow);
            }

            setStatusBarColor(getResources().getColor(R.color.expense_items_color));
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.expense_items_color)));

            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        styleBackArrow();
    }

    /**
     * Repeats the arrow tint from setupToolbar on every resume, loading a fresh drawable each
     * time. It does nothing when there is no action bar or no drawable.
     */
    private void styleBackArrow() {
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            Drawable upArrow = ResourcesCompat.getDrawable(
                    getResources(),
                    R.drawable.ic_back_arrow,
                    null);

            if (upArrow != null) {
                upArrow.setColorFilter(ContextCompat.getColor(this, R.color.category_counter_selected), PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(upArrow);
            }
        }
    }

    @Override
    public void showSummary() {
        // These form methods throw a NullPointerException if they run before buildForm has
        // added the form.
        FormView form = (FormView) binding.container.findViewById(254194947);
        form.setOptionsAndShow(strings.StringDecoder.decode(-9120348003252187792L), presenter.getPhotos());
        // Taxes are fetched once and passed both unfiltered and through filterItems, so both
        // arguments come from the same list.
        ArrayList taxes = presenter.getTaxes();
        form.setOptionsAndValues(strings.StringDecoder.decode(-9120348046201860752L), taxes, presenter.filterItems(taxes));
        form.resetFieldsById(strings.StringDecoder.decode(-9120348089151533712L));
    }

    @Override
    public void setModeValues() {
        FormView form = (FormView) binding.container.findViewById(254194947);

        // With pending changes, the date answer is reset and three fields are hidden. Without
        // them, the currency and description answers and the project values are set, and one field
        // is hidden.
        if (presenter.hasPendingChanges()) {
            form.setAnswerAndReset(strings.StringDecoder.decode(-9120348132101206672L), presenter.getDate());
            form.hideField(strings.StringDecoder.decode(-9120348175050879632L));
            form.hideField(strings.StringDecoder.decode(-9120348218000552592L));
            form.hideField(strings.StringDecoder.decode(-9120348260950225552L));
        } else {
            form.setAnswerAndReset(strings.StringDecoder.decode(-9120348303899898512L), presenter.getCurrency());
            form.setValuesAndShow(strings.StringDecoder.decode(-9120348346849571472L), presenter.getProjects());
            form.setAnswerAndReset(strings.StringDecoder.decode(-9120348389799244432L), presenter.getDescription());
            form.hideField(strings.StringDecoder.decode(-9120348432748917392L));
        }
    }

    @Override
    public void clearErrors() {
        FormView form = (FormView) binding.container.findViewById(254194947);
        // Only fields matching this one decoded id are reset. Other fields keep their state.
        form.resetFieldsById(strings.StringDecoder.decode(-9120348475698590352L));
    }

    @Override
    public void setupSaveButton() {
        binding.confirmButton.setText(LanguageManager.translate(
                strings.StringDecoder.decode(-9120347981777351312L)
        ));
        // The button takes the form's expense_items_color, and the title view above the form is
        // hidden below.
        binding.confirmButton.setColorButton(getResources().getColor(R.color.expense_items_color));
        // Save goes through the presenter's save. The result is reported back through
        // onSaveSuccess or showDialog.
        binding.confirmButton.setThrottledClickListener(this::onSaveClicked);
        binding.title.setVisibility(View.GONE);
    }

    private void onSaveClicked(View v) {
        presenter.save();
    }

    @Override
    public void onSaveSuccess() {
        // Only the result code is returned, with no data intent, so the caller learns of success
        // but receives no saved item from this screen.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void setItems(ArrayList items) {
        FormView form = (FormView) binding.container.findViewById(254194947);
        // Hands the presenter's list to collectFilesForRemove on the form currently shown.
        form.collectFilesForRemove(items);
    }

    @Override
    public void showMessage(String message) {
        setProgressMessage(message);
        showProgress();
    }

    @Override
    public void errorService(HappyException ex) {
        handleError(ex);
    }

    @Override
    public void showDialog(String title, String message) {
        // A dialog needs a live window, so when the activity is finishing or destroyed both the
        // progress dismissal and the alert are skipped.
        if (!isFinishing() && !isDestroyed()) {
            dismissProgress();
            DialogUtils.showMessageAlert(
                    this,
                    title,
                    message
            );
        }
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public GenericFormValidation getFormValidation() {
        FormView form = (FormView) binding.container.findViewById(254194947);
        // Validation is built from the form currently on screen, so it reflects whatever the user
        // has entered since the last buildForm.
        return form.buildValidation();
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void buildForm() {
        ResponseGenericFields camp_fields = buildFormFields();

        // The form is rebuilt from scratch on every buildForm. removeAllViews prevents
        // duplicate ids, so findViewById stays unambiguous.
        FormView form = new FormView(this, camp_fields, presenter.getUserData(), null);
        // The fixed id is what every lookup in this class searches for. setColorView and
        // setDeliveryTpe(3) pass their values through as they stand.
        form.setId(254194947);
        form.setColorView(getResources().getColor(R.color.expense_items_color));
        form.setDeliveryTpe(3);
        form.renderFields();
        form.setFormEvents(new FormEventListener() {
            @Override
            public void onFieldUpdated(GenericField field) {
                // Any field change calls onFieldChanged on the presenter.
                presenter.onFieldChanged();
            }
        });
        binding.container.removeAllViews();
        binding.container.addView(form);

        // Both helpers find the form through binding.container, so they must run after addView.
        // Called earlier, they would find no form.
        setFieldsVisibility();
        attachAmountWatcher();
    }

    /**
     * Three exclusive cases, checked in order: not editable hides seven fields whatever the
     * pending state, editable with pending changes hides three, and editable without them hides
     * one. For example, an uneditable expense that also has pending changes still takes the first
     * branch.
     */
    private void setFieldsVisibility() {
        FormView form = (FormView) binding.container.findViewById(254194947);

        if (!presenter.isEditable()) {
            form.hideField(strings.StringDecoder.decode(-9120349613864923792L));
            form.hideField(strings.StringDecoder.decode(-9120349656814596752L));
            form.hideField(strings.StringDecoder.decode(-9120349699764269712L));
            form.hideField(strings.StringDecoder.decode(-9120349742713942672L));
            form.hideField(strings.StringDecoder.decode(-9120349785663615632L));
            form.hideField(strings.StringDecoder.decode(-9120349828613288592L));
            form.hideField(strings.StringDecoder.decode(-9120349871562961552L));
        } else if (presenter.hasPendingChanges()) {
            form.hideField(strings.StringDecoder.decode(-9120349914512634512L));
            form.hideField(strings.StringDecoder.decode(-9120349957462307472L));
            form.hideField(strings.StringDecoder.decode(-9120350000411980432L));
        } else {
            form.hideField(strings.StringDecoder.decode(-9120350043361653392L));
        }
    }

    /**
     * Builds twelve GenericField entries, each with a decoded key, a translated or
     * presenter-supplied label, and presenter data. The numeric and boolean arguments pass through
     * as they stand. Each call queries the presenter afresh, so a rebuild picks up its current
     * data.
     */
    private ResponseGenericFields buildFormFields() {
        ArrayList<GenericField> fieldList = new ArrayList<>();

        fieldList.add(new GenericField(
                strings.StringDecoder.decode(-9120348518648263312L),
                LanguageManager.translate(strings.StringDecoder.decode(-9120348561597936272L)),
                5,
                presenter.getSelectedPosition(),
                1,
                presenter.isSelected(2),
                presenter.getSelectedItems(),
                presenter.getItems()
        ));
        fieldList.add(new GenericField(
                strings.StringDecoder.decode(-9120348613137543824L),
                LanguageManager.translate(strings.StringDecoder.decode(-9120348656087216784L)),
                5,
                presenter.getSelectedPosition(),
                1,
                presenter.isSelected(1),
                presenter.getTags(),
                presenter.getPhotos()
        ));
        fieldList.add(new GenericField(
                strings.StringDecoder.decode(-9120348694741922448L),
                LanguageManager.translate(strings.StringDecoder.decode(-9120348737691595408L)),
                7,
                presenter.getSelectedPosition(),
                1,
                presenter.isSelected(1),
                presenter.getCurrencies(),
                presenter.getCostcenters()
        ));
        fieldList.add(new GenericField(
                strings.StringDecoder.decode(-9120348793526170256L),
                LanguageManager.translate(strings.StringDecoder.decode(-9120348836475843216L)),
                2,
                0,
                6,
                presenter.isSelected(0),
                presenter.getDepartments(),
                null
        ));
        fieldList.add(new GenericField(
                strings.StringDecoder.decode(-9120348866540614288L),
                LanguageManager.translate(strings.StringDecoder.decode(-9120348909490287248L)),
                4,
                0,
                6,
                presenter.isSelected(0),
                presenter.getCategories(),
                null
        ));
        fieldList.add(new GenericField(
                strings.StringDecoder.decode(-9120348952439960208L),
                presenter.getDate(),
                10,
                0,
                1,
                presenter.isSelected(0),
                presenter.getAccounts(),
                null
        ));
        // The amount field is kept in a variable so a validation rule and its translated message
        // can be set before it joins the list.
        GenericField amount = new GenericField(
                strings.StringDecoder.decode(-9120348995389633168L),
                presenter.getCurrency(),
                10,
                0,
                1,
                presenter.isSelected(0),
                presenter.getSuppliers(),
                null
        );
        amount.setValidation(strings.StringDecoder.decode(-9120349038339306128L));
        amount.setValidationMsg(LanguageManager.translate(strings.StringDecoder.decode(-9120349064109109904L)));
        fieldList.add(amount);
        fieldList.add(new GenericField(
                strings.StringDecoder.decode(-9120349167188325008L),
                LanguageManager.translate(strings.StringDecoder.decode(-9120349210137997968L)),
                0,
                0,
                1,
                false,
                presenter.getProjects(),
                null
        ));
        fieldList.add(new GenericField(
                strings.StringDecoder.decode(-9120349257382638224L),
                LanguageManager.translate(strings.StringDecoder.decode(-9120349300332311184L)),
                0,
                0,
                1,
                false,
                presenter.getAttachments(),
                null
        ));
        // Taxes are read once and passed as both the filtered and the full list, so the two
        // arguments agree within one build.
        ArrayList taxes = presenter.getTaxes();
        fieldList.add(new GenericField(
                strings.StringDecoder.decode(-9120349356166886032L),
                LanguageManager.translate(strings.StringDecoder.decode(-9120349399116558992L)),
                5,
                presenter.getSelectedPosition(),
                1,
                presenter.isSelected(1),
                presenter.filterItems(taxes),
                taxes
        ));
        fieldList.add(new GenericField(
                strings.StringDecoder.decode(-9120349433476297360L),
                LanguageManager.translate(strings.StringDecoder.decode(-9120349476425970320L)),
                0,
                presenter.getSelectedPosition(),
                1,
                presenter.isSelected(1),
                presenter.getComments(),
                null
        ));
        fieldList.add(new GenericField(
                strings.StringDecoder.decode(-9120349515080675984L),
                LanguageManager.translate(strings.StringDecoder.decode(-9120349558030348944L)),
                1,
                presenter.getSelectedPosition(),
                1,
                presenter.isSelected(0),
                presenter.getPaymentMethods(),
                null
        ));

        ResponseGenericFields camp_fields = new ResponseGenericFields();
        camp_fields.setGenericFields(fieldList);

        return camp_fields;
    }

    // Keeps the answer of the first matching field in sync with the typed value
    private void attachAmountWatcher() {
        FormView form = (FormView) binding.container.findViewById(254194947);
        // When no field matches this id, nothing is attached, so such a form gets no watcher.
        ArrayList amounts = form.getFieldsById(strings.StringDecoder.decode(-9120350086311326352L));

        if (!amounts.isEmpty()) {
            selectedField = (FormField) amounts.get(0);
            // Assumes the second lookup returns at least one field and that the first one is a
            // TextInputField. An empty list or another type throws here.
            ArrayList amountValues = form.getFieldsById(strings.StringDecoder.decode(-9120350129260999312L));
            TextInputField amountValue = (TextInputField) amountValues.get(0);
            amountValue.addTextWatcher(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String newValue = s.toString();
                    String label = strings.StringDecoder.decode(-9119789855072203408L);

                    // Empty text keeps the default label. Any non-integer input, such as a decimal
                    // point or more digits than an int holds, makes parseInt throw a
                    // NumberFormatException, which also keeps the default label.
                    if (!TextUtils.isEmpty(newValue)) {
                        try {
                            // Example: "12" gives presenter.getLabel(12), and "-7" also parses and
                            // gives getLabel(-7), while "12.5" keeps the default label.
                            label = presenter.getLabel(Integer.parseInt(newValue));
                        } catch (NumberFormatException e) {
                            // keep the default label
                        }
                    }

                    // Clearing first means the field holds only the answer set below. The
                    // controller call after it then shows the same label in the field's display.
                    selectedField.clearAnswer();
                    selectedField.setAnswer(new GenericFieldAnswer(
                            strings.StringDecoder.decode(-9119789859367170704L),
                            strings.StringDecoder.decode(-9119789902316843664L),
                            0,
                            label,
                            strings.StringDecoder.decode(-9119789906611810960L)
                    ));
                    selectedField.getFieldController().setAnswer(label);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, so the activity is already finishing when the files are
        // collected. The null check covers a back press before buildForm has added the form.
        super.onBackPressed();
        FormView form = (FormView) binding.container.findViewById(254194947);

        if (form != null) {
            form.collectFilesForCanceled();
        }
    }
}
