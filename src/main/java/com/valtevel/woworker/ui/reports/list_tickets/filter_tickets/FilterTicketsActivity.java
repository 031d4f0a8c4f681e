package com.valtevel.woworker.ui.reports.list_tickets.filter_tickets;

import com.valtevel.woworker.R;
import app.base.BaseActivity;

import app.databinding.ActivityFilterTicketsBinding;

import app.util.LanguageManager;

import strings.StringDecoder;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.CheckBox;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.ui.reports.list_tickets.CachedCategories;
import com.valtevel.woworker.utils.ColorUtils;

import java.util.ArrayList;

/**
 * Filter of a category's ticket list: one option per ticket type of the category (its visible
 * subtypes, or the category itself when it has none), checked when the current filter holds its
 * id. Applying returns the ids of the checked types, the list the tickets request sends.
 */
public class FilterTicketsActivity extends BaseActivity {

    private ActivityFilterTicketsBinding binding;
    private final ArrayList<Integer> selected = new ArrayList<>();
    private int color;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityFilterTicketsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setToolbar(binding.toolbar);

        Intent intent = getIntent();
        // A missing id falls back to 0.
        int categoryId = intent.getIntExtra(StringDecoder.decode(-9120052397833073296L), 0);
        ArrayList current = (ArrayList) intent.getSerializableExtra(StringDecoder.decode(-9120052419307909776L));
        color = intent.getIntExtra(StringDecoder.decode(-9120052509502222992L), ColorUtils.primaryColor);

        // Only Integer entries of the incoming filter are kept; other entries are dropped. A
        // missing list starts with nothing checked.
        if (current != null) {
            for (Object id : current) {
                if (id instanceof Integer) {
                    selected.add((Integer) id);
                }
            }
        }

        // With no cached category, no options are shown and the title is left as is. Applying then
        // returns the incoming Integer ids unchanged.
        TypeTicket category = CachedCategories.find(this, categoryId);
        setupToolbar(category);
        if (category != null) {
            showOptions(category);
        }

        binding.confirmButton.setText(LanguageManager.translate(StringDecoder.decode(-9120003847522759312L)));
        binding.confirmButton.setColorButton(color);
        binding.confirmButton.setThrottledClickListener(v -> applyFilter());
    }

    private void setupToolbar(TypeTicket category) {
        ActionBar ac = getSupportActionBar();
        if (ac != null) {
            if (category != null) {
                ac.setTitle(category.getName());
            }
            Drawable upArrow = getResources().getDrawable(R.drawable.ic_back_arrow);
            upArrow.setColorFilter(ContextCompat.getColor(this, R.color.category_counter_selected), PorterDuff.Mode.SRC_ATOP);
            ac.setHomeAsUpIndicator(upArrow);
            ac.setDisplayShowHomeEnabled(true);
            ac.setDisplayHomeAsUpEnabled(true);
            ac.setBackgroundDrawable(new ColorDrawable(color));
        }
        // The status bar is coloured even when there is no action bar.
        setStatusBarColor(color);
    }

    private void showOptions(TypeTicket category) {
        ArrayList<TypeTicket> types = new ArrayList<>();
        // Only subtypes with hide 0 are offered. If there are none, the category itself becomes
        // the single option.
        for (TypeTicket type : category.getChildren()) {
            if (type.getHide() == 0) {
                types.add(type);
            }
        }
        if (types.isEmpty()) {
            types.add(category);
        }

        for (TypeTicket type : types) {
            // Kept boxed so that selected.remove(id) removes by value. With an int it would call
            // remove(int) and remove by position.
            final Integer id = type.getIdTicketCategory();
            CheckBox option = new CheckBox(this);
            option.setText(type.getName());
            option.setButtonTintList(ColorStateList.valueOf(color));
            option.setChecked(selected.contains(id));
            option.setOnCheckedChangeListener((button, checked) -> {
                // Removing before adding keeps each id in the list at most once. Ids from the
                // incoming filter that have no option stay selected.
                selected.remove(id);
                if (checked) {
                    selected.add(id);
                }
            });
            binding.optionsContainer.addView(option);
        }
    }

    private void applyFilter() {
        Intent data = new Intent();
        // A copy is returned, in selection order, with kept incoming ids first.
        data.putExtra(StringDecoder.decode(-9120052535272026768L), new ArrayList<>(selected));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Closing through the up arrow sets no result, so the caller gets RESULT_CANCELED and can
        // keep its filter.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
