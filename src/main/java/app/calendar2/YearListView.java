/*
 * Shows a list of years, newest first, that grows by fifty years when the user scrolls within
 * seven rows of either end. The years list backs the ArrayAdapter, so growing it and notifying the
 * adapter refreshes the rows. setupYears must run before any scrolling, since both growth methods
 * read years and the adapter.
 */
package app.calendar2;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.valtevel.woworker.R;

import java.util.ArrayList;
import java.util.Calendar;

public class YearListView extends ListView {

    private ArrayList years;
    /**
     * Set when a batch is added and cleared only once the visible rows are more than seven from
     * both ends, so one approach to an edge adds a single batch.
     */
    private boolean loading = false;

    public YearListView(Context context) {
        super(context);
    }

    /**
     * Each year goes in at index 0, so the list stays descending: a top entry of 2075 becomes
     * 2125.
     */
    private void prependYears(int firstVisible) {
        int value = Integer.parseInt((String) years.get(0));
        for (int i = value + 1; i <= value + 50; i++) {
            years.add(0, String.valueOf(i));
        }
        ((ArrayAdapter) getAdapter()).notifyDataSetChanged();
        // Fifty rows were inserted above, so the old first visible row now sits fifty further
        // down; selecting it keeps the view in place.
        setSelection(firstVisible + 50);
    }

    private void appendYears(int firstVisible) {
        int value = Integer.parseInt((String) years.get(years.size() - 1));
        for (int year = value - 1; year >= value - 50; year--) {
            years.add(String.valueOf(year));
        }
        ((ArrayAdapter) getAdapter()).notifyDataSetChanged();
        setSelection(firstVisible);
    }

    /**
     * Builds 101 years from current+50 down to current-50, since adding each at index 0 reverses
     * the ascending loop.
     */
    private ArrayList buildYearList() {
        ArrayList years = new ArrayList<>();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = year - 50; i <= year + 50; i++) {
            years.add(0, String.valueOf(i));
        }
        return years;
    }

    public void setupYears() {
        years = buildYearList();
        setAdapter(new ArrayAdapter(this.getContext(), R.layout.year_list_item, years));
        setBackgroundColor(getResources().getColor(R.color.white));
        setDivider(null);
        setDividerHeight(0);
        setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int lastVisibleItem = firstVisibleItem + visibleItemCount;
                if (!loading) {
                    // Position 0 is excluded, so the list does not grow while its first row is at
                    // the top.
                    if (firstVisibleItem <= 7 && firstVisibleItem != 0) {
                        loading = true;
                        prependYears(firstVisibleItem);
                    }
                    if (lastVisibleItem >= totalItemCount - 7) {
                        loading = true;
                        appendYears(firstVisibleItem);
                    }
                    return;
                }
                if (firstVisibleItem > 7 && lastVisibleItem < totalItemCount - 7) {
                    loading = false;
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }
        });
        // Index 50 holds the current year, the middle of the 101 entries.
        setSelection(50);
    }
}
