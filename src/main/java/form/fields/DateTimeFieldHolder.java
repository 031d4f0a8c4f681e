/*
 * Shows a date-and-time form field as a tinted calendar icon and label, with an error and badge
 * row constrained below them. Tapping opens a CalendarDialog over the time windows from
 * buildOptions(). onDateSelected() stores the day and asks SlotCalendar for that day's slots,
 * applying a single slot at once and otherwise listing the slots in a ListDialog. onTagSelected()
 * splits the chosen tag into hour and minute, sets them on the stored date, and updates the label
 * and the host. It needs onDateSelected() or setAnswer() to have set the date, and activate() to
 * have created the picker.
 */
package form.fields;

import com.valtevel.woworker.R;
import app.base.BaseActivity;

import app.databinding.FieldBinding;

import app.picker.CalendarDialog;
import app.picker.ListDialog;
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

public class DateTimeFieldHolder
        implements FormField, SelectionListener {

    /**
     * Day and time of the answer. It is null until onDateSelected() or setAnswer(), and onHide()
     * leaves it unchanged.
     */
    private Date date;
    /**
     * The picker is kept so that onTagSelected() can dismiss it. It is null until activate() runs.
     */
    private CalendarDialog picker;
    private GenericField field;
    /**
     * Starts as the decoded default and is replaced by a random UUID in regenerateAlias().
     */
    private String alias = StringDecoder.decode(-9120076904916464272L);
    private final FormController host;
    private final FieldController controller;
    private final FieldBinding binding;
    /**
     * Id of the FieldContainer from addErrorRow(), used by setError() and setBadge().
     */
    private int errorViewId;

    public DateTimeFieldHolder(Context context, FormController host, FieldController controller) {
        this.host = host;
        this.controller = controller;
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(StringDecoder.decode(-9120076909211431568L));
        // Inflated without a parent. The root is attached wherever the host puts getView().
        this.binding = FieldBinding.inflate(inflater, null, false);
        // The tag lets code holding only the view reach this holder.
        this.binding.getRoot().setTag(this);
        buildLayout();
    }

    private void onRemoveClicked(View view) {
        // Only asks the host to remove the field. Unlike DateFieldHolder, no onFieldChanged() call
        // follows.
        host.removeField(controller, this);
    }

    private void buildLayout() {
        ImageView icon = new ImageView(binding.getRoot().getContext());
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Drawable drawable = ResourcesCompat.getDrawable(binding.getRoot().getContext().getResources(), R.drawable.ic_field_calendar, null);
        icon.setImageDrawable(drawable);
        icon.setColorFilter(this.host.getViewColor(), PorterDuff.Mode.SRC_ATOP);
        TextView label = new TextView(binding.getRoot().getContext());
        // Id 1 is the lookup key used by bind(), onTagSelected() and setAnswer().
        label.setId(1);
        label.setSingleLine(true);
        ViewGroup.MarginLayoutParams labelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        labelParams.setMargins(AppUtils.dpToPx(8), 0, AppUtils.dpToPx(8), 0);
        label.setLayoutParams(labelParams);

        // The error row goes on the root, beneath content, before the icon and label fill content.
        addErrorRow();

        binding.content.addView(icon);
        binding.content.addView(label);
        binding.content.setGravity(Gravity.CENTER);
        binding.getRoot().setBackground(ResourcesCompat.getDrawable(binding.getRoot().getContext().getResources(), R.drawable.field_background, null));
        binding.content.setMinimumHeight(AppUtils.dpToPx(44));
        ViewGroup.MarginLayoutParams containerParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        containerParams.setMargins(0, 0, 0, AppUtils.dpToPx(4));
        binding.getRoot().setLayoutParams(containerParams);
    }

    private void addErrorRow() {
        View row = new FieldContainer(binding.getRoot().getContext());
        errorViewId = row.getId();
        binding.getRoot().addView(row);

        // Place the row below the content, stretched between start and end of the root
        ConstraintSet constraints = new ConstraintSet();
        // clone() reads the root's present children, so the row has to be added first. connect()
        // then pins only the new row.
        constraints.clone(binding.getRoot());
        constraints.connect(row.getId(), ConstraintSet.TOP, binding.content.getId(), ConstraintSet.BOTTOM);
        constraints.connect(row.getId(), ConstraintSet.START, binding.getRoot().getId(), ConstraintSet.START);
        constraints.connect(row.getId(), ConstraintSet.END, binding.getRoot().getId(), ConstraintSet.END);
        constraints.applyTo(binding.getRoot());
    }

    private void updateVisibility() {
        // A conditional of 0 always shows the section. Otherwise the host decides.
        if (field.getConditional() == 0) {
            controller.setSectionVisible(true);
        } else {
            boolean visible = host.isConditionMet(field);
            controller.setSectionVisible(visible);
        }
    }

    private ArrayList buildOptions() {
        ArrayList options = new ArrayList();
        if (field.getOptions().isEmpty()) {
            // Default slots: one per day from three days back to three days ahead, 8:00 to 20:00
            for (int i=0; i<7; i++) {
                // i runs from 0 to 6 and the offset is i-3, so i=0 gives three days back, i=3
                // today and i=6 three days ahead. Each slot's id is the index as a string, "0" to
                // "6".
                options.add(new GenericField(
                    String.valueOf(i),
                    StringDecoder.decode(-9120077016585613968L),
                    0, 0, 0,
                    StringDecoder.decode(-9120077020880581264L),
                    StringDecoder.decode(-9120077025175548560L),
                    minTime(i-3),
                    maxTime(i-3),
                    null, null));
            }
        } else {
            // When the field has its own options, they replace all seven defaults.
            options.addAll(field.getOptions());
        }
        return options;
    }

    /**
     * Adding to DAY_OF_MONTH rolls across month and year ends, so an offset of 3 near a month's
     * end lands in the next month. The time is then set to 20:00:59, and the current millisecond
     * is kept.
     */
    private String maxTime(int dayOffset) {
        Calendar max = Calendar.getInstance();
        max.add(Calendar.DAY_OF_MONTH, dayOffset);
        max.set(Calendar.HOUR_OF_DAY, 20);
        max.set(Calendar.MINUTE, 0);
        max.set(Calendar.SECOND, 59);
        Date maxDate = max.getTime();
        return DateUtils.format(maxDate, StringDecoder.decode(-9120077029470515856L));
    }

    /**
     * Uses the same day arithmetic as maxTime() but sets 08:00:00, so each default window spans
     * twelve hours on one day.
     */
    private String minTime(int dayOffset) {
        Calendar min = Calendar.getInstance();
        min.add(Calendar.DAY_OF_MONTH, dayOffset);
        min.set(Calendar.HOUR_OF_DAY, 8);
        min.set(Calendar.MINUTE, 0);
        min.set(Calendar.SECOND, 0);
        Date minDate = min.getTime();
        return DateUtils.format(minDate, StringDecoder.decode(-9120077115369861776L));
    }

    private void onOpenClicked(View view) { activate(); }

    /**
     * Empty, so the stored date stays set.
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
        // The stored value uses DateUtils.serialize, not the display pattern. setAnswer() reads it
        // back with DateUtils.parse.
        String value = (this.date != null)
                ? DateUtils.toDateString(date)
                : StringDecoder.decode(-9120077201269207696L);
        GenericFieldAnswer answer = new GenericFieldAnswer();
        // Requires bind() first, since field is null before it.
        answer.setFieldId(field.getId());
        answer.setValue(value);
        answer.setAlias(alias);
        return answer;
    }

    @Override
    public boolean hasValue() {
        // Same check as isValid().
        GenericFieldAnswer answer = this.getAnswer();
        return !TextUtils.isEmpty(answer.getValue());
    }

    @Override
    public void onTagSelected(String tag) {
        // Closes the calendar whether the tag came from the list dialog or straight from
        // onDateSelected().
        picker.dismissIfShowing();
        // The tag is split on a decoded separator. The first part must parse as the hour and the
        // second as the minute, or parseInt throws NumberFormatException; a tag with only one part
        // throws ArrayIndexOutOfBoundsException.
        String[] atoms = tag.split(StringDecoder.decode(-9120077330118226576L));
        Calendar calendar = Calendar.getInstance();
        // date must already be set by onDateSelected() or setAnswer(). With a null date,
        // Calendar.setTime throws a NullPointerException.
        calendar.setTime(date);
        // Only hour and minute change, while the day, seconds and milliseconds come from the
        // stored date. For a date at 00:00 and a tag for hour 9 and minute 30, the result is 09:30
        // on that same day.
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(atoms[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(atoms[1]));
        date = calendar.getTime();
        TextView label = binding.content.findViewById(1);
        label.setText(DateUtils.format(date, StringDecoder.decode(-9120077338708161168L)));
        // The host is reset and the form refreshed. Unlike DateFieldHolder, no onFieldChanged() is
        // sent and the remove button is not shown here.
        host.resetType12();
        host.refreshForm();
    }

    @Override
    public void setError(String error) {
        FieldContainer row = binding.getRoot().findViewById(errorViewId);
        row.setError(error);
    }

    @Override
    public void regenerateAlias() {
        // Each call produces a new random UUID.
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
        // The field is stored first because updateVisibility() and the label both read it.
        this.field = field;
        updateVisibility();

        TextView label = binding.content.findViewById(1);
        // The label is a translated prefix, a decoded separator and the lowercased field name. A
        // later time selection overwrites it.
        String fieldName = LanguageManager.translate(StringDecoder.decode(-9120076977930908304L)) + StringDecoder.decode(-9120077007995679376L) + field.getName().toLowerCase();
        label.setText(fieldName);
        label.setTextColor(this.host.getViewColor());

        // Both listeners are attached on every bind, whether or not the field is editable, unlike
        // the date-only holder.
        this.binding.getRoot().setOnClickListener(v -> onOpenClicked(v));
        this.binding.actionButton.setOnClickListener(v -> onRemoveClicked(v));
    }

    @Override
    public FieldController getFieldController() {
        return controller;
    }

    @Override
    public void activate() {
        // The context must be a BaseActivity for this cast. The dialog is kept in picker so
        // onTagSelected() can close it, and no stored date is preset here.
        picker = new CalendarDialog((BaseActivity) binding.getRoot().getContext(), field.getName(), this, false, host.getViewColor());
        // Options are rebuilt on each open, so the seven default windows are relative to the day
        // of the tap.
        picker.setEvents(new SlotCalendar(buildOptions()));
        picker.show();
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
    }

    @Override
    public void setAnswer(GenericFieldAnswer answer) {
        // Sets the date and label directly. This skips the slot choice and the host reset and
        // refresh that a pick goes through.
        this.date = DateUtils.parse(answer.getValue());
        TextView label = binding.content.findViewById(1);
        label.setText(DateUtils.format(date, StringDecoder.decode(-9120077205564174992L)));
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
        // A second SlotCalendar built from the same options answers which fields cover the picked
        // day and which slots they offer on it.
        SlotCalendar calendarFilter = new SlotCalendar(buildOptions());
        ArrayList slots = calendarFilter.slotsFor(calendarFilter.fieldsOn(date), date);
        // Exactly one slot is applied at once through onTagSelected(). Zero or several slots open
        // the list dialog, which for zero slots has no items.
        if (slots.size() == 1) {
            this.onTagSelected((String) slots.get(0));
        } else {
            // The list dialog is given this holder as its listener, and its title comes from a
            // translated key.
            ListDialog dialog = new ListDialog((BaseActivity) binding.getRoot().getContext(), LanguageManager.translate(StringDecoder.decode(-9120077278578619024L)), this);
            dialog.setItems(slots);
            dialog.show();
        }
    }

    @Override
    public void setBadge(GenericFormBadge badge) {
        // The badge shares the error row.
        FieldContainer row = binding.getRoot().findViewById(errorViewId);
        row.setBadge(badge);
    }
}
