/*
 * Selected products arrive from the list screen through ArgumentStore and replace
 * selectedProducts. showSelectedProducts rebuilds the row with an icon taken from the first
 * product and a joined list of names, notifies the controller, and removes the field again when
 * duplicates are not allowed and two answers in the section share a value. getAnswers packs all
 * selected ids into a single answer, and hiding the field removes it from the form.
 */
package form.fields;

import com.valtevel.woworker.R;
import app.base.BaseActivity;
import app.form.FieldController;
import app.form.FormController;
import app.util.AppUtils;
import app.util.LanguageManager;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.ui.forms.GenericListProductsActivity;
import androidx.activity.result.ActivityResult;
import app.storage.ArgumentStore;
import strings.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Product picker field: activate() opens the product list screen, and the products picked there
 * become this field's answer. A cancelled or empty pick removes the field.
 */
public class ProductsField extends ProductPickerField {

    private final FormController controller;
    /**
     * Public, unlike the controller, so outside code can reach this field's state.
     */
    public final FieldController fieldState;

    /**
     * Holds GenericField items; a returned result replaces the whole list rather than adding to
     * it.
     */
    private ArrayList selectedProducts = new ArrayList();

    public ProductsField(Context context,
                         FormController formController,
                         FieldController fieldState
    ) {
        super(context, formController, fieldState);

        this.controller = formController;
        this.fieldState = fieldState;
    }

    private void onProductSelected(ActivityResult result) {
        if (result.getResultCode() == 151) {
            // The list stored under the decoded key becomes the selection as-is.
            selectedProducts = (ArrayList) ArgumentStore.get(StringDecoder.decode(-9120076015858234000L));

            if (selectedProducts != null && selectedProducts.size() > 0) {
                showSelectedProducts();
            } else {
                controller.removeField(this.fieldState, this);
            }
        } else {
            controller.removeField(this.fieldState, this);
        }
    }

    private ArrayList buildOptionFields() {

        ArrayList options = new ArrayList();

        ArrayList<GenericFieldAnswer> fieldAnswers = fieldState.getFieldAnswersInSection();

        for (GenericField option : field.getOptions()) {
            GenericField clone = cloneOptionField(option, fieldAnswers);
            options.add(clone);
        }

        return options;
    }

    /**
     * The map serves only as a set of values seen so far; the first repeat returns true at once,
     * so the values x, y, x stop at the third. An empty list gives false, and two null values also
     * count as a repeat, because HashMap accepts a null key.
     */
    private boolean hasDuplicateValues(ArrayList<GenericFieldAnswer> answers) {

        Map map = new HashMap();

        for (GenericFieldAnswer ans : answers) {

            if (map.containsKey(ans.getValue())) {
               return true;
            }

            map.put(ans.getValue(), 1);
        }

        return false;
    }

    private GenericField cloneOptionField(GenericField option, ArrayList selectedAnswers) {
        option.cloneField().getFormGenericService();
        throw null;
    }

    /**
     * Id 3 is how showSelectedProducts finds this image again after buildEmptyLayout has added it.
     */
    private ImageView createImageView() {

        ImageView imageViewSearch = new ImageView(binding.getRoot().getContext());
        imageViewSearch.setId(3);
        imageViewSearch.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageViewSearch.setImageDrawable(ResourcesCompat.getDrawable(binding.getRoot().getResources(), R.drawable.introduction_placeholder, null));

        LinearLayout.LayoutParams paramsImage = new LinearLayout.LayoutParams(AppUtils.dpToPx(36), AppUtils.dpToPx(36));

        imageViewSearch.setLayoutParams(paramsImage);

        return imageViewSearch;
    }

    /**
     * Each name is followed by the decoded separator, and the last two characters are then
     * deleted. This needs at least one product, since on an empty builder delete(-2, 0) throws;
     * its only caller runs it after a non-empty check.
     */
    private String joinSelectedNames() {

        StringBuilder builder = new StringBuilder();

        for (GenericField selected : (ArrayList<GenericField>) selectedProducts) {
            builder.append(selected.getName()).append(StringDecoder.decode(-9120076252081435280L));
        }

        builder.delete(builder.length() - 2, builder.length());

        return builder.toString();
    }

    /**
     * removeAllViews comes first, so a repeated call replaces the row's views instead of stacking
     * a second icon and label.
     */
    private void buildEmptyLayout() {

        binding.container.removeAllViews();

        ImageView imageViewSearch = createImageView();
        imageViewSearch.setVisibility(View.GONE);

        TextView textView = new TextView(binding.getRoot().getContext());
        textView.setId(1);

        // Zero width with weight 1 lets the label take whatever width the icon leaves free.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        params.setMargins(AppUtils.dpToPx(8), 0, 0, 0);

        textView.setLayoutParams(params);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);

