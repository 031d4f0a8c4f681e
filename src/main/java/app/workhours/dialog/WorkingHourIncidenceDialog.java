/*
 * Builds a bottom-anchored dialog where the user picks an incidence from a spinner, adds a
 * comment, and then saves or clears it. The constructor inflates the layout, then wires the
 * listeners, fills the spinner and restores the selection in that order; the restore step needs
 * the spinner list to be built already. Results go to the WorkingHoursDialog passed in:
 * selectIncidence on save and clearIncidence on a confirmed clear. The dialog field is set only in
 * the overridden show(), and the buttons dismiss through it.
 */
package app.workhours.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import app.base.BaseActivity;
import app.databinding.WorkingHourIncidenceBinding;
import app.dialogs.DialogUtils;
import app.display.ScreenUtils;
import app.util.LanguageManager;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.WorkingHourIncidence;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class WorkingHourIncidenceDialog extends AlertDialog.Builder {

    private final WorkingHoursDialog listener;
    private final Activity activity;
    private final ResponseWorkingHoursStatus status;
    private final boolean readOnly;
    private final int dialogWidth;
    private AlertDialog dialog;
    /**
     * Spinner items: a placeholder with id -1 at position 0, followed by the configured incidences
     * whose type is not 3.
     */
    private List incidences;

    private WorkingHourIncidenceBinding binding;

    public WorkingHourIncidenceDialog(Activity activity,
                                      ResponseWorkingHoursStatus status,
                                      boolean readOnly,
                                      WorkingHoursDialog listener) {
        super(activity);
        this.activity = activity;
        this.status = status;
        this.readOnly = readOnly;
        this.listener = listener;
        // This is 95 percent of the screen width in integer math; a 1080-pixel screen gives 1080 *
        // 95 / 100 = 1026.
        this.dialogWidth = ScreenUtils.getScreenWidth(activity) * 95 / 100;
        init();
    }

    private void setupSpinner() {
        incidences = new ArrayList<>();
        WorkingHourIncidence defaultIncidence = new WorkingHourIncidence();
        defaultIncidence.setId(-1);
        defaultIncidence.setName(LanguageManager.translate(StringDecoder.decode(-9119990060677739152L)));
        incidences.add(defaultIncidence);

        for (WorkingHourIncidence workingHourIncidence : status.getWorkingHoursConfig().getIncidences()) {
            // Type 3 incidences are left out of the list, so they can never be picked in this
            // dialog.
            if (workingHourIncidence.getType() != 3) {
                incidences.add(workingHourIncidence);
            }
        }

        // Both views cast the item view to TextView, so spinner_popup_item must have a TextView
        // root. They show getName instead of the adapter's default toString text.
        ArrayAdapter adapter = new ArrayAdapter(activity, R.layout.spinner_popup_item, incidences) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                tv.setText(((WorkingHourIncidence)incidences.get(position)).getName());
                tv.setTextSize(16);
                tv.setTextColor(AppUtils.primaryColor);
                return view;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView tv = (TextView) view;
                tv.setText(((WorkingHourIncidence)incidences.get(position)).getName());
                tv.setTextSize(16);
                tv.setTextColor(AppUtils.primaryColor);
                // Only the closed spinner centers its text; the drop-down rows keep the default
                // gravity.
                tv.setGravity(Gravity.CENTER);
                return view;
            }
        };
        binding.incidenceSpinner.setAdapter(adapter);
    }

    private void restoreSelection() {
        if (status.getInterval() != null && status.getInterval().existsSelectedIncidence()) {
            if (!readOnly) {
                // In this class readOnly controls only whether the clear button appears.
                binding.clearButton.setVisibility(View.VISIBLE);
            }
            if (status.getWorkingHoursConfig().getIncidences() != null && status.getWorkingHoursConfig().getIncidences().size() > 0) {
                // The +1 skips the placeholder. The index is counted over the filtered spinner
                // list, so it matches the spinner positions.
                binding.incidenceSpinner.setSelection(findSelectedIndex() + 1);
            }
            // The stored comment is loaded and the cursor is placed at its end.
            binding.commentInput.setText(status.getInterval().getSelectedIncidence().getComment());
            binding.commentInput.setSelection(binding.commentInput.getText().length());
        }
    }

    /**
     * Scans from position 1 and returns the matching position minus one. With items [placeholder,
     * id 5, id 7] and a stored id of 7, the match at i = 2 returns 1, which restoreSelection turns
     * back into position 2.
     */
    private int findSelectedIndex() {
        int index = -1;
        // If nothing matches, the result is -1 so the placeholder stays selected; if several ids
        // match, the last one wins.
        for (int i = 1; i < incidences.size(); i++) {
            if (((WorkingHourIncidence) incidences.get(i)).getId() == status.getInterval().getSelectedIncidence().getId()) {
                index = i - 1;
            }
        }
        return index;
    }

    private void closeDialog() {
        // The listener is told before the dialog closes, so the clear is reported even though
        // nothing was saved.
        listener.clearIncidence();
        dialog.dismiss();
    }

    private void setupListeners() {
        // The hint is built from three decoded parts, and only the middle one is translated.
        binding.commentInput.setHint(StringDecoder.decode(-9119989966188458640L) +
                LanguageManager.translate(StringDecoder.decode(-9119989974778393232L)) +
                StringDecoder.decode(-9119990013433098896L));

        binding.clearButton.setOnClickListener(this::onClearClick);

        binding.closeButton.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        binding.closeButton.setOnClickListener(this::onCancelClick);

        binding.saveButton.setText(LanguageManager.translate(StringDecoder.decode(-9119990022023033488L)));
        binding.saveButton.setColorButton(AppUtils.primaryColor);
        binding.saveButton.setThrottledClickListener(this::onSaveClick);
    }

    private void init() {
        // The view is inflated without a parent, and setView hands its root to the builder; every
        // later setup step reads binding.
        binding = WorkingHourIncidenceBinding.inflate(LayoutInflater.from(activity),null,false);
        setView(binding.getRoot());

        setupListeners();
        setupSpinner();
        restoreSelection();

        setOnDismissListener(WorkingHourIncidenceDialog::onDismiss);
        setOnCancelListener(WorkingHourIncidenceDialog::onCancel);
    }

    private static void onDismiss(DialogInterface dialog) {}

    private void onClearClick(View view) {
        // Asks for confirmation first; the callback passed in, onClearConfirmed, is what clears
        // the incidence and closes the dialog.
        DialogUtils.showTwoButtonsDialog((BaseActivity) activity,
                LanguageManager.translate(StringDecoder.decode(-9119990245361332880L)),
                LanguageManager.translate(StringDecoder.decode(-9119990275426103952L)),
                LanguageManager.translate(StringDecoder.decode(-9119990348440547984L)),
                LanguageManager.translate(StringDecoder.decode(-9119990378505319056L)),
                this::onClearConfirmed);
    }

    private void onClearConfirmed(DialogInterface dialogInterface, int which) {
        closeDialog();
    }

    private void onCancelClick(View view) {
        // Closing only dismisses; the listener hears neither a selection nor a clear.
        dialog.dismiss();
    }

    private void onSaveClick(View view) {
        save();
    }

    private static void onCancel(DialogInterface dialog) {}


    private void save() {
        WorkingHourIncidence selectedIncidence = ((WorkingHourIncidence) binding.incidenceSpinner.getSelectedItem());

        // The placeholder is still selected, so a toast is shown and the dialog stays open.
        if (selectedIncidence.getId() == -1) {
            Toast.makeText(activity,
                    LanguageManager.translate(StringDecoder.decode(-9119990155167019664L)),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // The comment is written onto the selected incidence object itself before that object is
        // passed to the listener.
        selectedIncidence.setComment(binding.commentInput.getText().toString());
        listener.selectIncidence(selectedIncidence);
        dialog.dismiss();
    }



    @Override
    public AlertDialog show() {
        // super.show() creates and shows the AlertDialog; the result is kept so the button
        // handlers can dismiss it.
        dialog = super.show();

        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadius(20);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(background);
        }

        // Copies the window's current attributes, then anchors the window to the bottom with the
        // computed width and the animation style before applying the attributes back.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = this.dialogWidth;
        layoutParams.windowAnimations = R.style.animation;

        dialog.getWindow().setAttributes(layoutParams);
        return dialog;
    }
}
