/*
 * Lets the user pick a time of day from a list of slots and shows it as HH:mm in a label beside a
 * clock icon, with a FieldContainer row below for errors and badges. When the field is editable,
 * tapping it calls activate, which turns the field's options, or a generated week of 08:00 to
 * 20:00 windows, into slots through SlotCalendar. A single slot is taken directly; otherwise a
 * ListDialog lists the slots, with this object as its selection listener. onTagSelected stores the
 * time in selectedTime and asks the presenter to reset and refresh the form, and getAnswer formats
 * selectedTime as HH:mm.
 */
package form.fields;

import app.base.BaseActivity;

import calendar.SlotCalendar;

import app.databinding.FieldBinding;

import app.picker.ListDialog;
import app.picker.SelectionListener;

import app.util.LanguageManager;
import app.util.DateUtils;
import app.util.AppUtils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.res.ResourcesCompat;

import app.form.FieldController;
import app.form.FormController;
import app.form.FormField;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

public class TimeField implements FormField, SelectionListener {
    private GenericField field;
    private String alias = "";
    /**
     * Generated id of the FieldContainer row, set in addErrorView and used by setError and
     * setBadge to find that row.
     */
    private int errorViewId;
    private final FormController presenter;
    private final FieldController listener;
    private final FieldBinding binding;

    /**
     * The chosen time, which stays null until onTagSelected or setAnswer sets it; getAnswer gives
     * an empty value while it is null.
     */
    private Date selectedTime;

