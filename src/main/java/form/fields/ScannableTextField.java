/*
 * Single-line text input with an optional barcode button, laid out inside a FieldBinding, with a
 * FieldContainer row below it for errors and badges. The input, the icon and the error row are
 * created in code and found again by tag with findViewWithTag. The text reaches the presenter when
 * the input loses focus or when a scan fills it in. A scan starts a scan intent through the
 * hosting BaseActivity's launcher, and onScanResult writes the result into the input. isValid
 * checks the text against the field's regex when one is set, shows the field's message in the
 * error row and keeps a longer message for getError.
 */
package form.fields;

import app.base.BaseActivity;

import app.databinding.FieldBinding;

import app.util.LanguageManager;
import app.util.AppUtils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.res.ResourcesCompat;

import app.form.FieldController;
import app.form.FormController;
import app.form.FormField;

import androidx.activity.result.ActivityResult;

import com.google.zxing.integration.android.IntentIntegrator;

import strings.StringDecoder;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;
import com.valtevel.woworker.utils.ViewUtils;

import java.util.ArrayList;
import java.util.UUID;
import java.util.regex.Pattern;

public class ScannableTextField implements FormField {
    protected static final String fieldTag = StringDecoder.decode(-9120075281418826384L);
    private static final String textTag = StringDecoder.decode(-9120075320073532048L);
    private static final String iconTag = StringDecoder.decode(-9120075371613139600L);
    private GenericField field;
    /**
     * Holds the last composed validation message; only a failing isValid writes it, and getError
     * returns it.
     */
    private String error = StringDecoder.decode(-9120074014403474064L);
    private String alias = StringDecoder.decode(-9120074018698441360L);
    protected final FieldBinding binding;
    private final FormController presenter;
    private final FieldController listener;

    public ScannableTextField(Context context, FormController presenter, FieldController listener) {
        this.presenter = presenter;
        this.listener = listener;
        // The root is inflated without a parent; getView hands it out for the caller to attach.
        binding = FieldBinding.inflate((LayoutInflater) context.getSystemService(StringDecoder.decode(-9120074022993408656L)), null, false);
        binding.getRoot().setTag(this);
        buildViews();
    }

    private void buildViews() {
        EditText etxtInput = new EditText(binding.getRoot().getContext());
        etxtInput.setTag(StringDecoder.decode(-9120074091712885392L));
        etxtInput.setSingleLine(true);
        // The keyboard shows a done key rather than moving to the next input.
        etxtInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        etxtInput.setOnFocusChangeListener((v, hasFocus) -> onFocusChanged(v, hasFocus));
        // A width of 0 with a weight of 1 lets the input take all the space left beside the 35dp
        // barcode icon.
        etxtInput.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        ImageView imgBarcode = new ImageView(binding.getRoot().getContext());
        imgBarcode.setTag(StringDecoder.decode(-9120074130367591056L));
        imgBarcode.setImageDrawable(ResourcesCompat.getDrawable(binding.getRoot().getContext().getResources(), R.drawable.ic_qr_code_black, null));
        imgBarcode.setLayoutParams(new LinearLayout.LayoutParams(AppUtils.dpToPx(35), AppUtils.dpToPx(35)));

        // The error row is added to the root before the input and icon go into contentLayout. Its
        // position comes from constraints against contentLayout, not from the order of the calls.
        addBarcodeRow();

        binding.contentLayout.addView(etxtInput);
        binding.contentLayout.addView(imgBarcode);
        binding.contentLayout.setGravity(Gravity.CENTER);
    } //end buildViews

    private void onScanResult(ActivityResult result) {
        Intent intent = result.getData();
        // Nothing happens when the scan returns no data or lacks the expected extra, as with a
        // cancelled scan.
        if (intent != null && intent.hasExtra(StringDecoder.decode(-9120074473964974736L))) {
            // The scanned text replaces the input's text, and the presenter is told at once
            // because no focus change happens here.
            String foundText = intent.getStringExtra(StringDecoder.decode(-9120074525504582288L));
            ((EditText) binding.contentLayout.findViewWithTag(StringDecoder.decode(-9120074577044189840L))).setText(foundText);
            presenter.onFieldChanged(getGenericField());
        }
    } //end onScanResult

    private void launchBarcodeScan() {
        // The view's context is cast to BaseActivity here and again below, so this field must be
        // inflated with a BaseActivity context or the cast throws ClassCastException.
        IntentIntegrator integrator = new IntentIntegrator((BaseActivity) binding.getRoot().getContext());
        integrator.setPrompt(StringDecoder.decode(-9120074431015301776L));
        // These setters only configure the intent that createScanIntent builds next.
        integrator.setOrientationLocked(true);
        integrator.setDesiredBarcodeFormats(StringDecoder.decode(-9120074435310269072L));
        Intent intent = integrator.createScanIntent();
        BaseActivity baseActivity = (BaseActivity) binding.getRoot().getContext();
        // The result comes back through the activity launcher's callback, which passes it to
        // onScanResult.
        baseActivity.activityLauncher.launch(intent, result -> onScanResult(result));
    } //end launchBarcodeScan

