package app.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.ProductCatalogCategory;

import java.util.ArrayList;

import app.events.CategorySelectionListener;

/**
 * A horizontal row of options (catalog categories, company areas) of which one is selected: the
 * selected one is drawn in the given colour, the others in grey. A tap selects the option and tells
 * the listener.
 */
public class ProgressController extends HorizontalScrollView {

    private final ArrayList items;
    private final CategorySelectionListener listener;
    private final int color;
    private final LinearLayout row;
    private Object selected;

    public ProgressController(Context context, ArrayList items, CategorySelectionListener listener, int color) {
        super(context);
        // A null list becomes empty. Row child i always matches items.get(i), which select relies
        // on.
        this.items = items != null ? items : new ArrayList();
        this.listener = listener;
        this.color = color;
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // 12dp in pixels; vertical padding is half: 36px and 18px at density 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (Object item : this.items) {
            TextView option = new TextView(context);
            option.setText(labelOf(item));
            option.setGravity(Gravity.CENTER);
            option.setPadding(padding, padding / 2, padding, padding / 2);
            option.setOnClickListener(v -> {
                // Taps do nothing while disabled. Selection updates before the listener runs, so
                // the listener sees the new state.
                if (isEnabled()) {
                    select(item);
                    if (this.listener != null) {
                        this.listener.onCategorySelected(item);
                    }
                }
            });
            row.addView(option);
        }
        if (!this.items.isEmpty()) {
            // The first item starts selected; the listener is not told.
            select(this.items.get(0));
        }
    }

    /**
     * Marks the option as selected without telling the listener.
     */
    public void setInitialOption(Object item) {
        select(item);
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Children are disabled too, so they stop taking taps.
        for (int i = 0; i < row.getChildCount(); i++) {
            row.getChildAt(i).setEnabled(enabled);
        }
    }

    private void select(Object item) {
        selected = item;
        for (int i = 0; i < row.getChildCount(); i++) {
            TextView option = (TextView) row.getChildAt(i);
            // Identity check: setInitialOption needs the very object from the list. An equal copy
            // selects nothing and greys every option.
            boolean isSelected = items.get(i) == selected;
            option.setTextColor(isSelected ? color : Color.GRAY);
            option.setTypeface(null, isSelected ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    private static String labelOf(Object item) {
        if (item instanceof ProductCatalogCategory) {
            return ((ProductCatalogCategory) item).getName();
        }
        if (item instanceof CompanyArea) {
            return ((CompanyArea) item).getName();
        }
        // Any other type shows its String.valueOf text, "null" for a null item.
        return String.valueOf(item);
    }
}
