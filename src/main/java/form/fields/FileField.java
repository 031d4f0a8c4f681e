/*
 * Shows one attached file as a form row with a type icon, the field's name and a remove button,
 * and turns the first file in the bound field's file list into its answer. The constructor
 * inflates the layout, tags the root with this object and adds the icon and label views; bind then
 * fills them, finding them again by the ids 2 and 1 set in buildViews. Visibility of the section
 * comes from the field's conditional flag, and the alias stamped on the answer can be replaced
 * with a random UUID through regenerateAlias.
 */
package form.fields;

import com.valtevel.woworker.R;
import app.databinding.FieldBinding;
import app.form.FieldController;
import app.form.FormController;
import app.form.FormField;
import app.util.AppUtils;
import app.media.ImageLoader;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.RequestBuilder;
import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;
import com.bumptech.glide.request.RequestOptions;
import strings.StringDecoder;

import java.util.ArrayList;
import java.util.UUID;

public class FileField implements FormField {

    private final FormController controller;
    private final FieldController fieldState;
    private final FieldBinding binding;

    private GenericField genericField;
    /**
     * Starts as a fixed decoded value; regenerateAlias swaps it for a random UUID, and getAnswer
     * copies whichever value is current into the answer.
     */
    private String alias = StringDecoder.decode(-9120079619335795344L);

    public FileField(Context context,
                     FormController formController,
                     FieldController fieldState
    ) {
        this.controller = formController;
        this.fieldState = fieldState;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(StringDecoder.decode(-9120079623630762640L));
        this.binding = FieldBinding.inflate(inflater, null, false);
        // Storing this object as the root view's tag lets any code holding only the view get back
        // to the field through getTag.
        this.binding.getRoot().setTag(this);

        buildViews();
    }

    /**
     * A conditional value of 0 marks the field as unconditional, so its section is always shown;
     * any other value asks the form controller whether the field's condition holds.
     */
    private void applyConditional() {
        if (genericField.getConditional() == 0) {
            fieldState.setSectionVisible(true);
        } else {
            fieldState.setSectionVisible(controller.isConditionMet(genericField));
        }
    }

    /**
     * Wired to the action button in bind; the controller drops both this field and its state
     * object.
     */
    private void onRemoveClicked(View view) {
        controller.removeField(this.fieldState, this);
    }

    @Override
    public void clearAnswer() {

    }

    /**
     * Builds the icon and label once per instance; bind later looks them up by id, so the ids set
     * here and the ones it searches for must stay in step.
     */
    private void buildViews() {

        ImageView imageViewProduct = new ImageView(binding.getRoot().getContext());
        imageViewProduct.setId(2);
        imageViewProduct.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The placeholder stays visible until bind's image load finishes or when no context is
        // available to start that load.
        imageViewProduct.setImageDrawable(ResourcesCompat.getDrawable(binding.getRoot().getResources(), R.drawable.product_placeholder, null));

        TextView textView = new TextView(binding.getRoot().getContext());
        textView.setId(1);
        textView.setSingleLine(true);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 8dp on each side keeps the label off the icon and off the row's right-hand end.
        params.setMargins(AppUtils.dpToPx(8), 0, AppUtils.dpToPx(8), 0);

        textView.setLayoutParams(params);

        binding.container.addView(imageViewProduct);
        binding.container.addView(textView);
        binding.container.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        binding.getRoot().setPadding(0, AppUtils.dpToPx(4), 0, AppUtils.dpToPx(4));

    }

    /**
     * This field reports through getAnswer only, so callers of this method get null rather than an
     * empty list.
     */
    @Override
    public ArrayList getAnswers() {
        return null;
    }

    /**
     * Only the first file is used; with a null or empty file list the answer comes back with no
     * field id, value or alias set. bind must have run first, since genericField is read
     * unguarded.
     */
    @Override
    public GenericFieldAnswer getAnswer() {

        GenericFieldAnswer answer = new GenericFieldAnswer();

        if (genericField.getFiles() != null && !genericField.getFiles().isEmpty()) {
            DocumentTicket file = genericField.getFiles().get(0);
            answer.setFieldId(genericField.getId());
            answer.setValue(file.getName());
            answer.setFilename(file.getFilename());
            answer.setUrl(file.getUrl());
            answer.setAlias(alias);
        }

        return answer;
    }

    /**
     * True as soon as a field is bound, whether or not it holds any files.
     */
    @Override
    public boolean hasValue() {
        return genericField != null;
    }

    @Override
    public void setError(String error) {

    }

    @Override
    public void regenerateAlias() {
        alias = UUID.randomUUID().toString();
    }

    @Override
    public String getError() {
        return null;
    }

    @Override
    public View getView() {
        return binding.getRoot();
    }

    /**
     * The field's image name must not be null, because substring and lastIndexOf are called on it
     * directly.
     */
    @Override
    public void bind(GenericField genericField) {
        this.genericField = genericField;

        applyConditional();

        binding.actionButton.setOnClickListener(this::onRemoveClicked);
        // The action button's tint is set and then cleared straight away, so the button is left
        // with no color filter.
        binding.actionButton.setColorFilter(com.valtevel.woworker.utils.AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

        binding.actionButton.clearColorFilter();

        ImageView imageViewIcon = binding.container.findViewById(2);

        String filename = genericField.getImage();
        // The extension is the text after the last occurrence of the decoded separator,
        // lowercased; if the separator is absent, lastIndexOf gives -1, so -1 + 1 = 0 and the
        // whole name becomes the extension.
        String extension = filename.substring(filename.lastIndexOf(StringDecoder.decode(-9120079692350239376L)) + 1).toLowerCase();

        // The icon URL is a decoded template filled with the extension, requested through the
        // application context and sized down to a 35dp square.
        if (binding.getRoot().getContext() != null) {
            ((RequestBuilder) ImageLoader.with(binding.getRoot().getContext().getApplicationContext())
                    .load(com.valtevel.woworker.utils.AppUtils.fillPlaceholder(StringDecoder.decode(-9120079700940173968L), extension))
                    .placeholder(ResourcesCompat.getDrawable(binding.getRoot().getContext().getResources(), R.drawable.product_placeholder, null)))
                    .apply(new RequestOptions().override(AppUtils.dpToPx(35), AppUtils.dpToPx(35)))
                    .into(imageViewIcon);
        }

        ((TextView) binding.container.findViewById(1)).setText(genericField.getName());

    }

    @Override
    public FieldController getFieldController() {
        return fieldState;
    }

    @Override
    public void activate() {

    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public GenericField getGenericField() {
        return genericField;
    }

    @Override
    public void onHide() {

    }

    @Override
    public void setAnswer(GenericFieldAnswer genericFieldAnswer) {

    }

    @Override
    public String getAlias() {
        return alias;
    }

    /**
     * GONE rather than INVISIBLE, so a hidden button takes up no space in the row.
     */
    @Override
    public void setActionVisible(boolean visible) {
        if (visible) {
            binding.actionButton.setVisibility(View.VISIBLE);
        } else {
            binding.actionButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void setBadge(GenericFormBadge formBadge) {

    }
}
