/*
 * Loads a field's options from a remote ParamService and shows them as a RadioGroupField inside a
 * vertical container. bind() decides visibility and, when the field's dynamic params differ from
 * the last request, calls loadOptions(), which launches the service call through AsyncHelper. A
 * success is posted to the main looper and used only if the params it was requested for are still
 * current. The result becomes a cloned field carrying those options, bound to a new
 * RadioGroupField whose view replaces the container's contents. A failure hides the section and
 * shows a message through the host.
 */
package form.fields;

import model.DynamicParam;
import model.ParamResponse;

import app.params.DynamicParams;

import app.util.LanguageManager;
import app.util.AsyncHelper;

import upload.ParamService;
import callback.ParamCallback;
import errors.ParamError;
import app.di.ServiceLocator;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import app.form.FieldController;
import app.form.FormController;
import app.form.FormField;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import kotlin.coroutines.Continuation;

/**
 * Form field whose options come from a remote call. Once they arrive, it puts a RadioGroupField
 * inside a vertical container and delegates answers to it.
 */
public class DynamicFieldHolder
        implements FormField {

    private GenericField field;
    /**
     * The last params a load was started for. It starts empty, and reloadIfChanged() compares the
     * bound field's params against it.
     */
    private DynamicParams params;

    /**
     * Kept so that onParamsLoaded() can build the RadioGroupField long after the constructor has
     * returned.
     */
    private Context context;
    /**
     * Null until the first successful load. Each later success replaces it, and the selection in
     * the earlier instance is no longer read.
     */
    private RadioGroupField optionsField;

    /**
     * Starts as an empty string until regenerateAlias() runs.
     */
    private String alias = "";
    private final LinearLayout container;
    private final FormController host;
    private final FieldController controller;

    public DynamicFieldHolder(Context context, FormController host, FieldController controller) {
        this.context = context;
        this.host = host;
        this.controller = controller;
        this.params = new DynamicParams(new HashMap<>(), new ArrayList<>(), "");
        this.container = new LinearLayout(context);
        this.container.setOrientation(LinearLayout.VERTICAL);
        // The tag lets code holding only the container reach this holder.
        container.setTag(this);
    }

    private void showField(GenericField dynamicField) {
        // Clearing first means the container never holds more than one options view.
        container.removeAllViews();
        optionsField.bind(dynamicField);
        container.addView(optionsField.getView());
    }

    private Object loadParams(ParamService service, ParamCallback callback, Continuation continuation) {
        // Reads the URL, required fields and data from whichever field is bound when this runs,
        // not from the snapshot taken in loadOptions(). The continuation is the form a Kotlin
        // suspend call takes from Java, and the return value goes back to AsyncHelper.
        return service.sendRequest(
                field.getDynamicParams().getUrl(),
                field.getDynamicParams().getRequiredFields(),
                field.getDynamicParams().getData(),
                callback,
                continuation);
    }

    private void startLoad(ParamService service, ParamCallback callback) {
        AsyncHelper.launch(continuation -> loadParams(service, callback, (Continuation) continuation));
    }

    private void showErrorOnMain(String error) {
        // Posting to the main looper lets the failure callback arrive on any thread.
        new Handler(Looper.getMainLooper()).post(()-> showLoadError(error));
    }

    /**
     * This may run off the main thread. The options field is built here, but its view is attached only
     * through the main-looper post.
     */
    private void onParamsLoaded(List loadedParams) {
        ArrayList params = toFields(loadedParams);

        // The loaded options are set on a clone rather than on the bound field.
        GenericField paramField = field.cloneField();
        paramField.setOptions(params);
        optionsField = new RadioGroupField(context, host, controller);

        new Handler(Looper.getMainLooper()).post(() -> showField(paramField));
    }

    private void loadOptions() {
        final ParamService service = ServiceLocator.get(ParamService.class);
        // A Handler built with no argument uses the calling thread's Looper, so loadOptions() must
        // run on a thread that has one.
        Handler handler = new Handler();
        // Snapshot of the params this request is for. onSuccess compares it with the current
        // params to drop a reply that a newer bind() has made stale.
        final DynamicParams requested = this.params;
        final ParamCallback paramCallback = new ParamCallback() {
            @Override
            public void onSuccess(ParamResponse response) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (requested.equals(DynamicFieldHolder.this.params)) {
                        onParamsLoaded(response.getOptions());
                    }
                });
            }

            @Override
            public void onFailure(ParamError error) {
                // Failures are not checked against the current params, so an error from an older
                // request still hides the section.
                showErrorOnMain(LanguageManager.translate(error.getMessage()));
            }
        };

        handler.post(()-> startLoad(service, paramCallback));
    }

    private void updateVisibility() {
        // The section is shown only when dynamic params exist and list at least one required
        // field.
        boolean visible = this.field.getDynamicParams() != null && !this.field.getDynamicParams().getRequiredFields().isEmpty();
        controller.setSectionVisible(visible);
    }

    private void reloadIfChanged() {
        // Binding twice with equal params starts only one request. Binding with different params
        // starts another, and the earlier reply is then discarded in onSuccess.
        if (this.field.getDynamicParams() != null && !this.field.getDynamicParams().getRequiredFields().isEmpty() && !this.params.equals(this.field.getDynamicParams())) {
            this.params = this.field.getDynamicParams();
            loadOptions();
        }
    }

    private ArrayList toFields(List params) {
        ArrayList fields = new ArrayList();
        for (Object paramObj : params) {
            // Each element must be a DynamicParam, or this cast throws ClassCastException. Only
            // the id and name carry over into the GenericField.
            DynamicParam param = (DynamicParam) paramObj;
            GenericField field = new GenericField(
                    param.getId(), param.getName(), 0, 0, 0,
                    "", "", "", "",
                    null, null);
            fields.add(field);
        }
        return fields;
    }

    private void showLoadError(String error) {
        // optionsField is not cleared here, so getAnswer() can still return the answer from a
        // previous load after an error.
        controller.setSectionVisible(false);
        container.removeAllViews();
        host.showMessage(LanguageManager.translate("ERROR"), error);
    }

    @Override
    public void clearAnswer() {

    }

    @Override
    public ArrayList getAnswers() {
        return null;
    }

    @Override
    public GenericFieldAnswer getAnswer() {
        // Until a load succeeds, the answer is null and both hasValue() and isValid() report
        // false.
        return (optionsField != null) ? optionsField.getAnswer() : null;
    }

    @Override
    public boolean hasValue() {
        return getAnswer() != null;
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
        return container;
    }

    @Override
    public void bind(GenericField field) {
        this.field = field;
        updateVisibility();
        reloadIfChanged();
    }

    @Override
    public FieldController getFieldController() {
        return controller;
    }

    @Override
    public void activate() {
    }

    @Override
    public boolean isValid() {
        return getAnswer() != null;
    }

    @Override
    public GenericField getGenericField() {
        return field;
    }

    @Override
    public void onHide() {
    }

    @Override
    public void setAnswer(GenericFieldAnswer answer) {
    }

    @Override
    public String getAlias() {
        return alias;
    }

    @Override
    public void setActionVisible(boolean required) {
    }

    @Override
    public void setBadge(GenericFormBadge badge) {
    }
}
