/*
 * Shows a date-only form field as a tinted calendar icon beside a label, with an error and badge
 * row constrained beneath it. bind() stores the GenericField, applies visibility, sets the label
 * and attaches tap handlers; a tap runs activate(), which opens a CalendarDialog seeded with date
 * windows from buildOptions() and hands it this holder as its SelectionListener. onDateSelected()
 * stores the chosen date, writes it into the label and notifies the host, and getAnswer() turns
 * the stored date into the submitted value. The date is the only answer state, and bind() must run
 * before getAnswer(), activate() or the visibility check, since they read the bound field.
 */
package form.fields;

import com.valtevel.woworker.R;
import app.base.BaseActivity;

import app.databinding.FieldBinding;

import app.picker.CalendarDialog;
import app.picker.SelectionListener;

import app.util.LanguageManager;
import app.util.AppUtils;
import app.util.DateUtils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.res.ResourcesCompat;

import app.form.FieldController;
import app.form.FormController;
import app.form.FormField;

import calendar.SlotCalendar;

import strings.StringDecoder;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

public class DateFieldHolder
        implements FormField, SelectionListener {

    /**
     * The selected date. It is null until a pick or setAnswer(), and onHide() sets it back to
     * null.
     */
    private Date date;
    private GenericField field;
    /**
     * Sent with every answer. It starts as the decoded default and is replaced by a random UUID in
     * regenerateAlias().
     */
    private String alias = StringDecoder.decode(-9120078030197895824L);
    private final FormController host;
    private final FieldController controller;
    private final FieldBinding binding;
    /**
     * Id of the FieldContainer added by addErrorRow(). setError() and setBadge() find the row by
     * this id.
     */
    private int errorViewId;

    public DateFieldHolder(Context context, FormController host, FieldController controller) {
        this.host = host;
        this.controller = controller;
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(StringDecoder.decode(-9120078034492863120L));
        // Inflated without a parent, so the root has no container until the host adds getView()
        // somewhere.
        this.binding = FieldBinding.inflate(inflater, null, false);
        // Tagging the root with this holder lets code that only holds the view get back to the
        // field.
        this.binding.getRoot().setTag(this);
        // The layout is built once, here. bind() only fills in text, colour and listeners.
        buildLayout();
    }

    private void onRemoveClicked(GenericField field, View view) {
        // Removal goes through the host with this field's controller, and only then is the host
        // told the field changed.
        host.removeField(controller, this);
        host.onFieldChanged(field);
    }

    private void buildLayout() {
        ImageView icon = new ImageView(binding.getRoot().getContext());
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Drawable drawable = ResourcesCompat.getDrawable(binding.getRoot().getContext().getResources(), R.drawable.ic_field_calendar, null);
        icon.setImageDrawable(drawable);
        // SRC_ATOP tints the icon's opaque pixels with the host colour and leaves its transparent
        // areas clear.
        icon.setColorFilter(this.host.getViewColor(), PorterDuff.Mode.SRC_ATOP);
        TextView label = new TextView(binding.getRoot().getContext());
        // The fixed id 1 is how bind() and onDateSelected() find this label inside binding.content
        // later.
        label.setId(1);
        label.setSingleLine(true);
        ViewGroup.MarginLayoutParams labelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        labelParams.setMargins(AppUtils.dpToPx(8), 0, AppUtils.dpToPx(8), 0);
        label.setLayoutParams(labelParams);

        // The error row is added to the root before the icon and label go into content.
        // addErrorRow() constrains it to content's bottom.
        addErrorRow();

        binding.content.addView(icon);
        binding.content.addView(label);
        binding.content.setGravity(Gravity.CENTER);
        binding.getRoot().setBackground(ResourcesCompat.getDrawable(binding.getRoot().getContext().getResources(), R.drawable.field_background, null));
        binding.content.setMinimumHeight(AppUtils.dpToPx(44));
        ViewGroup.MarginLayoutParams containerParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each field takes the full parent width and has a 4dp gap below it.
        containerParams.setMargins(0, 0, 0, AppUtils.dpToPx(4));
        binding.getRoot().setLayoutParams(containerParams);
    }

    private void addErrorRow() {
        View row = new FieldContainer(binding.getRoot().getContext());
        errorViewId = row.getId();
        binding.getRoot().addView(row);

        // Place the row below the content, stretched between start and end of the root
        ConstraintSet constraints = new ConstraintSet();
        // clone() copies the constraints of the root's current children, so it must follow
        // addView(row). The inflated layout keeps its existing constraints when the set is
        // applied.
        constraints.clone(binding.getRoot());
        constraints.connect(row.getId(), ConstraintSet.TOP, binding.content.getId(), ConstraintSet.BOTTOM);
        constraints.connect(row.getId(), ConstraintSet.START, binding.getRoot().getId(), ConstraintSet.START);
        constraints.connect(row.getId(), ConstraintSet.END, binding.getRoot().getId(), ConstraintSet.END);
        constraints.applyTo(binding.getRoot());
    }

    private void updateVisibility() {
        // A conditional of 0 means the field is always shown. Any other value leaves the decision
        // to host.isConditionMet().
        if (field.getConditional() == 0) {
            controller.setSectionVisible(true);
        } else {
            boolean visible = host.isConditionMet(field);
            controller.setSectionVisible(visible);
        }
    }

    /**
     * Returns the bound field's own options when it has any. Otherwise it returns one synthetic
     * window under the field's own id, spanning minDate() to maxDate(), which is one year back to
     * one year ahead of now.
     */
    private ArrayList buildOptions() {
        ArrayList options = new ArrayList();
        if (field.getOptions().isEmpty()) {
            options.add(new GenericField(
                    field.getId(),
                    StringDecoder.decode(-9120078141867045520L),
                    0, 0, 0,
                    StringDecoder.decode(-9120078146162012816L),
                    StringDecoder.decode(-9120078150456980112L),
                    minDate(),
                    maxDate(),
                    null, null));

        } else {
            options.addAll(field.getOptions());
        }
        return options;
    }

    /**
     * Now plus one calendar year, formatted with the decoded pattern. It is recomputed on every
     * buildOptions() call, so the window moves with the clock.
     */
    private String maxDate() {
        Calendar max = Calendar.getInstance();
        max.add(Calendar.YEAR, 1);
        Date maxDate = max.getTime();
        return DateUtils.format(maxDate, StringDecoder.decode(-9120078154751947408L));
    }

    /**
     * Mirror of maxDate(): now minus one calendar year, formatted the same way.
     */
    private String minDate() {
        Calendar min = Calendar.getInstance();
        min.add(Calendar.YEAR, -1);
        Date minDate = min.getTime();
        return DateUtils.format(minDate, StringDecoder.decode(-9120078240651293328L));
    }

    private void onOpenClicked(View view) { activate(); }

    /**
     * Empty, so the selected date is left as it is.
     */
    @Override
    public void clearAnswer() {

    }

    @Override
    public ArrayList getAnswers() {
        // This field gives no answer list. Its single answer comes from getAnswer().
        return null;
    }

    @Override
    public GenericFieldAnswer getAnswer() {
        // A null date produces the decoded fallback value instead of a formatted date. hasValue()
        // and isValid() both test that value with TextUtils.isEmpty.
        String value = (this.date != null)
                ? DateUtils.format(date, StringDecoder.decode(-9120078326550639248L))
                : StringDecoder.decode(-9120078373795279504L);
        GenericFieldAnswer answer = new GenericFieldAnswer();
        // field.getId() needs bind() to have run. Before that, field is null and this line throws
        // a NullPointerException.
        answer.setFieldId(field.getId());
        answer.setValue(value);
        answer.setAlias(alias);
        return answer;
    }

    @Override
    public boolean hasValue() {
        // Same test as isValid(): the value built by getAnswer() must be non-empty.
        GenericFieldAnswer answer = this.getAnswer();
        return !TextUtils.isEmpty(answer.getValue());
    }

    @Override
    public void onTagSelected(String tag) { }

    @Override
    public void setError(String error) {
        FieldContainer row = binding.getRoot().findViewById(errorViewId);
        row.setError(error);
    }

    @Override
    public void regenerateAlias() {
        // Each call produces a fresh random UUID, replacing the initial decoded alias or any
        // earlier UUID.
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
        // Visibility is recomputed on every bind, so a changed condition result takes effect each
        // time the field is re-bound.
        updateVisibility();

        TextView label = binding.content.findViewById(1);
        // The label is a translated prefix, a decoded separator and the lowercased field name.
        // onDateSelected() later overwrites it with the date.
        String fieldName = LanguageManager.translate(StringDecoder.decode(-9120078103212339856L)) + StringDecoder.decode(-9120078133277110928L) + field.getName().toLowerCase();
        label.setText(fieldName);
        label.setTextColor(this.host.getViewColor());

        // Non-editable fields get neither the tap-to-open handler nor the remove handler from this
        // call.
        if (field.isEditable()) {
            this.binding.getRoot().setOnClickListener(v -> onOpenClicked(v));
            // The lambda captures the field passed to this bind(), and that field is what
            // onRemoveClicked() reports to the host.
            this.binding.actionButton.setOnClickListener(v -> onRemoveClicked(field, v));
        }
    }

    @Override
    public FieldController getFieldController() {
        return controller;
    }

    @Override
    public void activate() {
        // The root's context must be a BaseActivity, or this cast throws ClassCastException. The
        // holder is passed to the dialog as its SelectionListener.
        CalendarDialog dialog = new CalendarDialog((BaseActivity) binding.getRoot().getContext(), field.getName(), this, true, host.getViewColor());
        // A new SlotCalendar is built on each open, so the two-year window from buildOptions() is
        // relative to the moment of the tap.
        dialog.setEvents(new SlotCalendar(buildOptions()));
        // An existing selection is shown preset in the dialog. With none, the dialog opens without
        // a preset date.
        if (this.date != null) {
            dialog.showDate(this.date);
        }
        dialog.show();
    }

    @Override
    public boolean isValid() {
        GenericFieldAnswer answer = this.getAnswer();
        return !TextUtils.isEmpty(answer.getValue());
    }

    @Override
    public GenericField getGenericField() {
        return field;
    }

    @Override
    public void onHide() {
        // Only the date is cleared. The label keeps its last text, and getAnswer() falls back to
        // the decoded default value.
        this.date = null;
    }

    @Override
    public void setAnswer(GenericFieldAnswer answer) {
        // Goes through onDateSelected(), so restoring an answer also triggers the host reset,
        // refresh and change notification, and shows the remove button.
        onDateSelected(DateUtils.parse(answer.getValue()));
    }

    @Override
    public String getAlias() {
        return alias;
    }

    @Override
    public void setActionVisible(boolean visible) {
        if (visible) {
            this.binding.actionButton.setVisibility(View.VISIBLE);
        } else {
            this.binding.actionButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDateSelected(Date date) {
        this.date = date;
        TextView label = binding.content.findViewById(1);
        // This path does not check for null. A null date from setAnswer() reaches DateUtils.format,
        // and what happens then depends on DateUtils.
        label.setText(DateUtils.format(date, StringDecoder.decode(-9120078378090246800L)));

        // After the date is stored, the host is reset, the form is refreshed and the host is told
        // this field changed, in that order. The remove button is shown last.
        host.resetType12();
        host.refreshForm();
        host.onFieldChanged(field);
        setActionVisible(true);
    }

    @Override
    public void setBadge(GenericFormBadge badge) {
        // The badge goes into the same FieldContainer row as errors.
        FieldContainer row = binding.getRoot().findViewById(errorViewId);
        row.setBadge(badge);
    }
}
