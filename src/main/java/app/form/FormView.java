/*
 * Renders a dynamic form as a vertical list of rows, one FieldController per GenericField in the
 * fields response, and serves as the controller those rows call back into for changes, actions and
 * removals. Conditional visibility is tracked in conditionalMap through FormConditions, and
 * type-15 rows get request parameters built from other rows' answers. buildValidation walks the
 * response's fields in order, skips conditional fields whose condition is unmet, and gathers
 * answers plus one error string. A picked file either goes through FileUploadTask to
 * onUploadResult or straight to uploadFile, which adds it to the row saved in pendingRow. Removed
 * files collect in removeFiles and go out in one remove request.
 */
package app.form;

import app.base.BaseActivity;

import app.photo.AddPhotoListener;

import app.databinding.FormViewBinding;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.documentfile.provider.DocumentFile;

import app.dialogs.DialogUtils;

import com.valtevel.woworker.AndroidApplication;
import com.valtevel.woworker.beans.DataRemoveFiles;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.beans.TriggerConditionalField;
import com.valtevel.woworker.dto.response.ResponseGenericFields;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseUploadFile;

import app.params.DynamicParams;
import app.storage.FileUploadTask;
import strings.StringDecoder;
import app.util.AppUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;

import app.upload.UploadResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import upload.UploadedFileRemover;

public class FormView extends LinearLayout implements FormController, AddPhotoListener, FileUploadTask.UploadCallback {
    /**
     * Optional event sink; every use is null-checked, so getIntent returns null and field updates
     * go unreported until setFormEvents is called.
     */
    private FormEventListener formEvents;
    /**
     * Assigned by bindLayout during construction; its fieldsContainer receives every row that
     * buildFields creates.
     */
    private FormViewBinding binding;
    private Activity activity;
    private ResponseGenericFields fieldsResponse;
    private ResponseLogin loginResponse;
    /**
     * Passed to FileUploadTask only for confidential uploads; it stays null unless setGuid is
     * called first.
     */
    private String guid;
    private Uri screenshotUri;
    private FormListener listener;
    /**
     * Holds one FieldController per GenericField, in the response's order, and is the only row
     * index. Every lookup scans it linearly and casts each element, because the field's declared
     * type is a raw ArrayList.
     */
    private final ArrayList sections = new ArrayList<FieldController>();
    /**
     * Starts from the app-wide primary color and is handed to rows through getViewColor, so
     * setColorView must run before renderFields to affect rows at build time.
     */
    private int colorView = com.valtevel.woworker.utils.AppUtils.primaryColor;
    /**
     * Read only once per row, when buildFields passes it to setup, so setIsRequest changes nothing
     * for rows that already exist.
     */
    private boolean isRequest = false;
    /**
     * Shared visibility state, read and written only through FormConditions helpers:
     * showConditionalField records which source answer revealed a field, and shouldHide,
     * findDependent and isVisible consult it.
     */
    private final HashMap conditionalMap = new HashMap();
    /**
     * Collects file names to delete on the server: documents from removed type-4 fields and
     * uploads, plus images and videos at collect time. Nothing in this class resets it, so each
     * send includes everything gathered so far.
     */
    DataRemoveFiles removeFiles = new DataRemoveFiles();
    /**
     * Only the value 3 changes what getContainer returns; any other value, including the default
     * 1, gives the other container name.
     */
    private int deliveryType = 1;
    /**
     * Row that receives picked documents. onFieldAction sets it for a type-4 field before opening
     * the picker, and uploadFile dereferences it, so a document can only be added after such an
     * action.
     */
    private FieldController pendingRow;

    /**
     * Only inflates the layout; no rows exist until renderFields is called.
     */
    public FormView(Activity activity,
                    ResponseGenericFields fieldsResponse,
                    ResponseLogin loginResponse,
                    FormListener listener) {
        super(activity);
        this.activity = activity;
        this.fieldsResponse = fieldsResponse;
        this.loginResponse = loginResponse;
        this.listener = listener;
        bindLayout();
    }

    public void setUriScreenshot(Uri screenshotUri) {
        this.screenshotUri = screenshotUri;
    }

    public void setColorView(int colorView) {
        this.colorView = colorView;
    }

    /**
     * Container name used by both the upload task and the remove request; a deliveryType of 3
     * selects one decoded name and every other value selects the other.
     */
    private String getContainer() {
        if (deliveryType == 3) {
            return StringDecoder.decode(-9120073602086613648L);
        }
        return StringDecoder.decode(-9120073567726875280L);
    }

    public void renderFields() {
        buildFields(fieldsResponse);
    }

    /**
     * Each row is bound to its field with this view as controller, then set up with the current
     * isRequest. It is added both to sections and to the on-screen container, so list lookups and
     * display order match.
     */
    private void buildFields(ResponseGenericFields response) {
        for (GenericField field : (ArrayList<GenericField>) response.getGenericFields()) {
            FieldController row = new FieldController(activity);
            row.bind(field, this);
            row.setup(this, false, isRequest);
            sections.add(row);
            binding.fieldsContainer.addView(row);
        }
    }

