package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import app.params.DynamicParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One field of a generic form, or one option of another field. options holds further GenericField
 * entries, so fields and their choices share this type. Cloneable is there for cloneField.
 */
public class GenericField implements Serializable, Cloneable {
    /**
     * Starts empty. The constructors keep this list when handed null, but setOptions stores
     * whatever it gets.
     */
    @SerializedName("options")
    private ArrayList<GenericField> options = new ArrayList<>();
    @SerializedName("selected")
    private boolean selected;
    @SerializedName("validation")
    private String validation;
    @SerializedName("validation_msg")
    private String validationMsg;
    @SerializedName("values")
    private ArrayList<String> values = new ArrayList<>();
    @SerializedName("attributes")
    private ArrayList<TypeTicket> attributes = new ArrayList<>();
    @SerializedName("barcode_type")
    private int barcodeType;
    @SerializedName("color")
    private int color;
    @SerializedName("color_background")
    private int colorBackground;
    @SerializedName("conditional")
    private int conditional;
    @SerializedName("conditions_list")
    private List<String> conditionsList = new ArrayList<>();
    @SerializedName("confidential")
    private int confidential;
    @SerializedName("description")
    private String description;
    @SerializedName("dynamic_params")
    private DynamicParams dynamicParams;
    /**
     * Declared as Object, so Gson fills it with whatever plain type the JSON holds: a map, a list,
     * a string, a Double or a Boolean.
     */
    @SerializedName("field_callback")
    private Object fieldCallback;
    @SerializedName("files")
    private ArrayList<DocumentTicket> files = new ArrayList<>();
    @SerializedName("finish_date")
    private String finishDate;
    /**
     * Also Object, and read the same way as fieldCallback.
     */
    @SerializedName("form_generic_service")
    private Object formGenericService;
    @SerializedName("id")
    private String id;
    @SerializedName("image")
    private String image;
    @SerializedName("link")
    private String link;
    /**
     * min and max stay 0 when absent from the JSON or not set by a constructor.
     */
    @SerializedName("max")
    private int max;
    @SerializedName("min")
    private int min;
    @SerializedName("name")
    private String name;
    @SerializedName("operations")
    private ArrayList<GenericFieldOperation> operations = new ArrayList<>();
    @SerializedName("placeholder")
    private String placeholder;
    @SerializedName("price")
    private String price;
    @SerializedName("service_data")
    private ServiceData serviceData;
    @SerializedName("show_conditional")
    private String showConditional;
    @SerializedName("sign_status")
    private int signStatus;
    @SerializedName("start_date")
    private String startDate;
    @SerializedName("type")
    private int type;
    @SerializedName("type_document")
    private int typeDocument;
    /**
     * Null, not an empty array, when the key is absent.
     */
    @SerializedName("valid_mime_types")
    private String[] validMimeTypes;
    @SerializedName("allow_duplicates")
    private boolean allowDuplicates;
    @SerializedName("editable")
    private boolean editable;

