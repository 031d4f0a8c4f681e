/*
 * Builds a bottom-anchored attach sheet and shows it at once. Its grid holds one AttachOptionView
 * tile per entry, each sized to an equal share of the screen width. Each constructor stores its
 * arguments, measures the screen and runs buildDialog, so the dialog is already on screen when
 * construction returns. Calling create() on the builder afterwards would make a second dialog.
 * Built-in tiles come from integer type codes in items and extra tiles from ready AttachOption
 * objects. Every tile shares the same dialog and Actions callback, and that callback also hears
 * about dismissal.
 */
package com.valtevel.woworker.customviews.attach;

import app.callbacks.Actions;

import app.databinding.DialogAttachBinding;

import app.display.ScreenUtils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.valtevel.woworker.R;

import java.util.ArrayList;

public class AttachDialogBuilder extends AlertDialog.Builder {
    /**
     * Raw list read as type codes. Each element is unboxed to int in buildDialog, so a non-Integer
     * element throws ClassCastException and a null element throws NullPointerException.
     */
    private final ArrayList items;
    private final int columns;
    private final int rows;
    private final int maxSelection;
    private final int minSelection;
    private final boolean allowMultiple;
    private final boolean allowEmpty;
    private final Actions callback;
    private final int width;
    /**
     * Optional caller-built tiles appended after the built-in ones. This stays null with the first
     * constructor, and buildDialog treats null the same as an empty list.
     */
    private ArrayList<AttachOptionView.AttachOption> extraItems;

    public AttachDialogBuilder(Context context, ArrayList items, int columns, int rows, int maxSelection, int minSelection, boolean allowMultiple, boolean allowEmpty, Actions callback) {
        super(context);

        this.items = items;
        this.columns = columns;
        this.rows = rows;
        this.maxSelection = maxSelection;
        this.minSelection = minSelection;
        this.allowMultiple = allowMultiple;
        this.allowEmpty = allowEmpty;
        this.callback = callback;

        width = ScreenUtils.getScreenWidth(context);
        buildDialog(context);
    }

    /**
     * This must set extraItems before buildDialog runs, as it does here, or the extra tiles would
     * be skipped.
     */
    public AttachDialogBuilder(Context context, ArrayList items, int columns, int rows, int maxSelection, int minSelection, boolean allowMultiple, boolean allowEmpty, Actions callback, ArrayList<AttachOptionView.AttachOption> extraItems) {
        super(context);

        this.items = items;
        this.columns = columns;
        this.rows = rows;
        this.maxSelection = maxSelection;
        this.minSelection = minSelection;
        this.allowMultiple = allowMultiple;
        this.allowEmpty = allowEmpty;
        this.callback = callback;
        this.extraItems = extraItems;

        width = ScreenUtils.getScreenWidth(context);
        buildDialog(context);
    }

    private void buildDialog(Context context) {
        DialogAttachBinding binding = DialogAttachBinding.inflate(LayoutInflater.from(context), null, false);

        setView(binding.getRoot());
        AlertDialog dialog = create();

        dialog.show();

        // Copies the current window attributes and changes only gravity, width, dim amount and
        // animation style, so every other attribute keeps the value the shown window already had.
        android.view.WindowManager.LayoutParams wlmp = new android.view.WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (window != null) {
            wlmp.copyFrom(window.getAttributes());
            wlmp.gravity = Gravity.BOTTOM;
            wlmp.width = width;
            wlmp.dimAmount = 0.4f;
            wlmp.windowAnimations = R.style.AttachDialogAnimation;
            dialog.getWindow().setAttributes(wlmp);
        }

        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.grey_2e2e2e)));

        binding.grid.setColumnCount(columns);
        binding.grid.setRowCount(rows);

        for (Object obj : items) {
            int item = (int) obj;
            AttachOptionView option = new AttachOptionView(context, dialog, item, maxSelection, minSelection, allowMultiple, allowEmpty, callback);
            // Each tile gets width / columns by integer division. For example, 1080 px over 4
            // columns gives 270 px, and any remainder is left unused. Zero columns throws
            // ArithmeticException as soon as one item exists.
            option.setLayoutParams(new ViewGroup.LayoutParams(width / columns, ViewGroup.LayoutParams.WRAP_CONTENT));
            binding.grid.addView(option);
        }

        if (extraItems != null && !extraItems.isEmpty()) {
            for (AttachOptionView.AttachOption extraItem : extraItems) {
                // Extra tiles use the AttachOption constructor, so they carry no selection limits
                // and report their id through onDataReceived when tapped.
                AttachOptionView option = new AttachOptionView(context, dialog, extraItem, callback);
                option.setLayoutParams(new ViewGroup.LayoutParams(width / columns, ViewGroup.LayoutParams.WRAP_CONTENT));
                binding.grid.addView(option);
            }
        }

        // Dismissal always reports close. Tiles call hide() rather than dismiss(), so a
        // tile click does not by itself trigger this listener.
        dialog.setOnDismissListener(this::onDialogDismissed);
    }

    /**
     * Runs on any dismissal, including a cancel, and only reports close.
     */
    private void onDialogDismissed(DialogInterface dialogInterface) {
        callback.close();
    }
}
