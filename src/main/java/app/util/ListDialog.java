package app.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.valtevel.woworker.beans.DialogPopupOption;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ListDialogBinding2;
import app.databinding.ListItemBinding;

/**
 * A dialog with a title, a message and one row per DialogPopupOption (its icon when it has one,
 * its text in its colour). Tapping a row closes the dialog and runs the option's listener.
 * cancelable lets the user close it with back or a tap outside; withCancel adds a last row that
 * only closes it. The third flag is kept for the callers; nothing in them shows what it switches,
 * so it changes nothing.
 */
public class ListDialog {

    private final Activity activity;
    private final String title;
    private final String message;
    private final List options;
    private final boolean cancelable;
    private final boolean withCancel;

    public ListDialog(Activity activity, String title, String message, List options,
                      boolean cancelable, boolean withCancel, boolean unused) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.options = options;
        this.cancelable = cancelable;
        this.withCancel = withCancel;
    }

    public void show() {
        // A finishing or missing activity gets no dialog; showing one on a window that is going
        // away fails.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        LayoutInflater inflater = activity.getLayoutInflater();
        ListDialogBinding2 binding = ListDialogBinding2.inflate(inflater);
        binding.tvTitle.setText(title);
        // An empty or null title hides its row, so no blank gap is left; the message below follows
        // the same rule.
        binding.tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        binding.tvSubtitle.setText(message);
        binding.tvSubtitle.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);

        // The whole content is the custom layout; no builder buttons are set, so even Cancel is a
        // list row.
        final AlertDialog dialog = new AlertDialog.Builder(activity).setView(binding.getRoot()).create();
        // With cancelable false, back and outside taps do nothing, but the Cancel row added by
        // withCancel still closes the dialog.
        dialog.setCancelable(cancelable);

        for (Object data : options) {
            // options is a raw List: every item must be a DialogPopupOption, or show throws
            // ClassCastException on this line.
            final DialogPopupOption option = (DialogPopupOption) data;
            ListItemBinding item = ListItemBinding.inflate(inflater);
            item.tvName.setText(option.getText());
            item.tvName.setTextColor(option.getColor());
            // -1 marks an option without an icon.
            if (option.getIcon() > 0) {
                item.ivIcon.setImageResource(option.getIcon());
                item.ivIcon.setVisibility(View.VISIBLE);
            } else {
                item.ivIcon.setVisibility(View.GONE);
            }
            // The dialog is final so each row's click can close it.
            item.getRoot().setOnClickListener(v -> select(dialog, option, v));
            binding.layoutItems.addView(item.getRoot());
        }

        // Added after the loop, so the Cancel row is always last.
        if (withCancel) {
            ListItemBinding item = ListItemBinding.inflate(inflater);
            // android.R.string.cancel is the system's own Cancel label in the device language.
            item.tvName.setText(android.R.string.cancel);
            item.ivIcon.setVisibility(View.GONE);
            item.getRoot().setOnClickListener(v -> dialog.dismiss());
            binding.layoutItems.addView(item.getRoot());
        }

        dialog.show();
    }

    private static void select(AlertDialog dialog, DialogPopupOption option, View view) {
        // The dialog is closed before the listener runs, so a listener that opens another dialog
        // or screen does not show it under this one.
        dialog.dismiss();
        // An option without a listener only closes the dialog.
        if (option.getListener() != null) {
            option.getListener().onClick(view);
        }
    }
}
