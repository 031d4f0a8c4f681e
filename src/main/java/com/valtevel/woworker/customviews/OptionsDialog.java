package com.valtevel.woworker.customviews;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

/**
 * Dialog listing options by their labels. A tap hands the option to the listener, and the dialog
 * closes when the listener returns true.
 */
public class OptionsDialog {

    public interface OnOptionSelectedListener {
        boolean onOptionSelected(OptionItem option);
    }

    private final Context context;
    /**
     * A raw list; every element must be an OptionItem, or show() throws ClassCastException.
     */
    private final List options;
    private final OnOptionSelectedListener listener;

    public OptionsDialog(Context context, List options, OnOptionSelectedListener listener) {
        this.context = context;
        this.options = options;
        this.listener = listener;
    }

    public void show() {
        String[] labels = new String[options.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = ((OptionItem) options.get(i)).getLabel();
        }
        // A null listener stops the dialog from closing on every tap, which leaves closing to the
        // listener set below.
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setItems(labels, null)
                .create();
        dialog.getListView().setOnItemClickListener((parent, view, position, id) -> {
            // When the listener returns false, the dialog stays open.
            if (listener.onOptionSelected((OptionItem) options.get(position))) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
