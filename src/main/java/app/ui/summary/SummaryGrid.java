/*
 * Lays out summary cells in a grid of four columns and two rows. setData clears the grid and adds
 * one SummaryCell per item, passing it the image URL, the count text and the icon flag. Each cell
 * is square, with a side of a quarter of the screen width after 50 dp are taken off. SummaryItem
 * is the immutable holder for those three values.
 */
package app.ui.summary;

import app.databinding.GridSummaryBinding;

import app.util.AppUtils;
import app.util.ImageUrls;

import strings.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.GridLayout;

import java.util.ArrayList;

public class SummaryGrid extends GridLayout {

    public SummaryGrid(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-9120094733325709968L));
        GridSummaryBinding.inflate(inflater, this, true);
        setColumnCount(4);
        setRowCount(2);
    }

    /**
     * Needs the view's context to be an Activity, because the width comes from its window manager;
     * any other context makes the cast throw.
     */
    private int getScreenWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    public void setData(ArrayList<SummaryItem> items) {
        removeAllViews();

        for (SummaryItem item : items) {
            SummaryCell cell = new SummaryCell(getContext());
            int width = getScreenWidth();
            String text = StringDecoder.decode(-9120094802045186704L);
            // A positive count replaces the fixed default text with its number; zero or a negative
            // count keeps the default.
            if (item.getCount() > 0) text = String.valueOf(item.getCount());
            cell.bind(ImageUrls.build(item.getImageUrl(), StringDecoder.decode(-9120094806340154000L)), text, item.isShowIcon());
            // Each side is (width - dpToPx(50)) / 4 with integer division. On a 1080 px screen
            // where dpToPx(50) is 150, that gives 930 / 4 = 232 px.
            cell.setLayoutParams(new ViewGroup.LayoutParams((width - AppUtils.dpToPx(50)) / 4, (width - AppUtils.dpToPx(50)) / 4));
            addView(cell);
        }
    }

    public static class SummaryItem {
        private final String imageUrl;
        private final int count;
        private final boolean showIcon;

        public SummaryItem(String imageUrl, int count, boolean showIcon) {
            this.imageUrl = imageUrl;
            this.count = count;
            this.showIcon = showIcon;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getCount() {
            return count;
        }

        public boolean isShowIcon() {
            return showIcon;
        }

    }
}
