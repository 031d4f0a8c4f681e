package app.form;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.form.calculated.CalculatedFieldView;
import app.params.DynamicParams;

import com.valtevel.woworker.beans.DataRemoveFiles;
import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.customviews.story.AddPhotoView;

import java.util.ArrayList;

import form.fields.CheckboxGroupField;
import form.fields.DateFieldHolder;
import form.fields.DateTimeFieldHolder;
import form.fields.DynamicFieldHolder;
import form.fields.FileField;
import form.fields.HtmlField;
import form.fields.ImagesField;
import form.fields.LinkFieldHolder;
import form.fields.MultiOptionField;
import form.fields.PasswordInputField;
import form.fields.ProductPickerField;
import form.fields.ProductsField;
import form.fields.RadioGroupField;
import form.fields.ScannableTextField;
import form.fields.TextInputField;
import form.fields.TimeField;
import form.fields.VideoField;

/**
 * One row of a FormView: the title of a generic field and the input instances that answer it.
 * Rows of repeatable fields (documents and product lists) also offer a button that adds another
 * instance.
 */
public class FieldController extends LinearLayout {

    private final TextView titleView;
    private final LinearLayout fieldsLayout;
    private final ImageView addButton;
    /**
     * The instances of the row, in the order they are shown.
     */
    private final ArrayList<FormField> fields = new ArrayList<>();

    /**
     * Null until bind; reset, refresh and isRepeatable read it directly, so bind must come first.
     */
    private GenericField genericField;
    private FormController formController;
    private boolean uploadManagerEnabled;
    private boolean isRequest;
    /**
     * A value set from outside (setAnswer); reset gives it to the first instance.
     */
    private String presetAnswer;

