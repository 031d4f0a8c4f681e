package com.valtevel.woworker.customviews;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog listing items (shown by their text) to pick one or, with multi-select, several of them;
 * with search on, a field above the list narrows it to the items containing the typed text. The
 * listener gets the chosen items when the dialog is accepted.
 */
public class SelectionDialog {

    public interface SelectionListener {
        void onItemsSelected(List selectedItems);
    }

    private final Context context;
    private boolean multiSelect;
    private boolean searchable;
    private String title;
    /**
     * A raw list; items are shown and searched by their toString() text.
     */
    private List items = new ArrayList();
    private SelectionListener listener;

    public SelectionDialog(Context context) {
        this.context = context;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public void setSearchable(boolean searchable) {
        this.searchable = searchable;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The list is kept rather than copied; show() copies it into the visible list each time.
     */
    public void setItems(List items) {
        this.items = items;
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public void show() {
        // A separate copy backs the adapter, so filtering can clear and refill it while items
        // stays the full list.
        final List shown = new ArrayList(items);
        final ArrayAdapter<Object> adapter = new ArrayAdapter<Object>(context,
                multiSelect ? android.R.layout.simple_list_item_multiple_choice
                        : android.R.layout.simple_list_item_single_choice, shown);
        final ListView list = new ListView(context);
        list.setChoiceMode(multiSelect ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(adapter);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        if (searchable) {
            EditText search = new EditText(context);
            search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Case-insensitive substring match; an empty query shows every item.
                    String query = s.toString().toLowerCase();
                    // Checked positions belong to rows, not items, so they are cleared before the
                    // rows change. Otherwise a check would move onto whichever item takes that
                    // row.
                    list.clearChoices();
                    shown.clear();
                    for (Object item : items) {
                        if (String.valueOf(item).toLowerCase().contains(query)) {
                            shown.add(item);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            });
            content.addView(search);
        }
        content.addView(list);

        // Cancel passes no listener, so dismissing that way tells the listener nothing.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(content)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    List selected = new ArrayList();
                    // Positions index the filtered shown list, so each selection is mapped through
                    // shown and not through items.
                    SparseBooleanArray checked = list.getCheckedItemPositions();
                    for (int i = 0; i < shown.size(); i++) {
                        if (checked != null && checked.get(i)) {
                            selected.add(shown.get(i));
                        }
                    }
                    // Accepting with nothing checked still calls the listener, with an empty list.
                    if (listener != null) {
                        listener.onItemsSelected(selected);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
