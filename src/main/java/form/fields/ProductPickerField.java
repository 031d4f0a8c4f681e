/*
 * Lets the user pick one product on a separate list screen and, for some products, enter a
 * quantity next to it. The constructor builds an image card, a label and a numeric EditText in the
 * bound container, and later code finds them by the fixed ids 4, 3, 1 and 2. activate hands the
 * field and view colour to the list screen through ArgumentStore. onProductSelected reads the
 * chosen product back from ArgumentStore and passes it to setAnswer, which fills the row, stores
 * savedAnswer and originalField, and notifies the form. getAnswer and isValid re-read the quantity
 * box each time they run, and onHide drops the selection.
 */
package form.fields;

import app.base.BaseActivity;
import app.databinding.FieldBinding;
import app.form.FieldController;
import app.form.FormController;
import app.form.FormField;
import app.media.ImageLoader;
import app.util.ImageUrls;
import app.util.LanguageManager;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;
import com.valtevel.woworker.ui.forms.GenericListProductsActivity;
import com.valtevel.woworker.utils.AppUtils;

import androidx.activity.result.ActivityResult;
import app.storage.ArgumentStore;

import java.util.ArrayList;
import java.util.UUID;

public class ProductPickerField implements FormField {

    /**
     * Form-level controller: runs triggers, receives change notices, removes this field and
     * supplies the view colour.
     */
    private final FormController callback;
    /**
     * Controller for the field's own section: sets its visibility and receives change notices.
     */
    private final FieldController fieldActions;
    protected final FieldBinding binding;


    /**
     * Field definition set by bind. Its min decides whether the clear button appears after a
     * selection.
     */
    protected GenericField field;
    /**
     * Answer last stored by setAnswer. It is null until a product is chosen and again after
     * onHide. getAnswer updates its count and alias in place.
     */
    private GenericFieldAnswer savedAnswer;
    /**
     * Chosen product. hasValue, isValid and the quantity logic all depend on it being non-null.
     */
    private GenericField originalField;
    /**
     * Message built by the last failing isValid. It keeps that text until another failing check
     * overwrites it.
     */
    protected String error;
    /**
     * Copied into the answer on every getAnswer, so a regenerateAlias takes effect on the next
     * read.
     */
    public String alias;

    public ProductPickerField(Context context, FormController callback, FieldController fieldActions) {
        this.callback = callback;
        this.fieldActions = fieldActions;
        this.error = strings.StringDecoder.decode(-9120077411722605200L);
        this.alias = strings.StringDecoder.decode(-9120077416017572496L);

        // Inflated without a parent. The root's tag points back to this object, so code that holds
        // only the view can reach the field through getTag.
        binding = FieldBinding.inflate((LayoutInflater) context.getSystemService(strings.StringDecoder.decode(-9120077420312539792L)), null, false);
        binding.getRoot().setTag(this);

        // The child views are created only here. bind and setAnswer just look them up by id, so
        // binding again reuses the same children.
        setupViews();

    }

    // 146 is the result code of the product list screen
    private void onProductSelected(ActivityResult result) {
        // Any other result code, including a cancelled screen, leaves the current selection as it
        // is.
        if (result.getResultCode() == 146) {
            // The list screen leaves the chosen product in ArgumentStore under a fixed key. Null
            // means nothing was stored and nothing happens.
            GenericField field = (GenericField) ArgumentStore.get(strings.StringDecoder.decode(-9120077600701166224L));
            if (field != null) {

                // applyTriggers takes a list, so the single product is wrapped in one.
                ArrayList<GenericField> fields = new ArrayList<>();
                fields.add(field);

                // The new answer carries only the product. setAnswer fills in the field id, option
                // id and count.
                GenericFieldAnswer answer = new GenericFieldAnswer();
                answer.setOriginalField(field);
                setAnswer(answer);

                // Triggers and the change notice run only after setAnswer has stored the
                // selection, so dependent fields see the new answer.
                callback.applyTriggers(getGenericField(), fields);
                this.field.getFieldCallback();
                callback.onFieldChanged(getGenericField());
            }
        }
    }