    public FieldController(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // 8dp in pixels, truncated, e.g. density 3.0 gives 24 px above and below.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        fieldsLayout = new LinearLayout(context);
        fieldsLayout.setOrientation(VERTICAL);
        addView(fieldsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        addButton = new ImageView(context);
        addButton.setImageResource(android.R.drawable.ic_input_add);
        addButton.setVisibility(GONE);
        addButton.setOnClickListener(this::onAddClicked);
        addView(addButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Binds the row to its field and builds its first instances, with the answers the field
     * already carries.
     */
    public void bind(GenericField field, FormController controller) {
        this.genericField = field;
        this.formController = controller;
        titleView.setText(field.getName());
        titleView.setTextColor(controller.getViewColor());
        addButton.setColorFilter(controller.getViewColor());
        // reset must come first: it clears every instance and builds the empty first one that
        // setPreviousAnswers fills. The other order would wipe the answers just given.
        reset();
        setPreviousAnswers(controller);
    }

    /**
     * Settings for the photo and video pickers of the row.
     */
    public void setup(FormController controller, boolean uploadManagerEnabled, boolean isRequest) {
        this.formController = controller;
        this.uploadManagerEnabled = uploadManagerEnabled;
        this.isRequest = isRequest;
        // Only the current instances; ones added later get the same settings in addField.
        for (FormField field : fields) {
            setupPhotoView(field);
        }
    }

    private void setupPhotoView(FormField field) {
        // Before bind or setup there is no controller, and the picker is left unconfigured until
        // setup runs.
        if (field.getView() instanceof AddPhotoView && formController != null) {
            AddPhotoView photoView = (AddPhotoView) field.getView();
            photoView.setActivity(formController.getActivity());
            photoView.setIAddPhoto(formController.getIAddPhoto());
            photoView.setUploadManagerEnabled(uploadManagerEnabled);
            photoView.setIsRequest(isRequest);
        }
    }

    public GenericField getGenericField() {
        return genericField;
    }

    public ArrayList getFields() {
        return fields;
    }

    public int getNumFieldsInSection() {
        return fields.size();
    }

    /**
     * Documents (4) and product lists (996, 997) take any number of instances, one per added
     * entry; every other field has one instance at a time.
     */
    private boolean isRepeatable() {
        int type = genericField.getType();
        return type == 4 || type == 996 || type == 997;
    }

    private FormField createField(int type, FormController controller) {
        Context context = getContext();
        // Types 5 and 997 share the product picker; any unknown type gets a scannable text input.
        switch (type) {
            case 1:
                return new RadioGroupField(context, controller, this);
            case 2:
                return new ImagesField(context, controller, this);
            case 3:
                return new TextInputField(context, controller, this);
            case 4:
                return new FileField(context, controller, this);
            case 5:
            case 997:
                return new ProductPickerField(context, controller, this);
            case 6:
                return new DateFieldHolder(context, controller, this);
            case 7:
                return new DateTimeFieldHolder(context, controller, this);
            case 8:
                return new TimeField(context, controller, this);
            case 9:
                return new CheckboxGroupField(context, controller, this);
            case 10:
                return new HtmlField(context, controller, this);
            case 11:
                return new MultiOptionField(context, controller, this);
            case 12:
                return new CalculatedFieldView(context, controller, this);
            case 13:
                return new LinkFieldHolder(context, controller, this);
            case 14:
                return new VideoField(context, controller, this);
            case 15:
                return new DynamicFieldHolder(context, controller, this);
            case 16:
                return new PasswordInputField(context, controller, this);
            case 996:
                return new ProductsField(context, controller, this);
            default:
                return new ScannableTextField(context, controller, this);
        }
    }

    /**
     * Adds an instance bound to the field. A removable instance shows its action button, which
     * takes it off the row again.
     */
    public FormField addField(GenericField field, FormController controller, boolean removable) {
        this.formController = controller;
        // The instance kind comes from the row's field, not the passed one, so a document clone
        // from addDocument still becomes a FileField.
        FormField item = createField(genericField.getType(), controller);
        item.bind(field);
        fields.add(item);
        fieldsLayout.addView(item.getView());
        setupPhotoView(item);
        // Only a removable instance shows the action button that takes it off the row.
        item.setActionVisible(removable);
        // Hides the add button once the row reaches its field's maximum.
        updateAddButton();
        return item;
    }

    public void removeField(FormField field) {
        // Leaves the row empty if this was the last instance; refresh puts a new one back.
        fields.remove(field);
        fieldsLayout.removeView(field.getView());
        updateAddButton();
    }

    /**
     * Rows of single-instance fields always keep one instance: after the last one was removed a
     * new empty one takes its place.
     */
    public void refresh() {
        // Repeatable rows may stay empty; only single-instance rows get a fresh instance.
        if (fields.isEmpty() && !isRepeatable()) {
            addField(genericField, formController, false);
        }
        updateAddButton();
    }

    private void updateAddButton() {
        // A max of 0 or less means no limit; e.g. with max 3 and 3 instances the button hides. A
        // field that cannot be edited never shows it.
        boolean canAdd = genericField != null && isRepeatable() && genericField.isEditable()
                && (genericField.getMax() <= 0 || fields.size() < genericField.getMax());
        addButton.setVisibility(canAdd ? VISIBLE : GONE);
    }

    /**
     * The form adds the new instance (or, for documents, opens the file picker); a new instance
     * is then opened at once.
     */
    private void onAddClicked(View view) {
        // The count is compared because the form may add nothing at once: for documents it opens
        // the picker, and addDocument adds the instance later.
        int before = fields.size();
        formController.onFieldAction(this, genericField, null);
        if (fields.size() > before) {
            fields.get(fields.size() - 1).activate();
        }
    }

    /**
     * Drops every instance and builds the first ones again: the preloaded document of a document
     * field, or one empty instance (with the value set through setAnswer) for single-instance
     * fields.
     */
    public void reset() {
        fields.clear();
        fieldsLayout.removeAllViews();
        // A document row starts with an instance only when the field carries files, removable only
        // if the field is editable; product lists start empty.
        if (genericField.getType() == 4) {
            if (genericField.getFiles() != null && !genericField.getFiles().isEmpty()) {
                addField(genericField, formController, genericField.isEditable());
            }
        } else if (!isRepeatable()) {
            FormField root = addField(genericField, formController, false);
            // The preset value is applied again on every reset until setAnswer(null) clears it.
            if (presetAnswer != null) {
                GenericFieldAnswer answer = new GenericFieldAnswer();
                answer.setFieldId(genericField.getId());
                answer.setValue(presetAnswer);
                root.setAnswer(answer);
            }
        }
        updateAddButton();
    }

    /**
     * Stores a value for the first instance; it is shown after the next reset.
     */
    public void setAnswer(String value) {
        presetAnswer = value;
    }

    /**
     * Gives the answers the field carries (its values) to the instances: the first goes to the
     * empty first instance, every further one to a new instance that the form adds.
     */
    public void setPreviousAnswers(FormController controller) {
        ArrayList values = genericField.getValues();
        // Document rows take their instances from the field's files in reset, not from its values.
        if (values == null || genericField.getType() == 4) {
            return;
        }
        for (Object valueObj : values) {
            // Every value must be a GenericFieldAnswer, or the cast throws.
            GenericFieldAnswer answer = (GenericFieldAnswer) valueObj;
            // Only a row holding exactly one empty instance takes an answer directly. With two
            // values on a single-instance field, the first fills the instance and the second goes
            // to the form; on a product list every value goes to the form.
            if (!fields.isEmpty() && fields.size() == 1 && !fields.get(0).hasValue()) {
                fields.get(0).setAnswer(answer);
            } else {
                controller.onFieldAction(this, genericField, answer);
            }
        }
    }

    /**
     * Hides or shows the row as its field's condition requires. Instances drop their answers when
     * the row goes from shown to hidden.
     */
    public void setSectionVisible(boolean visible) {
        // Answers are dropped only on a shown-to-hidden change; hiding an already hidden row keeps
        // them.
        boolean wasVisible = getVisibility() == VISIBLE;
        setVisibility(visible ? VISIBLE : GONE);
        if (!visible && wasVisible) {
            // Loops over a copy, so an onHide that takes its instance off through removeField does
            // not break the loop.
            for (FormField field : new ArrayList<>(fields)) {
                field.onHide();
            }
        }
    }

    /**
     * Called by an instance whose answer changed; the form is told about the row's field.
     */
    public void notifyChanged() {
        // Changes made before a controller is set reach no one.
        if (formController != null) {
            formController.onFieldChanged(genericField);
        }
    }

    public int getDeliveryType() {
        // Needs a controller from bind, setup or addField; before that it throws.
        return formController.getDeliveryType();
    }

    public void setDynamicParams(DynamicParams params) {
        // Every instance is bound again so it picks up the new params.
        genericField.setDynamicParams(params);
        for (FormField field : fields) {
            field.bind(genericField);
        }
    }

    /**
     * The instance with the alias, or null.
     */
    public FormField findField(String alias) {
        for (FormField field : fields) {
            // A null alias never matches.
            if (alias != null && alias.equals(field.getAlias())) {
                return field;
            }
        }
        return null;
    }

    /**
     * The instances that hold a value, or null while the row is hidden, which leaves it out of
     * the validation.
     */
    public ArrayList getFilledFields() {
        // INVISIBLE counts as hidden too; only VISIBLE rows take part.
        if (getVisibility() != VISIBLE) {
            return null;
        }
        ArrayList filled = new ArrayList();
        for (FormField field : fields) {
            if (field.hasValue()) {
                filled.add(field);
            }
        }
        return filled;
    }

    /**
     * A shown row is incomplete while fewer instances hold a value than its field's minimum.
     */
    public boolean isIncomplete() {
        ArrayList filled = getFilledFields();
        // E.g. min 2 with one filled instance is incomplete; a hidden row or a min of 0 never is.
        return filled != null && filled.size() < genericField.getMin();
    }

    public ArrayList getFieldAnswersInSection() {
        ArrayList answers = new ArrayList();
        for (FormField field : fields) {
            // An instance with several answers gives a list; an empty one adds nothing.
            ArrayList fieldAnswers = field.getAnswers();
            if (fieldAnswers != null) {
                answers.addAll(fieldAnswers);
            } else if (field.getAnswer() != null) {
                answers.add(field.getAnswer());
            }
        }
        return answers;
    }

    /**
     * Adds an instance for a document picked or uploaded by the form.
     */
    public void addDocument(String fileName, String label, String path, FormController controller) {
        // A clone, so the row's own field keeps its image, name and files; getDefaultDocuments
        // tells the two apart by identity.
        GenericField document = genericField.cloneField();
        document.setImage(fileName);
        document.setName(label);
        ArrayList<DocumentTicket> files = new ArrayList<>();
        files.add(new DocumentTicket(label, fileName, path));
        document.setFiles(files);
        addField(document, controller, true);
    }

    /**
     * Names of the documents the field came with, as opposed to the ones added in this form.
     */
    public ArrayList getDefaultDocuments() {
        ArrayList documents = new ArrayList();
        for (FormField field : fields) {
            // Identity test: instances bound to the row's own field came with it, while clones
            // from addDocument never match. Each such instance adds the field's image name.
            if (field instanceof FileField && field.getGenericField() == genericField) {
                documents.add(genericField.getImage());
            }
        }
        return documents;
    }

    /**
     * What the photo and video pickers of the row marked for removal, or null when the row has
     * none.
     */
    public DataRemoveFiles getFilesForRemove() {
        // Stays null rather than empty when the row has no photo or video picker.
        DataRemoveFiles remove = null;
        for (FormField field : fields) {
            if (field.getView() instanceof AddPhotoView) {
                DataRemoveFiles files = ((AddPhotoView) field.getView()).getFilesForRemove();
                if (remove == null) {
                    remove = new DataRemoveFiles();
                }
                remove.addImages(files.getImages());
                remove.addVideos(files.getVideo());
            }
        }
        return remove;
    }

    /**
     * When the form is canceled, the images and videos added in this form are removed again;
     * the ones the field came with stay.
     */
    public DataRemoveFiles getFilesForRemoveCanceled() {
        DataRemoveFiles remove = null;
        for (FormField field : fields) {
            if (field instanceof ImagesField) {
                ImagesField images = (ImagesField) field;
                if (remove == null) {
                    remove = new DataRemoveFiles();
                }
                for (String image : ((AddPhotoView) images.getView()).getImages()) {
                    if (!images.getUploadedUrls().contains(image)) {
                        remove.addImage(image);
                    }
                }
            } else if (field instanceof VideoField) {
                VideoField video = (VideoField) field;
                String file = ((AddPhotoView) video.getView()).getVideo();
                // Created even when nothing is removed, so a row with an image or video instance
                // always gives a result, possibly empty.
                if (remove == null) {
                    remove = new DataRemoveFiles();
                }
                // An empty video, or the one already at the field's video url, is kept.
                if (file != null && !file.isEmpty() && !file.equals(video.getVideoUrl())) {
                    remove.addVideo(file);
                }
            }
        }
        return remove;
    }
}
