/*
 * Shows a single centered title row in the app's primary color. On tap it asks the host search
 * activity to start a search with the results-view key, so the host must be a
 * GeneralSearchActivity.
 */
package ui.feed.items;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import app.display.ScreenUtils;
import app.media.ImageLoader;

import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.ui.search.GeneralSearchActivity;
import com.valtevel.woworker.utils.AppUtils;

import ui.feed.ItemAdapter;

public class SearchResultsBinder implements ItemBinder {

    private Activity activity;

    public SearchResultsBinder(Activity activity) {
        this.activity = activity;
    }

    /**
     * The tapped item is not read, so every tap starts the same search.
     */
    @Override
    public void onItemClick(Object item) {
        ((GeneralSearchActivity) activity).startSearch("RESULTS_VIEW");
    }

    @Override
    public void bindView(Object item, ItemAdapter.ItemViewHolder holder, ImageLoader imageLoader) {
        Story search = (Story) item;
        holder.title.setText(search.getTitle());
        holder.title.setTextColor(AppUtils.primaryColor);
        holder.title.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        // Adds 16 dp of vertical space above and below the title, converted to pixels for this
        // activity.
        holder.title.setPadding(0, ScreenUtils.dpToPx(activity, 16), 0, ScreenUtils.dpToPx(activity, 16));
        // Every view except the title is hidden, so the row shows only the text.
        holder.date.setVisibility(View.GONE);
        holder.description.setVisibility(View.GONE);
        holder.image.setVisibility(View.GONE);
        holder.avatar.setVisibility(View.GONE);
    }
}