    public void setFormEvents(FormEventListener events) {
        this.formEvents = events;
    }

    @Override
    public String getSessionId() {
        // Uses the login response's session id when one exists; otherwise returns the decoded
        // fallback, which is decoded on every call even when unused.
        String fallback = StringDecoder.decode(-9120073795360141968L);
        if (loginResponse != null) {
            return loginResponse.getSessionId();
        }
        return fallback;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public int getViewColor() {
        return colorView;
    }

    @Override
    public AddPhotoListener getIAddPhoto() {
        return this;
    }

    /**
     * Ignored by this view; nothing runs when rows report removed files.
     */
    @Override
    public void onFilesRemoved() {
    }

    /**
     * Progress ticks from uploads are not shown here.
     */
    @Override
    public void onUploadProgress(long ms) {
    }

    /**
     * Does nothing; rows calling it cause no rebuild.
     */
    @Override
    public void refreshForm() {
    }

    @Override
    public Intent getIntent(GenericField field) {
        return formEvents != null ? formEvents.getIntent(field) : null;
    }

    /**
     * Every change first recomputes the parameters of all type-15 rows across the whole form, then
     * notifies the optional listener.
     */
    @Override
    public void onFieldChanged(GenericField field) {
        refreshDependentFields();
        if (formEvents != null) {
            formEvents.onFieldUpdated(field);
        }
    }

    /**
     * Works in two passes. First, FormConditions groups the triggers by dependent field, and each
     * condition that shouldHide confirms hides that field's first FormField through resetField.
     * Then every trigger with a non-empty showConditional reveals its target. A field hidden in
     * the first pass and named again in the second ends up visible. Null triggers return at once,
     * and an empty list changes nothing.
     */
    @Override
    public void applyTriggers(GenericField sourceField, ArrayList triggers) {
        if (triggers == null) {
            return;
        }
        HashMap groups = FormConditions.groupTriggers(conditionalMap, sourceField, triggers);
        if (groups.size() > 0) {
            for (Object entryObj : groups.entrySet()) {
                Map.Entry entry = (Map.Entry) entryObj;
                GenericField key = (GenericField) entry.getKey();
                List conditions = (List) entry.getValue();
                for (int i = 0; i < conditions.size(); i++) {
                    TriggerConditionalField condition = (TriggerConditionalField) conditions.get(i);
                    if (FormConditions.shouldHide(conditionalMap, key, condition.getSection(), condition.getField())) {
                        ArrayList<FormField> targets = getFieldsById(key.getId());
                        // Only the first FormField of the matching rows is reset; further copies
                        // of the same field id are left as they are.
                        if (targets.size() > 0) {
                            resetField(targets.get(0));
                        }
                    }
                }
            }
        }
        for (int i = 0; i < triggers.size(); i++) {
            GenericField current = (GenericField) triggers.get(i);
            if (!TextUtils.isEmpty(current.getShowConditional())) {
                showConditionalField(sourceField, current);
            }
        }
    }

    /**
     * Scans every row without stopping, so when several rows share an id the last one wins;
     * returns null when none matches.
     */
    private FieldController findRowById(String id) {
        FieldController row = null;
        for (int i = 0; i < sections.size(); i++) {
            FieldController current = (FieldController) sections.get(i);
            if (current.getGenericField().getId().equals(id)) {
                row = current;
            }
        }
        return row;
    }

    /**
     * Flattens the fields of every row with this id, in row order; returns an empty list, never
     * null, when no row matches.
     */
    @Override
    public ArrayList getFieldsById(String id) {
        ArrayList fields = new ArrayList();
        ArrayList<FieldController> rows = findRowsById(id);
        for (int i = 0; i < rows.size(); i++) {
            FieldController row = rows.get(i);
            if (row != null) {
                fields.addAll(row.getFields());
            }
        }
        return fields;
    }

    private ArrayList findRowsById(String id) {
        ArrayList rows = new ArrayList();
        for (int i = 0; i < sections.size(); i++) {
            FieldController row = (FieldController) sections.get(i);
            if (row.getGenericField().getId().equals(id)) {
                rows.add(row);
            }
        }
        return rows;
    }

    private ArrayList findRowsByType(int type) {
        ArrayList rows = new ArrayList();
        for (int i = 0; i < sections.size(); i++) {
            FieldController row = (FieldController) sections.get(i);
            if (row.getGenericField().getType() == type) {
                rows.add(row);
            }
        }
        return rows;
    }

    public ArrayList getFieldsByType(int type) {
        ArrayList fields = new ArrayList();
        ArrayList<FieldController> rows = findRowsByType(type);
        for (int i = 0; i < rows.size(); i++) {
            FieldController row = rows.get(i);
            if (row != null) {
                fields.addAll(row.getFields());
            }
        }
        return fields;
    }

    /**
     * Each field is removed through its own controller, so fields from different rows with the
     * same id are all cleared.
     */
    @Override
    public void resetFieldsById(String id) {
        ArrayList<FormField> fields = getFieldsById(id);
        for (int i = 0; i < fields.size(); i++) {
            FormField field = fields.get(i);
            field.getFieldController().removeField(field);
        }
    }

    /**
     * Clears the answers of every field in type-12 rows. It runs whenever a conditional field is
     * shown and whenever a type-12 field is reset.
     */
    @Override
    public void resetType12() {
        ArrayList<FormField> fields = getFieldsByType(12);
        for (int i = 0; i < fields.size(); i++) {
            fields.get(i).clearAnswer();
        }
    }

    /**
     * Reveals the first field whose id equals current's showConditional, records the condition,
     * and clears type-12 answers. If the revealed field's answer points to an original field that
     * has its own showConditional, it recurses with that field as the new source. For example, if
     * A's trigger shows B and B's answer shows C, both B and C become visible. The chain stops at
     * an answer without a showConditional.
     */
    private void showConditionalField(GenericField source, GenericField current) {
        ArrayList<FormField> targets = getFieldsById(current.getShowConditional());
        if (targets.size() > 0) {
            FormField target = targets.get(0);
            target.getFieldController().setSectionVisible(true);
            FormConditions.addCondition(conditionalMap, target.getGenericField(), source, current);
            resetType12();
            if (target.getAnswer() != null && target.getAnswer().getOriginalField() != null && !TextUtils.isEmpty(target.getAnswer().getOriginalField().getShowConditional())) {
                showConditionalField(target.getGenericField(), target.getAnswer().getOriginalField());
            }
        }
    }

    /**
     * FormConditions names the field that depends on this source and answer. That field is hidden
     * only when shouldHide also agrees, so a field kept visible by another condition stays shown.
     */
    private void refreshConditions(GenericField source, GenericField response) {
        GenericField dependant = FormConditions.findDependent(conditionalMap, source, response);
        if (dependant != null) {
            ArrayList<FormField> targets = getFieldsById(dependant.getId());
            if (targets.size() > 0 && FormConditions.shouldHide(conditionalMap, dependant, source, response)) {
                FormField target = targets.get(0);
                resetField(target);
            }
        }
    }

    /**
     * Hides the field's row. A type-12 field gets a fresh answer holding the decoded value, and
     * then all type-12 answers are cleared. If the answer still references an original field with
     * a showConditional, refreshConditions hides that field's dependents, and those calls can
     * reach resetField again, so hiding cascades down the chain.
     */
    private void resetField(FormField target) {
        target.getFieldController().setSectionVisible(false);
        if (target.getGenericField().getType() == 12) {
            GenericFieldAnswer answer = new GenericFieldAnswer();
            answer.setValue(StringDecoder.decode(-9120073799655109264L));
            target.setAnswer(answer);
            resetType12();
        }
        if (target.getAnswer() != null && target.getAnswer().getOriginalField() != null
                && !TextUtils.isEmpty(target.getAnswer().getOriginalField().getShowConditional())) {
            refreshConditions(target.getGenericField(), target.getAnswer().getOriginalField());
        }
    }

    @Override
    public boolean isConditionMet(GenericField field) {
        return FormConditions.isVisible(conditionalMap, field);
    }

    /**
     * A type-4 field opens the file picker, remembers the row in pendingRow, and treats the file
     * as confidential only when getConfidential() equals 1. Any other type adds a new field to the
     * row: types 997 and 996 always start empty, while others take the given answer, or start
     * empty when it is null. The row is refreshed in both branches.
     */
    @Override
    public void onFieldAction(FieldController controller, GenericField field, GenericFieldAnswer answer) {
        if (field.getType() == 4) {
            pendingRow = controller;
            boolean confidential = true;
            if (field.getConfidential() != 1) {
                confidential = false;
            }
            openFilePicker(confidential, field.getTypeDocument(), field.getValidMimeTypes());
        } else {
            FormField item = controller.addField(field, this, true);
            if (field.getType() != 997 && field.getType() != 996) {
                if (answer != null) {
                    item.setAnswer(answer);
                } else {
                    item.clearAnswer();
                }
                controller.refresh();
            } else {
                item.clearAnswer();
                controller.refresh();
            }
        }
    }

    /**
     * Null clears the field instead of storing a null answer; the row is refreshed either way so
     * it redraws.
     */
    public void applyAnswer(FieldController row, FormField field, GenericFieldAnswer answer) {
        if (answer != null) {
            field.setAnswer(answer);
        } else {
            field.clearAnswer();
        }
        row.refresh();
    }

    /**
     * Adds one copy of field to its own row for each GenericField in fields, shows the section,
     * and gives each copy an answer whose original field is that entry. For example, three entries
     * produce three new fields in the same row. An empty list adds nothing.
     */
    @Override
    public void copyFieldsToSection(ArrayList fields, FormField field) {
        int index = 0;
        while (fields.size() > index) {
            FormField copy = field.getFieldController().addField(field.getGenericField(), this, true);
            copy.getFieldController().setSectionVisible(true);
            GenericFieldAnswer answer = new GenericFieldAnswer();
            answer.setOriginalField((GenericField) fields.get(index));
            applyAnswer(field.getFieldController(), copy, answer);
            index++;
        }
    }

    /**
     * Returns true when no row is incomplete. At the first incomplete row it shows a translated
     * message through the progress display, stops scanning and returns false.
     */
    public boolean hasUnfilledFields() {
        boolean hasError = false;
        Iterator iterator = sections.iterator();
        while (iterator.hasNext()) {
            FieldController row = (FieldController) iterator.next();
            if (row.isIncomplete()) {
                hasError = true;
                showError(LanguageManager.translate(StringDecoder.decode(-9120073005086159504L)));
                break;
            }
        }
        return !hasError;
    }

    /**
     * Both casts require the activity to be a BaseActivity; the message appears through the
     * progress indicator, not a dialog.
     */
    public void showError(String message) {
        ((BaseActivity) activity).setProgressMessage(message);
        ((BaseActivity) activity).showProgress();
    }

    /**
     * Builds one error entry as name, separator, min, separator, label, separator, with decoded
     * separators. For example, a name N, min 2 and label Photos give N + sep + 2 + sep + Photos +
     * sep.
     */
    private void appendError(StringBuilder errors, String name, int min, String label) {
        errors.append(name);
        errors.append(StringDecoder.decode(-9120072017243681424L));
        errors.append(min);
        errors.append(StringDecoder.decode(-9120072025833616016L));
        errors.append(label);
        errors.append(StringDecoder.decode(-9120072034423550608L));
    }

    /**
     * For each type-15 row, its conditions list names the field ids whose answers must all be
     * present. Each found answer contributes its value, or its optionId when the value is empty,
     * under the alias that the parent option's request maps that id to. Only when every listed id
     * yields a value does the row get parameters with the request data and URL; otherwise it gets
     * empty parameters. For example, conditions [a, b] with only a answered give 1 of 2 matches,
     * so the row gets empty parameters. An empty conditions list gives 0 == 0 and full parameters
     * with no values.
     */
    private void refreshDependentFields() {
        List<FieldController> dependents = filterType15(sections);
        if (!dependents.isEmpty()) {
            Map<String, Pair> answerMap = buildAnswerMap(sections);
            for (FieldController dependent : dependents) {
                HashMap parentValues = new HashMap();
                GenericField field = dependent.getGenericField();
                List availableAnswers = field.getConditionsList();
                GenericField parentOption = field.findOptionByName(StringDecoder.decode(-9120073761000403600L));
                int matches = 0;
                int i = 0;
                while (i < availableAnswers.size()) {
                    String answerKey = String.valueOf(availableAnswers.get(i));
                    // A key can be present with a null pair, and an answer can have both value and
                    // optionId null; in both cases the id does not count toward matches.
                    if (answerMap.containsKey(answerKey)) {
                        Pair pair = answerMap.get(answerKey);
                        if (pair != null) {
                            GenericFieldAnswer answer = (GenericFieldAnswer) pair.getSecond();
                            String value = TextUtils.isEmpty(answer.getValue()) ? answer.getOptionId() : answer.getValue();
                            if (value != null) {
                                String alias = parentOption.getServiceData().getRequest().findKeyById(answerKey);
                                parentValues.put(alias, value);
                                matches++;
                            }
                        }
                    }
                    i++;
                }
                if (matches == availableAnswers.size()) {
                    DynamicParams params = new DynamicParams(
                            parentValues,
                            parentOption.getServiceData().getRequest().getData(),
                            parentOption.getServiceData().getUrl()
                    );
                    dependent.setDynamicParams(params);
                } else {
                    dependent.setDynamicParams(new DynamicParams(Collections.emptyMap(), new ArrayList(), StringDecoder.decode(-9120073791065174672L)));
                }
            }
        }
    }

    /**
     * Same scan as findRowById: the last row with the id wins, and null is returned when there is
     * none. buildValidation relies on it.
     */
    private FieldController findRow(String fieldId) {
        FieldController row = null;
        for (int i = 0; i < sections.size(); i++) {
            FieldController current = (FieldController) sections.get(i);
            if (current.getGenericField().getId().equals(fieldId)) {
                row = current;
            }
        }
        return row;
    }

    private List filterType15(List rows) {
        List filtered = new ArrayList();
        for (Iterator iterator = rows.iterator(); iterator.hasNext(); ) {
            FieldController row = (FieldController) iterator.next();
            if (row.getGenericField().getType() == 15) {
                filtered.add(row);
            }
        }
        return filtered;
    }

    /**
     * Keys answers by their field id; when two rows hold answers with the same id, the later row's
     * answer overwrites the earlier one.
     */
    private Map buildAnswerMap(List rows) {
        Map map = new HashMap();
        for (Iterator iterator = rows.iterator(); iterator.hasNext(); ) {
            FieldController row = (FieldController) iterator.next();
            List answers = row.getFieldAnswersInSection();
            for (int i = 0; i < answers.size(); i++) {
                GenericFieldAnswer answer = (GenericFieldAnswer) answers.get(i);
                map.put(answer.getFieldId(), new Pair(row.getGenericField(), answer));
            }
        }
        return map;
    }

    /**
     * Conditions tied to the field's current answer are evaluated first, so dependents are hidden
     * while the answer can still be read. A type-11 row never ends up empty: removing its last
     * field adds a fresh, visible one. Other types are removed and the row is refreshed, and a
     * type-4 field's image name is queued for deletion on the server.
     */
    @Override
    public void removeField(FieldController row, FormField field) {
        if (field.getAnswer() != null) {
            refreshConditions(field.getGenericField(), field.getAnswer().getOriginalField());
        }
        if (field.getGenericField().getType() == 11) {
            row.removeField(field);
            if (row.getNumFieldsInSection() == 0) {
                FormField root = row.addField(field.getGenericField(), this, false);
                root.getFieldController().setSectionVisible(true);
            }
        } else {
            row.removeField(field);
            row.refresh();
            if (field.getGenericField().getType() == 4) {
                removeFiles.addDocument(field.getGenericField().getImage());
            }
        }
    }

    /**
     * Walks the response's fields in order, not the rows, skipping fields with conditional == 1
     * whose condition is unmet. Each field's filled items are checked by type, and answers are
     * appended in order. When errors exist, the last character of the whole string is dropped
     * before it is stored. The answers are set even when errors are present.
     */
    public GenericFormValidation buildValidation() {
        GenericFormValidation validation = new GenericFormValidation();
        ArrayList fields = new ArrayList();
        StringBuilder errorBuilder = new StringBuilder();
        for (GenericField field : (ArrayList<GenericField>) fieldsResponse.getGenericFields()) {
            if (field.getConditional() == 1 && !isConditionMet(field)) {
                continue;
            }
            FieldController row = findRow(field.getId());
            ArrayList filledFields = getFilledFieldsOf(row);
            validateField(field, filledFields, fields, errorBuilder);
        }
        if (!TextUtils.isEmpty(errorBuilder.toString())) {
            errorBuilder.setLength(errorBuilder.length() - 1);
            validation.setErrors(errorBuilder.toString());
        }
        validation.setGenericFieldAnswers(fields);
        return validation;
    }

    private ArrayList getFilledFieldsOf(FieldController row) {
        return row.getFilledFields();
    }

    /**
     * Dispatches on field type, with 11 and 996 sharing one check and any other type taking the
     * default. A null item list makes the field contribute neither answers nor errors.
     */
    private void validateField(GenericField field, ArrayList items, ArrayList fields, StringBuilder errorBuilder) {
        if (items != null) {
            if (field.getType() == 2) {
                validateMultiSelect(field, items, fields, errorBuilder);
            } else if (field.getType() == 3) {
                validateType3(field, items, fields, errorBuilder);
            } else if (field.getType() == 4) {
                validateImageField(field, items, fields, errorBuilder);
            } else if (field.getType() == 5) {
                validateType5(field, items, fields, errorBuilder);
            } else if (field.getType() == 11 || field.getType() == 996) {
                validateType11(field, items, fields, errorBuilder);
            } else {
                validateDefault(field, items, fields, errorBuilder);
            }
        }
    }

    /**
     * Too few items yields one error and no answers; otherwise every item's answer is taken
     * without further checks.
     */
    private void validateImageField(GenericField field, ArrayList items, ArrayList fields, StringBuilder errorBuilder) {
        if (items.size() < field.getMin()) {
            appendError(errorBuilder, LanguageManager.translate(StringDecoder.decode(-9120072506869953168L)), field.getMin(), field.getName());
            return;
        }
        if (items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                FormField item = (FormField) items.get(i);
                fields.add(item.getAnswer());
            }
        }
    }

