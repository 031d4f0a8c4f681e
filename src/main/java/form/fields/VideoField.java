/*
 * Form field for attaching a video, built on an ImagesFieldBinding whose root view handles the
 * media itself. bind configures that root for videos only, and getAnswer and hasValue read the
 * attached video from the root as a filename. setAnswer shows an earlier uploaded video by its URL
 * and keeps the URL for getVideoUrl. isValid always returns true, so this field never blocks the
 * form.
 */
package form.fields;

import app.databinding.ImagesFieldBinding;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import app.form.FieldController;
import app.form.FormController;
import app.form.FormField;

import strings.StringDecoder;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;

import java.util.ArrayList;
import java.util.UUID;

public class VideoField implements FormField {
    private GenericField field;
    private String alias = StringDecoder.decode(-9120078717392663184L);
    private final FieldController listener;
    private final FormController presenter;
    private final ImagesFieldBinding binding;
    /**
     * Set only by setAnswer, so getVideoUrl returns null before setAnswer has run.
     */
    private String url;

    public VideoField(Context context, FormController presenter, FieldController listener  ) {
        this.presenter = presenter;
        this.listener = listener;
        binding = ImagesFieldBinding.inflate((LayoutInflater) context.getSystemService(StringDecoder.decode(-9120078721687630480L)), null, false);
        // Tagging the root with this field lets code that holds only the view reach the field.
        binding.getRoot().setTag(this);
    }

    private void updateConditional() {
        // A conditional of 0 means the section is always visible; any other value lets the
        // presenter decide.
        if( field.getConditional() == 0 ){
            listener.setSectionVisible(true);
        }
        else {
            listener.setSectionVisible(presenter.isConditionMet(field));
        }
    } //end updateConditional

    @Override
    public void clearAnswer() {

    } //end release

    @Override
    public ArrayList getAnswers() {
        return null;
    }

    @Override
    public GenericFieldAnswer getAnswer() {
        GenericFieldAnswer fieldAnswer = new GenericFieldAnswer();
        fieldAnswer.setFieldId(field.getId());
        // The filename comes from the root view's current video at the moment of the call.
        fieldAnswer.setFilename(binding.getRoot().getVideo());
        fieldAnswer.setAlias(alias);

        return fieldAnswer;
    } //end getAnswer

    @Override
    public boolean hasValue() {
        return !TextUtils.isEmpty(binding.getRoot().getVideo());
    }

    @Override
    public void setError(String error) {

    } //end setError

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

    @Override
    public void bind(GenericField field) {
        this.field = field;
        updateConditional();
        // The root is kept visible, given field.getMax as its media limit and refreshed; images
        // are then switched off and videos on, and delivery type 1 is passed as it stands.
        binding.getRoot().setAlwaysVisible(true);
        binding.getRoot().setMaxImages(field.getMax());
        binding.getRoot().refreshItems();
        binding.getRoot().setActiveImages(false);
        binding.getRoot().setActiveVideos(true);
        binding.getRoot().setDeliveryType(1);
    }

    @Override
    public FieldController getFieldController() {
        return listener;
    }

    @Override
    public void activate() {

    } //end activate

    @Override
    public boolean isValid() {
        return true;
    } //end isValid

    @Override
    public GenericField getGenericField() {
        return field;
    }

    @Override
    public void onHide() {

    } //end clear

    @Override
    public void setAnswer(GenericFieldAnswer answer) {
        url = answer.getUrl();
        // The same URL goes to the root view, which shows it as an online thumbnail.
        binding.getRoot().setOnlineThumbnail(answer.getUrl());
    } //end setAnswer

    @Override
    public String getAlias() {
        return alias;
    }

    @Override
    public void setActionVisible(boolean visible) {

    } //end setActionVisible

    public String getVideoUrl(){
        return url;
    }

    @Override
    public void setBadge(GenericFormBadge badge) {

    } //end setBadge
}
