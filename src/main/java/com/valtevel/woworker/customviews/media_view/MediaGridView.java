package com.valtevel.woworker.customviews.media_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valtevel.woworker.beans.ImageSize;

import java.util.ArrayList;
import java.util.List;

import app.media.ImageLoader;

/**
 * The pictures of a post in a grid: one picture fills the view; more are laid out in rows of
 * square cells, side by side when the pictures are portrait.
 */
public class MediaGridView extends LinearLayout {

    private final List<ImageView> imageViews = new ArrayList<>();

    public MediaGridView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public MediaGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Shows the pictures, given as URLs or as {@link ImageSize} items. Cropped pictures fill their
     * cells; otherwise each is shown whole. With columns 0 the column count follows the pictures:
     * one, or all in one row when they are portrait, else two.
     */
    public void setImages(ArrayList images, boolean cropped, int columns, boolean vertical) {
        // Drops earlier cells, so a second call replaces the grid instead of adding to it.
        removeAllViews();
        imageViews.clear();
        int count = images.size();
        if (columns <= 0) {
            // One picture gives 1 column. Three portrait pictures give 3 columns in one row, and
            // three landscape pictures give 2, so rows of 2 and 1.
            columns = count == 1 ? 1 : vertical ? count : 2;
        }
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            if (i % columns == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        count == 1 ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // Only cells of a multi-picture grid are square.
            ImageView image = count == 1 ? new ImageView(getContext()) : new SquareImageView(getContext());
            image.setScaleType(cropped ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
            // Weight 1 on zero width splits the row equally. A short last row gives each cell a
            // larger share: one cell left over with two columns fills the whole width.
            row.addView(image, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            imageViews.add(image);
            Object item = images.get(i);
            // Any item that is not an ImageSize must be a String, or the cast throws.
            String url = item instanceof ImageSize ? ((ImageSize) item).getUrl() : (String) item;
            ImageLoader.with(getContext()).load(url).into(image);
        }
    }

    /**
     * The first picture, which the gallery opens from.
     */
    public ImageView getImageView() {
        // Null when there are no pictures.
        return imageViews.isEmpty() ? null : imageViews.get(0);
    }

    /**
     * A cell as tall as it is wide.
     */
    private static class SquareImageView extends ImageView {
        SquareImageView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Passing the width spec as the height spec makes the cell as tall as it is wide.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