    private void addBarcodeRow() {
        FieldContainer fieldError = new FieldContainer(binding.getRoot().getContext());
        fieldError.setTag(StringDecoder.decode(-9120074181907198608L));
        binding.getRoot().addView(fieldError);

        ConstraintSet constraintSet = new ConstraintSet();
        // The set is cloned after addView so that it includes the new row. The connections then
        // pin the row below contentLayout and stretch it between the root's start and end.
        constraintSet.clone(binding.getRoot());
        constraintSet.connect(fieldError.getId(), ConstraintSet.TOP, binding.contentLayout.getId(), ConstraintSet.BOTTOM);
        constraintSet.connect(fieldError.getId(), ConstraintSet.START, binding.getRoot().getId(), ConstraintSet.START);
        constraintSet.connect(fieldError.getId(), ConstraintSet.END, binding.getRoot().getId(), ConstraintSet.END);
        constraintSet.applyTo(binding.getRoot());
    } //end addBarcodeRow

    private void updateConditional() {
        if (field.getConditional() == 0) {
            listener.setSectionVisible(true);
        } else {
            listener.setSectionVisible(presenter.isConditionMet(field));
        }
    } //end updateConditional

    private String getDisplayName() {
        String caption = field.getName();
        // An empty field name falls back to a translated generic caption, which isValid uses in
        // its error message.
        if (TextUtils.isEmpty(caption)) {
            caption = LanguageManager.translate(StringDecoder.decode(-9120075040900657808L));
        }

        return caption;
    }

    // -- Interaction callbacks -- //

    private void onRemoveClicked(View view) {
        // Asks the presenter to remove this field, passing this field's controller along with it.
        presenter.removeField(listener, this);
    }

    private void onBarcodeClick(View view) {
        launchBarcodeScan();
    }

    private void onFocusChanged(View view, boolean hasFocus) {
        // Changes are reported when focus leaves the input, not on each keystroke.
        if (!hasFocus) {
            presenter.onFieldChanged(getGenericField());
        }
    }

    // -- Implementation -- //

    @Override
    public void clearAnswer() {

    } //end release

    @Override
    public ArrayList getAnswers() {
        return null;
    } //end getAnswers

    @Override
    public GenericFieldAnswer getAnswer() {
        // The input is looked up by tag on each call, so the answer always reflects the current
        // text.
        EditText etxtAnswer = (EditText) binding.contentLayout.findViewWithTag(StringDecoder.decode(-9120074710188176016L));
        GenericFieldAnswer fieldAnswer = new GenericFieldAnswer();
        fieldAnswer.setFieldId(field.getId());
        fieldAnswer.setValue(etxtAnswer.getText().toString());
        fieldAnswer.setAlias(alias);

        return fieldAnswer;
    } //end getAnswer

    @Override
    public boolean hasValue() {
        return !TextUtils.isEmpty(getAnswer().getValue());
    } //end hasValue

    @Override
    public void setError(String error) {
        // Only the row below the input is updated; the value returned by getError does not change.
        FieldContainer fieldError = binding.getRoot().findViewWithTag(StringDecoder.decode(-9120074787497587344L));
        fieldError.setError(error);
    } //end setError

    @Override
    public void regenerateAlias() {
        alias = UUID.randomUUID().toString();
    } //end regenerateAlias

    @Override
    public String getError() {
        return error;
    } //end getError

    @Override
    public View getView() {
        return this.binding.getRoot();
    } //end getView