    /**
     * Stores the list itself, not a copy. It must not be null, since cloneField and
     * findOptionByName iterate it.
     */
    public void setOptions(ArrayList<GenericField> options) {
        this.options = options;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setValidation(String validation) {
        this.validation = validation;
    }

    public void setValidationMsg(String validationMsg) {
        this.validationMsg = validationMsg;
    }

    /**
     * Must not be null, because cloneField copies this list.
     */
    public void setValues(ArrayList<String> values) {
        this.values = values;
    }

    public ArrayList<TypeTicket> getAttributes() {
        return attributes;
    }

    public int getBarcodeType() {
        return barcodeType;
    }

    public int getColor() {
        return color;
    }

    public int getColorBackground() {
        return colorBackground;
    }

    public int getConditional() {
        return conditional;
    }

    public List<String> getConditionsList() {
        return conditionsList;
    }

    public int getConfidential() {
        return confidential;
    }

    public String getDescription() {
        return description;
    }

    public DynamicParams getDynamicParams() {
        return dynamicParams;
    }

    public Object getFieldCallback() {
        return fieldCallback;
    }

    public ArrayList<DocumentTicket> getFiles() {
        return files;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public Object getFormGenericService() {
        return formGenericService;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public String getName() {
        return name;
    }

    public ArrayList<GenericFieldOperation> getOperations() {
        return operations;
    }

    public ArrayList<GenericField> getOptions() {
        return options;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public String getPrice() {
        return price;
    }

    public ServiceData getServiceData() {
        return serviceData;
    }

    public String getShowConditional() {
        return showConditional;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getType() {
        return type;
    }

    public int getTypeDocument() {
        return typeDocument;
    }

    public String[] getValidMimeTypes() {
        return validMimeTypes;
    }

    public String getValidation() {
        return validation;
    }

    public String getValidationMsg() {
        return validationMsg;
    }

    public ArrayList<String> getValues() {
        return values;
    }

    public boolean isAllowDuplicates() {
        return allowDuplicates;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Used when Gson reads a field. The list fields keep their empty initial lists unless the JSON
     * sets them.
     */
    public GenericField() {
    }

    /**
     * Null options or values keep the empty lists, so callers may pass null for either.
     */
    public GenericField(String id, String name, int type, int min, int max, String placeholder,
                        String description, String startDate, String finishDate,
                        ArrayList<GenericField> options, ArrayList<String> values) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.min = min;
        this.max = max;
        this.placeholder = placeholder;
        this.description = description;
        this.startDate = startDate;
        this.finishDate = finishDate;
        if (options != null) this.options = options;
        if (values != null) this.values = values;
    }

    /**
     * An option row: id and label, with placeholder and description after the type and minimum.
     */
    public GenericField(String id, String name, int type, int min, String placeholder, String description) {
        // max is not set here, so it stays 0, and the lists stay empty.
        this.id = id;
        this.name = name;
        this.type = type;
        this.min = min;
        this.placeholder = placeholder;
        this.description = description;
    }

    /**
     * A field built by the app, carrying the answers it starts with as its values.
     */
    public GenericField(String id, String name, int type, int min, int max, String placeholder,
                        String description, ArrayList values) {
        // Passes null options, so the options list stays empty.
        this(id, name, type, min, max, placeholder, description, values, null);
    }

    /**
     * A field built by the app, carrying the answers it starts with as its values and the options
     * to choose from.
     */
    public GenericField(String id, String name, int type, int min, int max, String placeholder,
                        String description, ArrayList values, ArrayList options) {
        // The raw lists are assigned without an element check. values must hold Strings and
        // options must hold GenericFields, or reading them fails later.
        this.id = id;
        this.name = name;
        this.type = type;
        this.min = min;
        this.max = max;
        this.placeholder = placeholder;
        this.description = description;
        if (values != null) this.values = values;
        if (options != null) this.options = options;
    }

    public GenericField(String id, String name, int type, int min, int max, boolean selected,
                        ArrayList<String> values, ArrayList<GenericField> options) {
        // Keeps the selected state. placeholder and description stay null.
        this.id = id;
        this.name = name;
        this.type = type;
        this.min = min;
        this.max = max;
        this.selected = selected;
        if (values != null) this.values = values;
        if (options != null) this.options = options;
    }

    /**
     * A copy of this field with its own option and value lists (the options themselves are shared).
     */
    public GenericField cloneField() {
        try {
            // super.clone copies each field as it is, so files, operations, attributes,
            // conditionsList and validMimeTypes stay shared with this field.
            GenericField copy = (GenericField) super.clone();
            // New lists, so adding or removing options or values on the copy leaves this field's
            // lists as they were.
            copy.options = new ArrayList<>(options);
            copy.values = new ArrayList<>(values);
            return copy;
        } catch (CloneNotSupportedException e) {
            // Not reached while the class implements Cloneable. Wrapping it spares callers a
            // checked exception.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The first option with the given name, or null.
     */
    public GenericField findOptionByName(String optionName) {
        // Options with a null name are skipped, so a null optionName never matches.
        for (GenericField option : options) {
            if (option.getName() != null && option.getName().equals(optionName)) {
                return option;
            }
        }
        return null;
    }

    public void setDynamicParams(DynamicParams dynamicParams) {
        this.dynamicParams = dynamicParams;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFiles(ArrayList<DocumentTicket> files) {
        this.files = files;
    }
}