    /**
     * The minimum is checked twice. First the total number of answers across all items is compared
     * with min. Then each item must hold at least min answers on its own. For example, with min 2
     * and items holding 3 and 1 answers, the total of 4 passes, the first item adds its 3 answers,
     * and the second adds an error.
     */
    private void validateMultiSelect(GenericField field, ArrayList items, ArrayList fields, StringBuilder errorBuilder) {
        if (countFields(items) < field.getMin()) {
            appendError(errorBuilder, LanguageManager.translate(StringDecoder.decode(-9120072043013485200L)), field.getMin(), field.getName());
            return;
        }
        if (items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                FormField item = (FormField) items.get(i);
                if (item.getAnswers().size() < field.getMin()) {
                    appendError(errorBuilder, LanguageManager.translate(StringDecoder.decode(-9120072158977602192L)), field.getMin(), field.getName());
                } else if (item.getAnswers().size() > 0) {
                    fields.addAll(item.getAnswers());
                }
            }
        }
    }

    /**
     * An item with an empty value becomes an error only when min is above zero. With min 0, the
     * empty answer is collected like any other.
     */
    private void validateType3(GenericField field, ArrayList items, ArrayList fields, StringBuilder errorBuilder) {
        if (items.size() < field.getMin()) {
            appendError(errorBuilder, LanguageManager.translate(StringDecoder.decode(-9120072274941719184L)), field.getMin(), field.getName());
            return;
        }
        if (items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                FormField item = (FormField) items.get(i);
                if (TextUtils.isEmpty(item.getAnswer().getValue()) && field.getMin() > 0) {
                    appendError(errorBuilder, LanguageManager.translate(StringDecoder.decode(-9120072390905836176L)), field.getMin(), field.getName());
                } else {
                    fields.add(item.getAnswer());
                }
            }
        }
    }

    /**
     * Invalid items contribute their own error text wrapped in decoded strings, not the min-based
     * message, while valid items add one answer each.
     */
    private void validateType5(GenericField field, ArrayList items, ArrayList fields, StringBuilder errorBuilder) {
        if (items.size() < field.getMin()) {
            appendError(errorBuilder, LanguageManager.translate(StringDecoder.decode(-9120072622834070160L)), field.getMin(), field.getName());
            return;
        }
        if (items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                FormField item = (FormField) items.get(i);
                if (item.isValid()) {
                    fields.add(item.getAnswer());
                } else {
                    errorBuilder.append(StringDecoder.decode(-9120072738798187152L));
                    errorBuilder.append(item.getError());
                    errorBuilder.append(StringDecoder.decode(-9120072751683089040L));
                }
            }
        }
    }

    /**
     * Same structure as type 5, but a valid item adds all of its answers rather than one.
     */
    private void validateType11(GenericField field, ArrayList items, ArrayList fields, StringBuilder errorBuilder) {
        if (items.size() < field.getMin()) {
            appendError(errorBuilder, LanguageManager.translate(StringDecoder.decode(-9120071879804727952L)), field.getMin(), field.getName());
            return;
        }
        if (items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                FormField item = (FormField) items.get(i);
                if (item.isValid()) {
                    fields.addAll(item.getAnswers());
                } else {
                    errorBuilder.append(StringDecoder.decode(-9120071995768844944L));
                    errorBuilder.append(item.getError());
                    errorBuilder.append(StringDecoder.decode(-9120072008653746832L));
                }
            }
        }
    }

    /**
     * Uses fieldName, so a field without a name still gets a translated label in the min error.
     * Invalid items append their own error followed by a separator.
     */
    private void validateDefault(GenericField field, ArrayList items, ArrayList fields, StringBuilder errorBuilder) {
        if (items.size() < field.getMin()) {
            appendError(errorBuilder, LanguageManager.translate(StringDecoder.decode(-9120072760273023632L)), field.getMin(), fieldName(field));
            return;
        }
        for (Object itemObj : items) {
            FormField item = (FormField) itemObj;
            if (item.isValid()) {
                fields.add(item.getAnswer());
            } else {
                errorBuilder.append(item.getError());
                errorBuilder.append(StringDecoder.decode(-9120072876237140624L));
            }
        }
    }

    /**
     * Sums answers over all items; an empty list gives 0, which passes any min of 0 or less.
     */
    private int countFields(ArrayList items) {
        int total = 0;
        for (Object itemObj : items) {
            FormField item = (FormField) itemObj;
            total += item.getAnswers().size();
        }
        return total;
    }

    private String fieldName(GenericField field) {
        String name = field.getName();
        if (TextUtils.isEmpty(name)) {
            name = LanguageManager.translate(StringDecoder.decode(-9120072884827075216L));
        }
        return name;
    }

    public void setIsRequest(boolean value) {
        isRequest = value;
    }

    /**
     * Merges the images and videos each row reports for cancellation into removeFiles. It then
     * takes every row's default documents out of the document list so they are not deleted, and
     * sends the request. List.remove(Object) drops only the first occurrence of each name.
     */
    public void collectFilesForCanceled() {
        ArrayList defaultImages = new ArrayList();
        DataRemoveFiles cancelData;
        for (FieldController row : (ArrayList<FieldController>) sections) {
            cancelData = row.getFilesForRemoveCanceled();
            if (cancelData != null) {
                removeFiles.addImages(cancelData.getImages());
                removeFiles.addVideos(cancelData.getVideo());
            }
            defaultImages.addAll(row.getDefaultDocuments());
        }
        if (!defaultImages.isEmpty()) {
            for (int i = 0; i < defaultImages.size(); i++) {
                removeFiles.getDocuments().remove((String) defaultImages.get(i));
            }
        }
        sendRemoveFiles(removeFiles);
    }

    /**
     * Sends only when something is queued and a login response exists. The request carries the
     * session id, the container for the current deliveryType, the version code and the saved
     * locale, and the call is given a null second argument.
     */
    private void sendRemoveFiles(DataRemoveFiles remove) {
        if (remove.hasData() && loginResponse != null) {
            UploadedFileRemover.remove(RequestBuilder.buildRemoveFilesRequest(remove, loginResponse.getSessionId(), getContainer(), AppUtils.getVersionCode(activity), AppUtils.getSavedLocale(activity)), null);
        }
    }

    /**
     * Same flow as collectFilesForCanceled, but it uses each row's files for removal and lets the
     * caller supply the documents to keep.
     */
    public void collectFilesForRemove(ArrayList defaultImages) {
        DataRemoveFiles removeData;
        for (FieldController row : (ArrayList<FieldController>) sections) {
            removeData = row.getFilesForRemove();
            if (removeData != null) {
                removeFiles.addImages(removeData.getImages());
                removeFiles.addVideos(removeData.getVideo());
            }
        }
        if (!defaultImages.isEmpty()) {
            for (int i = 0; i < defaultImages.size(); i++) {
                removeFiles.getDocuments().remove((String) defaultImages.get(i));
            }
        }
        sendRemoveFiles(removeFiles);
    }

    /**
     * Resets only the first row with this id and leaves any later duplicates untouched.
     */
    public void resetSection(String id) {
        for (FieldController row : (ArrayList<FieldController>) sections) {
            if (row.getGenericField().getId().equals(id)) {
                row.reset();
                break;
            }
        }
    }

    /**
     * Skipped once the activity is finishing or destroyed, because a dialog cannot be shown on a
     * window that is going away.
     */
    @Override
    public void showMessage(String title, String message) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            DialogUtils.showMessageAlert((BaseActivity) activity, title, message);
        }
    }

    /**
     * A present upload file that is not enabled is added as a document to pendingRow and its name
     * queued for removal. A missing file, or one flagged enabled, shows a translated error message
     * instead.
     */
    @Override
    public void onUploadResult(UploadResult result) {
        if (result.getUploadFile() != null && !result.getUploadFile().isEnabled()) {
            ResponseUploadFile file = result.getUploadFile();
            uploadFile(file.getFileName(), null, file.getFileUrl(), file.getFileUri());
            removeFiles.addDocument(result.getUploadFile().getFileName());
        } else {
            showMessage(LanguageManager.translate(StringDecoder.decode(-9120073640741319312L)),
                    LanguageManager.translate(StringDecoder.decode(-9120073666511123088L)));
        }
    }

    @Override
    public void openSignature(int step) {
        if (listener != null) {
            listener.openSignature(step);
        }
    }

    /**
     * The listener hears about completion only when the fields response allows validation
     * (getCanValidate() == 1).
     */
    @Override
    public void onFileUploaded() {
        if (fieldsResponse.getCanValidate() == 1 && listener != null) {
            listener.onComplete();
        }
    }

    @Override
    public void openLink(String link) {
        if (listener != null) {
            listener.openLink(link);
        }
    }

    /**
     * Obtains the inflater through a decoded service name and inflates with attachToParent set to
     * true, so the layout becomes this view's child. The constructor calls it once.
     */
    public void bindLayout() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(StringDecoder.decode(-9120071811085251216L));
        FormViewBinding inflated = FormViewBinding.inflate(inflater, this, true);
        binding = inflated;
    }

    public void dismissDialog() {
        ((BaseActivity) activity).dismissProgress();
    }

    /**
     * Progress is dismissed before onFormEnd, so the listener runs with no progress overlay
     * showing.
     */
    @Override
    public void onPendingUploadsFinished() {
        dismissDialog();
        if (listener != null) {
            listener.onFormEnd();
        }
    }

    /**
     * Affects later uploads and remove requests through getContainer; rows read it through
     * getDeliveryType.
     */
    public void setDeliveryTpe(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    @Override
    public int getDeliveryType() {
        return deliveryType;
    }

    private void onFileChosen(boolean confidential, int type, ActivityResult result) {
        handleActivityResult(result, confidential, type);
    }

    /**
     * Sets the application's instanceCount to 1, then builds a picker intent from a decoded type,
     * action and category, adding the MIME-type extra only when a list is given. The result comes
     * back through launchActivity's callback with confidential and type captured from this call.
     */
    public void openFilePicker(boolean confidential, int type, String[] mimeTypes) {
        AndroidApplication.instanceCount = 1;
        Intent chooser = new Intent();
        chooser.setType(StringDecoder.decode(-9120073078100603536L));
        if (mimeTypes != null) {
            chooser.putExtra(StringDecoder.decode(-9120073095280472720L), mimeTypes);
        }
        chooser.setAction(StringDecoder.decode(-9120073232719426192L));
        chooser.addCategory(StringDecoder.decode(-9120073387338248848L));
        ((BaseActivity) activity).launchActivity(
                chooser,
                result -> onFileChosen(confidential, type, result)
        );
    }

    /**
     * A cancelled picker or an intent without a URI does nothing. Type 1 goes through the upload
     * task. Any other type is added directly as a document, with the URI string as its path, and
     * its name is queued for removal.
     */
    private void handleActivityResult(ActivityResult result, boolean confidential, int type) {
        Intent data = result.getData();
        if (data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                if (type == 1) {
                    startUpload(uri, confidential);
                } else {
                    String fileName = AppUtils.getFileName(getContext(), uri.toString());
                    uploadFile(fileName, null, uri.toString(), uri);
                    removeFiles.addDocument(fileName);
                }
            }
        }
    }

    /**
     * Does nothing without a login response. Confidential uploads use the constructor that also
     * takes the flag and guid. The task is run with the URI, a decoded type and the current
     * container, and it reports back to this view through onUploadResult.
     */
    private void startUpload(Uri uri, boolean confidential) {
        if (loginResponse != null) {
            FileUploadTask task;
            if (confidential) {
                task = new FileUploadTask(activity, FormView.this, loginResponse.getSessionId(), AppUtils.getVersionCode(activity), confidential, guid);
            } else {
                task = new FileUploadTask(activity, FormView.this, loginResponse.getSessionId(), AppUtils.getVersionCode(activity));
            }
            String type = StringDecoder.decode(-9120073529072169616L);
            task.execute(uri, type, getContainer());
        }
    }

    /**
     * Hides only the first row with this id.
     */
    public void hideField(String id) {
        for (FieldController row : (ArrayList<FieldController>) sections) {
            if (row.getGenericField().getId().equals(id)) {
                // GONE, so the row also gives up its layout space.
                row.setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * Attaches server-side validation messages and badges to the field matching each answer's
     * alias. Answers whose row id or alias is not found are skipped.
     */
    public void setApiValidation(ArrayList<GenericFieldAnswer> answers) {
        for (GenericFieldAnswer answer : answers) {
            FieldController row = findRowById(answer.getFieldId());
            if (row != null) {
                FormField item = row.findField(answer.getAlias());
                if (item != null) {
                    item.setError(answer.getValidationApiMsg());
                    item.setBadge(answer.getBadge());
                }
            }
        }
    }

    /**
     * Acts on the first row with this id; the answer is set before reset runs.
     */
    public void setAnswerAndReset(String fieldId, String answer) {
        for (FieldController row : (ArrayList<FieldController>) sections) {
            GenericField field = row.getGenericField();
            if (field.getId().equals(fieldId)) {
                row.setAnswer(answer);
                row.reset();
                break;
            }
        }
    }

    /**
     * The options are written onto the GenericField the row holds, before the row is made visible
     * and reset.
     */
    public void setOptionsAndShow(String fieldId, ArrayList options) {
        for (FieldController row : (ArrayList<FieldController>) sections) {
            GenericField field = row.getGenericField();
            if (field.getId().equals(fieldId)) {
                field.setOptions(options);
                row.setVisibility(View.VISIBLE);
                row.reset();
                break;
            }
        }
    }

    /**
     * After reset, setPreviousAnswers runs with this view, so earlier answers are reapplied on top
     * of the new options and values.
     */
    public void setOptionsAndValues(String fieldId, ArrayList options, ArrayList values) {
        for (FieldController row : (ArrayList<FieldController>) sections) {
            GenericField field = row.getGenericField();
            if (field.getId().equals(fieldId)) {
                field.setOptions(options);
                field.setValues(values);
                row.setVisibility(View.VISIBLE);
                row.reset();
                row.setPreviousAnswers(this);
                break;
            }
        }
    }

    /**
     * Same as setOptionsAndValues but replaces only the values and keeps the existing options.
     */
    public void setValuesAndShow(String fieldId, ArrayList values) {
        for (FieldController row : (ArrayList<FieldController>) sections) {
            GenericField field = row.getGenericField();
            if (field.getId().equals(fieldId)) {
                field.setValues(values);
                row.setVisibility(View.VISIBLE);
                row.reset();
                row.setPreviousAnswers(this);
                break;
            }
        }
    }

    /**
     * An empty label is replaced by the file's display name from DocumentFile, or by the decoded
     * default when no document can be resolved. The document is then added to pendingRow, which
     * must have been set by an earlier type-4 action.
     */
    public void uploadFile(String fileName, String label, String path, Uri uri) {
        String fileType = StringDecoder.decode(-9120073073805636240L);
        if (activity != null && TextUtils.isEmpty(label)) {
            DocumentFile document = DocumentFile.fromSingleUri(activity, uri);
            fileType = document != null ? document.getName() : fileType;
            label = fileType;
        }
        pendingRow.addDocument(fileName, label, path, this);
        pendingRow.refresh();
    }

    /**
     * Resets every row, hidden ones included, in display order.
     */
    public void resetAll() {
        for (FieldController row : (ArrayList<FieldController>) sections) {
            row.reset();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A tap outside the focused EditText clears focus and hides
        // the keyboard. Raw screen coordinates are used to match the global rectangle.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View focusedView = activity.getCurrentFocus();
            if (focusedView instanceof EditText) {
                Rect bounds = new Rect();
                View view = focusedView;
                view.getGlobalVisibleRect(bounds);
                if (!bounds.contains((int) event.getRawX(), (int) event.getRawY())) {
                    view.clearFocus();
                    ((InputMethodManager) activity.getSystemService(
                            StringDecoder.decode(-9120071755250676368L)
                    )).hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }
        // The event always continues to the normal dispatch, so the child view still receives the
        // tap that cleared focus.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Returns whatever setUriScreenshot stored, or null if it was never called.
     */
    @Override
    public Uri getUriScreenshot() {
        return screenshotUri;
    }
}