    public TimeField(Context context, FormController presenter, FieldController listener) {
        this.presenter = presenter;
        this.listener = listener;
        binding = FieldBinding.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), null, false);
        binding.getRoot().setTag(this);
        buildViews();
    }

    // -- Setup -- //

    private void buildViews() {
        ImageView imgClock = new ImageView(binding.getRoot().getContext());
        imgClock.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imgClock.setImageDrawable(ResourcesCompat.getDrawable(binding.getRoot().getContext().getResources(), R.drawable.ic_access_time_black, null));
        // The icon is tinted here with the presenter's colour, once and before bind runs.
        imgClock.setColorFilter(presenter.getViewColor(), PorterDuff.Mode.SRC_ATOP);

        TextView txtTime = new TextView(binding.getRoot().getContext());
        // Fixed id 1 is how bind, setAnswer and onTagSelected find this label again. It only
        // needs to be unique inside contentLayout.
        txtTime.setId(1);
        txtTime.setSingleLine(true);

        LinearLayout.LayoutParams timeLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        timeLayout.setMargins(AppUtils.dpToPx(8), 0, AppUtils.dpToPx(8), 0);
        txtTime.setLayoutParams(timeLayout);

        addErrorView();

        binding.contentLayout.addView(imgClock);
        binding.contentLayout.addView(txtTime);
        binding.contentLayout.setGravity(Gravity.CENTER);

        binding.contentLayout.setBackground(ResourcesCompat.getDrawable(binding.getRoot().getContext().getResources(), R.drawable.date_field, null));
        binding.contentLayout.setMinimumHeight(AppUtils.dpToPx(44));

        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        containerParams.setMargins(0, 0, 0, AppUtils.dpToPx(4));
        binding.getRoot().setLayoutParams(containerParams);
    }

    private void addErrorView() {
        FieldContainer fieldError = new FieldContainer(binding.getRoot().getContext());
        // The id is read right after construction, because FieldContainer assigns its generated id
        // in its constructor.
        errorViewId = fieldError.getId();
        binding.getRoot().addView(fieldError);

        ConstraintSet constraintSet = new ConstraintSet();
        // The set is cloned after addView so that it includes the new row, which is then pinned
        // under contentLayout and stretched across the root.
        constraintSet.clone(binding.getRoot());
        constraintSet.connect(fieldError.getId(), ConstraintSet.TOP, binding.contentLayout.getId(), ConstraintSet.BOTTOM);
        constraintSet.connect(fieldError.getId(), ConstraintSet.START, binding.getRoot().getId(), ConstraintSet.START);
        constraintSet.connect(fieldError.getId(), ConstraintSet.END, binding.getRoot().getId(), ConstraintSet.END);
        constraintSet.applyTo(binding.getRoot());
    } //end addErrorView

    private void updateConditional() {
        if (field.getConditional() == 0) {
            listener.setSectionVisible(true);
        } else {
            listener.setSectionVisible(presenter.isConditionMet(field));
        }
    } //end updateConditional

    private ArrayList buildHourOptions() {
        ArrayList hourOptions;
        // Defaults are generated only when the field has no options; otherwise a copy of the
        // field's own list is used.
        if (field.getOptions().isEmpty()) {
            hourOptions = new ArrayList();
            // Builds seven options for day offsets -3 to +3 around today: i = 0 gives offset -3
            // and i = 6 gives +3. Each option spans 08:00:00 to 20:00:59 of its day and is named
            // by its index.
            for (int i = 0; i < 7; i++) {
                GenericField option = new GenericField(String.valueOf(i), "", 0, 0, 0, "", "", getStartTime(i - 3), getEndTime(i - 3), null, null);
                hourOptions.add(option);
            }
        } else {
            hourOptions = new ArrayList(field.getOptions());
        }

        return hourOptions;
    }

    private String getEndTime(int day) {
        Calendar cal = Calendar.getInstance();
        // Calendar.add carries into the month and year, so an offset of -3 early in a month lands
        // in the previous month.
        cal.add(Calendar.DAY_OF_MONTH, day);
        cal.set(Calendar.HOUR_OF_DAY, 20);
        cal.set(Calendar.MINUTE, 0);
        // Milliseconds keep the current instant's value, and the formatted string leaves them out.
        cal.set(Calendar.SECOND, 59);

        return DateUtils.formatDate(cal.getTime(), "yyyy-MM-dd HH:mm:ss");
    }

    private String getStartTime(int day) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, day);
        cal.set(Calendar.HOUR_OF_DAY, 8);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);

        return DateUtils.formatDate(cal.getTime(), "yyyy-MM-dd HH:mm:ss");
    }

    // -- Interaction listeners -- //

    private void onOpenClick(View view) {
        activate();
    }

    private void onRemoveClicked(View view) {
        presenter.removeField(listener, this);
    }

    // -- Implementation -- //

    @Override
    public void clearAnswer() {

    } //end release

    @Override
    public ArrayList getAnswers() {
        return null;
    } //end getAnswers

    @Override
    public GenericFieldAnswer getAnswer() {
        String date;
        if (selectedTime != null) {
            date = DateUtils.formatDate(selectedTime, "HH:mm");
        } else {
            date = "";
        }
        GenericFieldAnswer fieldAnswer = new GenericFieldAnswer();
        fieldAnswer.setFieldId(field.getId());
        fieldAnswer.setValue(date);
        fieldAnswer.setAlias(alias);

        return fieldAnswer;
    } //end getAnswer

    @Override
    public boolean hasValue() {
        return !TextUtils.isEmpty(getAnswer().getValue());
    } //end hasValue

    @Override
    public void setError(String error) {
        FieldContainer fieldError = binding.getRoot().findViewById(errorViewId);
        fieldError.setError(error);
    } //end setError

    @Override
    public void regenerateAlias() {
        alias = UUID.randomUUID().toString();
    } //end regenerateAlias

    @Override
    public String getError() {
        return null;
    } //end getError

    @Override
    public View getView() {
        return binding.getRoot();
    } //end getView

    @Override
    public void bind(GenericField field) {
        this.field = field;
        updateConditional();

        TextView textView = binding.contentLayout.findViewById(1);
        textView.setText(LanguageManager.translate("CHOOSE") + " " + field.getName().toLowerCase());
        textView.setTextColor(presenter.getViewColor());

        // Click handlers are attached only for editable fields, so on a first bind a non-editable
        // field opens no picker.
        if (field.isEditable()) {
            binding.getRoot().setOnClickListener(v -> onOpenClick(v));
            binding.actionButton.setOnClickListener(v -> onRemoveClicked(v));
        }
    } //end setField

    @Override
    public FieldController getFieldController() {
        return listener;
    } //end getController

    @Override
    public void activate() {
        // The slot strings from daySlots go either straight to onTagSelected or into the dialog,
        // and onTagSelected parses them as hours:minutes.
        ArrayList timeSlots = new SlotCalendar(buildHourOptions()).daySlots();

        // A single slot is chosen without showing a dialog.
        if (timeSlots.size() == 1) {
            onTagSelected((String) timeSlots.get(0));
        } else {
            ListDialog dialog = new ListDialog((BaseActivity) binding.getRoot().getContext(), LanguageManager.translate("CHOOSE_HOUR"), this);
            dialog.setItems(timeSlots);
            dialog.show();
        }
    } //end activate

    @Override
    public boolean isValid() {
        String answer = getAnswer().getValue();
        return !TextUtils.isEmpty(answer);
    } //end isValid

    @Override
    public GenericField getGenericField() {
        return field;
    } //end getField

    @Override
    public void onHide() {

    } //end clear

    @Override
    public void setAnswer(GenericFieldAnswer answer) {
        // The stored value is parsed back into selectedTime and shown as HH:mm, the same format
        // getAnswer produces.
        selectedTime = DateUtils.parse(answer.getValue());
        TextView textView = binding.contentLayout.findViewById(1);
        textView.setText(DateUtils.formatDate(selectedTime, "HH:mm"));
    } //end setAnswer

    @Override
    public String getAlias() {
        return alias;
    } //end getAlias

    @Override
    public void setActionVisible(boolean visible) {
        if (visible) {
            binding.actionButton.setVisibility(View.VISIBLE);
        } else {
            binding.actionButton.setVisibility(View.GONE);
        }
    } //end setActionVisible

    /**
     * Date picks do nothing in this field; only tag selections set a time.
     */
    @Override
    public void onDateSelected(Date date) {

    } //end onDateSelected

    @Override
    public void onTagSelected(String tag) {
        // The tag must look like hours:minutes, so "09:30" splits into "09" and "30" and gives
        // 09:30. A tag without a colon throws ArrayIndexOutOfBoundsException, and non-numeric
        // parts throw NumberFormatException.
        String[] parts = tag.split(":");

        // The date stays today and the seconds come from the current time; only hour and minute
        // are replaced, which is all that getAnswer keeps.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0]));
        cal.set(Calendar.MINUTE, Integer.parseInt(parts[1]));

        selectedTime = cal.getTime();
        TextView textView = binding.contentLayout.findViewById(1);
        textView.setText(DateUtils.formatDate(selectedTime, "HH:mm"));
        // After the time is stored, the presenter's resetType12 runs before refreshForm, in that
        // order.
        presenter.resetType12();
        presenter.refreshForm();
    } //end onTagSelected

    @Override
    public void setBadge(GenericFormBadge badge) {
        FieldContainer fieldError = binding.getRoot().findViewById(errorViewId);
        fieldError.setBadge(badge);
    } //end setBadge
}