        binding.container.addView(imageViewSearch);
        binding.container.addView(textView);
        binding.container.setGravity(Gravity.TOP);

        binding.getRoot().setBackground(ResourcesCompat.getDrawable(binding.getRoot().getResources(), R.drawable.field_background, null));
        binding.getRoot().getBackground().setColorFilter(ResourcesCompat.getColor(binding.getRoot().getResources(), R.color.poll_option_background, null), PorterDuff.Mode.SRC_ATOP);

        binding.getRoot().setMinimumHeight(AppUtils.dpToPx(44));

        LinearLayout.LayoutParams paramsRootView = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsRootView.setMargins(0, 0, 0, AppUtils.dpToPx(10));

        binding.getRoot().setLayoutParams(paramsRootView);
    }

    private void showSelectedProducts() {

        buildEmptyLayout();

        TextView textView = binding.container.findViewById(1);
        ImageView imageViewSearch = binding.container.findViewById(3);

        textView.setText(joinSelectedNames());

        // Only the first product's image is shown, whatever the number of products selected.
        String image = ((GenericField) selectedProducts.get(0)).getImage();

        if (image != null) {

            imageViewSearch.setVisibility(View.VISIBLE);

            // The image string is tried first as a drawable resource id, so "12345" loads a
            // resource; text that is not a number falls through to a Glide load of the string
            // itself. The tint below is applied in both cases.
            try {
                imageViewSearch.setImageDrawable(ResourcesCompat.getDrawable(imageViewSearch.getContext().getResources(), Integer.parseInt(image), null));
            } catch (NumberFormatException e) {
                ((RequestBuilder) Glide.with(imageViewSearch.getContext()).load(image).fitCenter()).into(imageViewSearch);
            }

            imageViewSearch.setColorFilter(binding.getRoot().getContext().getResources().getColor(R.color.switch_disabled), PorterDuff.Mode.SRC_ATOP);

        } else {
            imageViewSearch.setVisibility(View.GONE);
        }

        // Removes any click listener on the root, so tapping the filled row does nothing.
        binding.getRoot().setOnClickListener(null);

        setActionVisible(true);
        // The change is reported before the duplicate check, so a duplicate field is announced and
        // then removed, with a message naming it.
        controller.onFieldChanged(getGenericField());

        if (!field.isAllowDuplicates() && hasDuplicateValues(fieldState.getFieldAnswersInSection())) {
            this.controller.removeField(this.fieldState, this);
            this.controller.showMessage(
                    LanguageManager.translate(StringDecoder.decode(-9120076110347514512L)),
                    com.valtevel.woworker.utils.AppUtils.fillPlaceholder(LanguageManager.translate(StringDecoder.decode(-9120076136117318288L)),
                            getGenericField().getName())
            );
        }
    }

    /**
     * Each id is followed by the decoded separator and everything goes into one answer; with no
     * products no answer is added and the list is empty.
     */
    @Override
    public ArrayList getAnswers() {
        ArrayList answers = new ArrayList();

        StringBuilder stringBuilder = new StringBuilder();

        for (GenericField option : (ArrayList<GenericField>) selectedProducts) {
            stringBuilder.append(option.getId()).append(StringDecoder.decode(-9120076093167645328L));
        }

        if (!stringBuilder.toString().isEmpty()) {
            GenericFieldAnswer ans = new GenericFieldAnswer(field.getId(), stringBuilder.toString(), StringDecoder.decode(-9120076101757579920L), StringDecoder.decode(-9120076106052547216L));
            answers.add(ans);
        }

        return answers;
    }

    @Override
    public GenericFieldAnswer getAnswer() {
        return null;
    }

    @Override
    public boolean hasValue() {
        return !selectedProducts.isEmpty();
    }

    /**
     * The view's context must be a BaseActivity; the first built option is stored only when the
     * field has at least one option.
     */
    @Override
    public void activate() {

        Intent intent = new Intent(binding.getRoot().getContext(), GenericListProductsActivity.class);

        ArgumentStore.clear();
        ArgumentStore.put(StringDecoder.decode(-9120075882714247824L), field);

        ArrayList options = buildOptionFields();

        if (!options.isEmpty()) {
            ArgumentStore.put(StringDecoder.decode(-9120075929958888080L), options.get(0));
        }

        ArgumentStore.put(StringDecoder.decode(-9120075990088430224L), controller.getViewColor());

        ((BaseActivity) binding.getRoot().getContext()).launchActivity(intent, result -> onProductSelected(result));
    }

    @Override
    public boolean isValid() {
        return true;
    }

    /**
     * After the parent's hide step, the field removes itself and its state from the form.
     */
    @Override
    public void onHide() {
        super.onHide();

        controller.removeField(this.fieldState, this);
    }

}
