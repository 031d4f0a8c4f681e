/*
 * Wraps an image picker that is the layout's root view and turns each image it holds into a
 * separate answer. bind sets up the picker with the field's maximum, images on and videos off, and
 * the delivery type taken from the field state. setAnswer restores earlier images one at a time,
 * both into the picker and into uploadedUrls. The section's visibility follows the field's
 * conditional flag.
 */
package form.fields;

import app.databinding.ImagesFieldBinding;
import app.form.FieldController;
import app.form.FormController;
import app.form.FormField;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;

import strings.StringDecoder;

import java.util.ArrayList;
import java.util.UUID;

public class ImagesField implements FormField {

    private final ImagesFieldBinding binding;
    private final FormController controller;
    private final FieldController fieldState;
    private GenericField genericField;
    /**
     * Starts from a fixed decoded value; regenerateAlias replaces it with a random UUID, and
     * getAnswers stamps the current value on every answer.
     */
    private String alias = StringDecoder.decode(-9120079340162921104L);
    /**
     * Holds each URL passed to setAnswer; nothing in this class removes entries, and it is
     * separate from the images that getAnswers reads from the picker.
     */
    ArrayList uploadedUrls = new ArrayList();

    public ImagesField(Context context,
                       FormController formController,
                       FieldController fieldState
    ) {
        this.controller = formController;
        this.fieldState = fieldState;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(StringDecoder.decode(-9120079344457888400L));
        this.binding = ImagesFieldBinding.inflate(inflater, null, false);
        this.binding.getRoot().setTag(this);
    }

    /**
     * A conditional value of 0 keeps the section visible; otherwise the controller decides from
     * the field's condition.
     */
    private void applyConditional() {
        if (genericField.getConditional() == 0) {
            fieldState.setSectionVisible(true);
        } else {
            fieldState.setSectionVisible(controller.isConditionMet(genericField));
        }
    }

    @Override
    public void clearAnswer() {

    }

    /**
     * Builds one answer per image string held by the picker, storing that string as the filename;
     * with no images the list is empty, never null.
     */
    @Override
    public ArrayList getAnswers() {

        ArrayList answers = new ArrayList();

        for (String url : binding.getRoot().getImages()) {
            GenericFieldAnswer answer = new GenericFieldAnswer();
            answer.setFieldId(genericField.getId());
            answer.setFilename(url);
            answer.setAlias(alias);
            answers.add(answer);
        }

        return answers;
    }

    @Override
    public GenericFieldAnswer getAnswer() {
        return null;
    }

    /**
     * Reads the picker directly, so images added through setAnswer also count as a value.
     */
    @Override
    public boolean hasValue() {
        return binding.getRoot().getImages().size() > 0;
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
     * The field must be bound before getAnswers is called, since each answer copies genericField's
     * id.
     */
    @Override
    public void bind(GenericField genericField) {
        this.genericField = genericField;

        applyConditional();

        binding.getRoot().setAlwaysVisible(true);
        // The field's max value caps how many images the picker accepts.
        binding.getRoot().setMaxImages(genericField.getMax());
        binding.getRoot().refreshItems();
        binding.getRoot().setActiveImages(true);
        binding.getRoot().setActiveVideos(false);
        binding.getRoot().setDeliveryType(fieldState.getDeliveryType());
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

    /**
     * Each restored answer's URL goes into uploadedUrls and, wrapped in a one-element list to suit
     * addImages, into the picker; restoring three answers means three separate addImages calls.
     */
    @Override
    public void setAnswer(GenericFieldAnswer genericFieldAnswer) {
        uploadedUrls.add(genericFieldAnswer.getUrl());
        ArrayList list = new ArrayList();
        list.add(genericFieldAnswer.getUrl());
        binding.getRoot().addImages(list);
    }

    @Override
    public String getAlias() {
        return alias;
    }

    @Override
    public void setActionVisible(boolean visible) {

    }

    /**
     * Returns the live list, so changes made by the caller show up in this field.
     */
    public ArrayList getUploadedUrls() {
        return uploadedUrls;
    }

    @Override
    public void setBadge(GenericFormBadge formBadge) {

    }
}