    /**
     * Adds a 35 dp right margin to the quantity box, which leaves room at the end of the row while
     * the clear button is visible.
     */
    private void applyTextMargin(EditText editText) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) editText.getLayoutParams();
        params.setMargins(0, 0, app.util.AppUtils.dpToPx(35), 0);
    }

    /**
     * Tapping anywhere on the row opens the product list. bind attaches this listener only for
     * editable fields.
     */
    private void onSelectClicked(View view) {
        activate();
    }

    /**
     * The clear button removes this whole field through the form controller, then tells the field
     * controller that something changed.
     */
    private void onClearClicked(View view) {
        callback.removeField(fieldActions, this);
        fieldActions.notifyChanged();
    }

    /**
     * Builds a 28 dp square card (id 4) with rounded 5 dp corners and an 8 dp left margin. It
     * holds an ImageView (id 3) that shows a placeholder drawable until setAnswer loads the
     * product image.
     */
    private CardView createImageCard() {
        CardView frame = new CardView(binding.getRoot().getContext());
        frame.setId(4);
        LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(app.util.AppUtils.dpToPx(28), app.util.AppUtils.dpToPx(28));
        frameParams.setMargins(app.util.AppUtils.dpToPx(8), 0, 0, 0);
        frame.setLayoutParams(frameParams);
        frame.setElevation(0f);
        frame.setRadius(app.util.AppUtils.dpToPx(5));
        ImageView image = new ImageView(binding.getRoot().getContext());
        image.setId(3);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setImageDrawable(ResourcesCompat.getDrawable(binding.getRoot().getResources(), R.drawable.img_example, null));
        frame.addView(image);
        return frame;
    }

    /**
     * Lays out the row as image card, label and quantity box, with the card and the box starting
     * hidden. The ids 1 to 4 given here are the ones every later findViewById relies on.
     */
    private void setupViews() {
        CardView imageCard = createImageCard();
        imageCard.setVisibility(View.GONE);

        TextView labelView = new TextView(binding.getRoot().getContext());
        labelView.setId(1);
        // A width of 0 with weight 1 makes the label take whatever width the card and the quantity
        // box leave.
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        textParams.setMargins(app.util.AppUtils.dpToPx(8), 0, app.util.AppUtils.dpToPx(8), 0);
        labelView.setLayoutParams(textParams);
        EditText quantityInput = new EditText(binding.getRoot().getContext());
        quantityInput.setId(2);
        quantityInput.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // TYPE_CLASS_NUMBER without the signed or decimal flags lets the keyboard enter digits
        // only. Text like "99999999999" still overflows int, and parseQuantity turns it into
        // Integer.MAX_VALUE.
        quantityInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        quantityInput.setMinWidth(app.util.AppUtils.dpToPx(44));
        quantityInput.setVisibility(View.GONE);
        LinearLayout.LayoutParams editTextParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        quantityInput.setLayoutParams(editTextParam);
        binding.container.addView(imageCard);
        binding.container.addView(labelView);
        binding.container.addView(quantityInput);
        binding.container.setGravity(Gravity.CENTER);
        binding.getRoot().setBackground(ResourcesCompat.getDrawable(binding.getRoot().getResources(), R.drawable.border_item, null));
        binding.container.setMinimumHeight(app.util.AppUtils.dpToPx(44));
        LinearLayout.LayoutParams widgetParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        widgetParams.setMargins(0, 0, 0, app.util.AppUtils.dpToPx(4));
        binding.getRoot().setLayoutParams(widgetParams);
    }

    @Override
    public void bind(GenericField field) {
        this.field = field;
        refreshConditional();

        TextView textView = binding.container.findViewById(1);
        // The prompt is the translated text, a separator and the field name in lower case. It
        // stays centred in the view colour until setAnswer replaces it with the product name.
        String title = LanguageManager.translate(strings.StringDecoder.decode(-9120077489032016528L));
        title += strings.StringDecoder.decode(-9120077519096787600L);
        title += field.getName().toLowerCase();
        textView.setText(title);
        textView.setTextColor(callback.getViewColor());
        textView.setGravity(Gravity.CENTER);

        if (field.isEditable()) {
            binding.getRoot().setOnClickListener(this::onSelectClicked);
        }

        EditText quantityInput = binding.container.findViewById(2);
        if (quantityInput != null) {
            AppUtils.tintEditTextWithColor(quantityInput, callback.getViewColor());
            // The hint shows the field's own min. For example, min 1 shows "1" until the user
            // types something.
            quantityInput.setHint(String.valueOf(field.getMin()));
            quantityInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every edit of the quantity tells the field controller that something
                    // changed.
                    fieldActions.notifyChanged();
                }
            });
        }

        // The clear button starts hidden. setAnswer shows it again only for fields whose min is 0.
        binding.button.setVisibility(View.GONE);
        binding.button.setOnClickListener(this::onClearClicked);
    }

    @Override
    public void clearAnswer() {

    }

    @Override
    public boolean hasValue() {
        // Only a chosen product counts. The quantity is not looked at.
        return originalField != null;
    }

    @Override
    public FieldController getFieldController() {
        return fieldActions;
    }

    @Override
    public String getError() {
        return error;
    }

    @Override
    public ArrayList getAnswers() {
        return null;
    }

    @Override
    public void setError(String s) {

    }

    @Override
    public void regenerateAlias() {
        // Each call replaces the alias with a new random UUID string.
        alias = UUID.randomUUID().toString();
    }

    @Override
    public String getAlias() {
        return alias;
    }

    protected boolean hasRange(GenericField field) {
        // A product needs a quantity only when its min and max differ. With min 1 and max 10 the
        // box appears. With min 5 and max 5 it stays hidden and the count is 0.
        return field.getMin() != field.getMax();
    }

    /**
     * Text that is not a number, or that overflows int, maps to Integer.MAX_VALUE. That value is
     * above any max, so such input fails the upper-bound check. Callers check for empty text
     * before calling.
     */
    private int parseQuantity(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * Needs a selected product. When it has a range, the quantity must be non-empty and within min
     * to max, inclusive. Only the out-of-range cases show a toast. A quantity that cannot be parsed
     * counts as above the max.
     */
    @Override
    public boolean isValid() {
        if (originalField != null) {
            if (hasRange(originalField)) {
                EditText quantityInput = binding.container.findViewById(2);
                if (TextUtils.isEmpty(quantityInput.getText().toString())) {
                    error = LanguageManager.translate(strings.StringDecoder.decode(-9120077720960250512L)) + strings.StringDecoder.decode(-9120077806859596432L) + originalField.getMin() + strings.StringDecoder.decode(-9120077815449531024L) + originalField.getName();
                    return false;
                } else if (parseQuantity(quantityInput.getText().toString()) < originalField.getMin()) {
                    // For example, with min 2 the text "1" parses to 1, which is below 2, so the
                    // check fails and a toast appears.
                    error = LanguageManager.translate(strings.StringDecoder.decode(-9120077824039465616L)) + strings.StringDecoder.decode(-9120077909938811536L) + originalField.getMin() + strings.StringDecoder.decode(-9120077918528746128L) + originalField.getName();
                    Toast.makeText(binding.getRoot().getContext(), error, Toast.LENGTH_SHORT).show();
                    return false;
                } else if (parseQuantity(quantityInput.getText().toString()) > originalField.getMax()) {
                    // For example, with max 10 the text "12" fails here, and so does "abc",
                    // because it parses to Integer.MAX_VALUE.
                    error = LanguageManager.translate(strings.StringDecoder.decode(-9120077927118680720L)) + strings.StringDecoder.decode(-9120078013018026640L) + originalField.getMax() + strings.StringDecoder.decode(-9120078021607961232L) + originalField.getName();
                    Toast.makeText(binding.getRoot().getContext(), error, Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
            // Products without a range are valid as soon as they are selected.
            return true;
        } else {
            return false;
        }
    }

    @Override
    public GenericField getGenericField() {
        return field;
    }

    @Override
    public void onHide() {
        // Clearing both makes a hidden field report no value and fail isValid. The row's views
        // still show the last product.
        savedAnswer = null;
        originalField = null;
    }

    @Override
    public void activate() {
        Intent intent = new Intent(binding.getRoot().getContext(), GenericListProductsActivity.class);
        // ArgumentStore is cleared first so entries from an earlier screen do not reach the list.
        // The field and the colour then go in under fixed keys.
        ArgumentStore.clear();
        ArgumentStore.put(strings.StringDecoder.decode(-9120077527686722192L), field);
        ArgumentStore.put(strings.StringDecoder.decode(-9120077574931362448L), callback.getViewColor());
        ((BaseActivity) binding.getRoot().getContext()).launchActivity(intent, this::onProductSelected);
    }

    @Override
    public GenericFieldAnswer getAnswer() {
        // Returns null before any selection. Otherwise it re-reads the quantity box on each call,
        // so edits made after selecting are captured: empty gives 0, "7" gives 7, and text that
        // cannot be parsed gives Integer.MAX_VALUE.
        if (savedAnswer != null) {
            if (originalField != null && hasRange(originalField)) {
                EditText quantityInput = binding.container.findViewById(2);
                if (TextUtils.isEmpty(quantityInput.getText())) {
                    savedAnswer.setCount(0);
                } else {
                    savedAnswer.setCount(parseQuantity(quantityInput.getText().toString()));
                }
            }

            savedAnswer.setAlias(alias);
        }

        return savedAnswer;
    }

    @Override
    public void setAnswer(GenericFieldAnswer answer) {
        // The answer must not be null. An answer without a product sets originalField to null and
        // changes nothing else, so hasValue becomes false while savedAnswer keeps its earlier
        // value.
        originalField = answer.getOriginalField();

        if (originalField != null) {
            CardView imageFrame = binding.container.findViewById(4);
            ImageView imageView = binding.container.findViewById(3);
            // The image card shows only when the product has an image path and a context exists.
            // Otherwise it is hidden.
            if (!TextUtils.isEmpty(originalField.getImage()) && binding.getRoot().getContext() != null) {
                imageFrame.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.VISIBLE);
                // The URL is built from the product's image path and a fixed string argument. It
                // is loaded with the application context.
                String url = ImageUrls.build(originalField.getImage(), strings.StringDecoder.decode(-9120077647945806480L));
                ImageLoader.with(binding.getRoot().getContext().getApplicationContext()).load(url).into(imageView);
            } else {
                imageFrame.setVisibility(View.GONE);
            }

            String fieldName = originalField.getName();
            if (!TextUtils.isEmpty(originalField.getPrice())) {
                // When a price exists, it is appended after the name together with a translated
                // label.
                fieldName += strings.StringDecoder.decode(-9120077673715610256L) + LanguageManager.translate(strings.StringDecoder.decode(-9120077682305544848L)) + strings.StringDecoder.decode(-9120077708075348624L) + originalField.getPrice();
            }

            TextView labelView = binding.container.findViewById(1);
            labelView.setText(fieldName);
            // The label switches from the centred prompt style in the view colour to dark,
            // start-aligned text.
            labelView.setTextColor(binding.getRoot().getResources().getColor(R.color.text_dark));
            labelView.setGravity(Gravity.START);
            EditText quantityInput = binding.container.findViewById(2);
            if (hasRange(originalField)) {
                quantityInput.setVisibility(View.VISIBLE);
                // The box is prefilled with the product's min, so the Integer.parseInt further
                // down always sees digits at that point.
                quantityInput.setText(String.valueOf(originalField.getMin()));
                quantityInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean hasFocus) {
                        // Leaving the box only warns with a toast. It neither corrects the text
                        // nor keeps focus. Empty text counts as 0, which is below any positive
                        // min.
                        if (!hasFocus) {
                            int valueCount = 0;
                            if (!TextUtils.isEmpty(quantityInput.getText().toString())) {
                                valueCount = parseQuantity(quantityInput.getText().toString());
                            }
                            if (valueCount < originalField.getMin()) {
                                String error = LanguageManager.translate(strings.StringDecoder.decode(-9120079413177365136L)) + strings.StringDecoder.decode(-9120079499076711056L) + originalField.getMin() + strings.StringDecoder.decode(-9120079507666645648L) + originalField.getName();
                                Toast.makeText(binding.getRoot().getContext(), error, Toast.LENGTH_SHORT).show();
                            } else if (valueCount > originalField.getMax()) {
                                String error = LanguageManager.translate(strings.StringDecoder.decode(-9120079516256580240L)) + strings.StringDecoder.decode(-9120079602155926160L) + originalField.getMax() + strings.StringDecoder.decode(-9120079610745860752L) + originalField.getName();
                                Toast.makeText(binding.getRoot().getContext(), error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });

                // This reads the button state as it is now, before setActionVisible runs at the
                // end of this method.
                if (binding.button.getVisibility() == View.VISIBLE) {
                    applyTextMargin(quantityInput);
                }
            } else {
                quantityInput.setVisibility(View.GONE);
            }

            // The caller's answer object is filled in and kept as savedAnswer. getAnswer later
            // updates that same object.
            answer.setFieldId(field.getId());
            answer.setOptionId(originalField.getId());
            answer.setOriginalField(originalField);
            if (hasRange(originalField)) {
                answer.setCount(Integer.parseInt(quantityInput.getText().toString()));
            } else {
                // Products without a range always report a count of 0.
                answer.setCount(0);
            }

            savedAnswer = answer;
            // Both controllers are notified only after savedAnswer is set, so a form refresh sees
            // the new selection.
            fieldActions.notifyChanged();
            callback.refreshForm();
            // The clear button is offered only when the field's own min is 0.
            if (field.getMin() == 0) {
                setActionVisible(true);
            }
        }
    }

    @Override
    public void setBadge(GenericFormBadge genericFormBadge) {

    }

    @Override
    public void setActionVisible(boolean enabled) {
        if (enabled) {
            binding.button.setVisibility(View.VISIBLE);
        } else {
            binding.button.setVisibility(View.GONE);
        }
    }

    @Override
    public View getView() {
        return binding.getRoot();
    }

    protected void refreshConditional() {
        // A conditional value of 0 means the section always shows. Any other value leaves the
        // choice to the form controller's isConditionMet.
        if (field.getConditional() == 0) {
            fieldActions.setSectionVisible(true);
        } else {
            fieldActions.setSectionVisible(callback.isConditionMet(field));
        }
    }
}
