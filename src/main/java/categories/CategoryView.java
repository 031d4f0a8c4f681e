package categories;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

import java.util.ArrayList;

/**
 * Horizontal strip of the company areas. Tapping an area shows that area's categories in the
 * strip; tapping a category reports it to the listener. A back press while an area is open returns
 * to the list of areas.
 */
public class CategoryView extends HorizontalScrollView {

    /**
     * Host of the strip.
     */
    public interface Listener {
        void setRefreshEnabled(boolean value);

        void onCategoryUpdated(Category category);

        void showToast(String title, String message);

        void showProgressMessage(String message);
    }

    private final ArrayList<CompanyArea> areas;
    private final Listener listener;
    private final LinearLayout row;
    private CompanyArea selectedArea;

    public CategoryView(Context context, ArrayList<CompanyArea> areas, Listener listener) {
        super(context);
        this.areas = areas;
        this.listener = listener;
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
        showAreas();
    }

    private void showAreas() {
        // A null selectedArea is what handleBackPressed reads as no area open.
        selectedArea = null;
        row.removeAllViews();
        for (final CompanyArea area : areas) {
            // Each lambda holds its own area, so a tap opens the area it shows.
            addItem(area.getName(), v -> showArea(area));
        }
    }

    private void showArea(CompanyArea area) {
        selectedArea = area;
        // Refresh stays off while an area is open. Only a back press through handleBackPressed
        // turns it on again.
        listener.setRefreshEnabled(false);
        row.removeAllViews();
        // An area with no categories leaves the strip empty but still counts as open, so a back
        // press returns to the areas.
        if (area.getCategories() == null)
            return;
        for (final Category category : area.getCategories()) {
            addItem(category.getName(), v -> listener.onCategoryUpdated(category));
        }
    }

    private void addItem(String text, View.OnClickListener onClick) {
        TextView item = new TextView(getContext());
        // 12dp in pixels, for example 24 at density 2; the cast drops any fraction.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        item.setPadding(padding, padding, padding, padding);
        item.setText(text);
        item.setOnClickListener(onClick);
        row.addView(item);
    }

    /**
     * Returns true when the back press may go on; false when it only closed the open area.
     */
    public boolean handleBackPressed() {
        if (selectedArea == null)
            return true;
        // The areas are shown again before refresh is turned back on, so the host never refreshes
        // while the strip is empty.
        showAreas();
        listener.setRefreshEnabled(true);
        return false;
    }
}