    @Override
    public void bind(GenericField field) {
        this.field = field;
        updateConditional();
        EditText etxtAnswer = (EditText) binding.contentLayout.findViewWithTag(StringDecoder.decode(-9120074224856871568L));
        ViewUtils.tintEditTextWithColor(etxtAnswer, presenter.getViewColor());
        String placeHolder = field.getPlaceholder();
        // Without a field placeholder, the hint is assembled from translated text, with a
        // different form when getMin is above 0.
        if (TextUtils.isEmpty(placeHolder)) {
            if (field.getMin() > 0) {
                placeHolder = StringDecoder.decode(-9120074263511577232L) + LanguageManager.translate(StringDecoder.decode(-9120074272101511824L)) + StringDecoder.decode(-9120074315051184784L);
            } else {
                placeHolder = StringDecoder.decode(-9120074323641119376L) + LanguageManager.translate(StringDecoder.decode(-9120074332231053968L)) + StringDecoder.decode(-9120074370885759632L);
            }
        }
        etxtAnswer.setHint(placeHolder);

        // The action button is wired up on every bind, but setActionVisible alone controls
        // whether it is shown.
        binding.actionButton.setOnClickListener(v -> onRemoveClicked(v));

        // A non-editable field gets a disabled input, which blocks typing.
        etxtAnswer.setEnabled(field.isEditable());

        ImageView imageView = (ImageView) binding.contentLayout.findViewWithTag(StringDecoder.decode(-9120074379475694224L));
        // Any non-zero barcode type shows the icon, tints it with the shared primary colour and
        // makes a tap start a scan; a type of 0 hides the icon.
        if (field.getBarcodeType() != 0) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setColorFilter(ViewUtils.primaryColor);
            imageView.setOnClickListener(v -> onBarcodeClick(v));
        } else {
            imageView.setVisibility(View.GONE);
        }
    } //end setField

    @Override
    public FieldController getFieldController() {
        return listener;
    } //end getController

    @Override
    public void activate() {
        EditText etxtAnswer = (EditText) binding.contentLayout.findViewWithTag(StringDecoder.decode(-9120074615698895504L));
        etxtAnswer.requestFocus();
        // Focus is requested first because the keyboard attaches to the focused view.
        // SHOW_IMPLICIT means the user did not explicitly ask for the keyboard, so the system may
        // decline to show it.
        InputMethodManager imgr = (InputMethodManager) this.binding.getRoot().getContext().getSystemService(StringDecoder.decode(-9120074654353601168L));
        imgr.showSoftInput(etxtAnswer, InputMethodManager.SHOW_IMPLICIT);
    } //end activate

    @Override
    public boolean isValid() {
        // With a regex, Pattern.matches must match the whole text: for a pattern of four digits,
        // "1234" passes and "12345" fails. Empty text always fails.
        if (!TextUtils.isEmpty(field.getValidation())) {
            FieldContainer fieldError = binding.getRoot().findViewWithTag(StringDecoder.decode(-9120074967886213776L));
            if (TextUtils.isEmpty(getAnswer().getValue()) || !Pattern.matches(field.getValidation(), getAnswer().getValue())) {
                // The error row shows only the field's message, while error gets a longer form
                // that includes the display name.
                fieldError.setError(field.getValidationMsg());
                error = StringDecoder.decode(-9120075015130854032L) + getDisplayName() + StringDecoder.decode(-9120075028015755920L) + field.getValidationMsg();
                return false;
            } else {
                // On a match, setError receives a decoded value that replaces the earlier message
                // in the row.
                fieldError.setError(StringDecoder.decode(-9120075010835886736L));
                return true;
            }
        } else {
            // Without a regex, any non-empty text is valid and no error state is touched.
            return !TextUtils.isEmpty(getAnswer().getValue());
        }
    } //end isValid

    @Override
    public GenericField getGenericField() {
        return field;
    } //end getField

    @Override
    public void onHide() {
        EditText etxtAnswer = (EditText) binding.contentLayout.findViewWithTag(StringDecoder.decode(-9120075161159742096L));
        // Hiding the field overwrites the input text, so the answer no longer holds what was
        // typed.
        etxtAnswer.setText(StringDecoder.decode(-9120075199814447760L));
    } //end clear

    @Override
    public void setAnswer(GenericFieldAnswer answer) {
        EditText etxtAnswer = (EditText) binding.contentLayout.findViewWithTag(StringDecoder.decode(-9120074748842881680L));
        etxtAnswer.setText(answer.getValue());
    } //end setAnswer

    @Override
    public String getAlias() {
        return alias;
    } //end getAlias

    @Override
    public void setActionVisible(boolean visible) {
        if (visible) {
            // Showing the action button also resets the hint, using the field's placeholder when
            // set and a translated default otherwise; hiding the button leaves the hint alone.
            TextView etxtAnswer = binding.contentLayout.findViewWithTag(StringDecoder.decode(-9120074873396933264L));
            if (TextUtils.isEmpty(field.getPlaceholder())) {
                etxtAnswer.setHint(StringDecoder.decode(-9120074912051638928L) + LanguageManager.translate(StringDecoder.decode(-9120074920641573520L)) + StringDecoder.decode(-9120074959296279184L));
            } else {
                etxtAnswer.setHint(field.getPlaceholder());
            }
            binding.actionButton.setVisibility(View.VISIBLE);
        } else {
            binding.actionButton.setVisibility(View.GONE);
        }
    } //end setActionVisible

    @Override
    public void setBadge(GenericFormBadge badge) {
        FieldContainer fieldError = binding.getRoot().findViewWithTag(StringDecoder.decode(-9120074830447260304L));
        fieldError.setBadge(badge);
    } //end setBadge
}
