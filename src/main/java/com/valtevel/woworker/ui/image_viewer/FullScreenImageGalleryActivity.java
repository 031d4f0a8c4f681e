package com.valtevel.woworker.ui.image_viewer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.base.BaseActivity;
import app.media.ImageLoader;
import app.multimedia.MultimediaFileLoader;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.MultimediaFile;

import java.util.ArrayList;

/**
 * Full-screen gallery: swipes through a list of media files, one picture a page, starting at the
 * given position, with each file's caption under it when asked for.
 */
public class FullScreenImageGalleryActivity extends BaseActivity {
    private static final String EXTRA_FILES = "gallery_files";
    private static final String EXTRA_POSITION = "gallery_position";
    private static final String EXTRA_SHOW_CAPTION = "gallery_show_caption";
    private static final String EXTRA_DOWNLOAD_DISABLED = "gallery_download_disabled";

    private ArrayList<MultimediaFile> files = new ArrayList<>();
    private boolean showCaption;
    private boolean downloadEnabled;
    private ViewPager2 pager;

    /**
     * Opens the gallery on files at position. The picture grows out of sharedView when one is
     * given; downloadDisabled 1 keeps the files from being downloaded.
     */
    public static void start(Activity activity, ArrayList files, View sharedView, boolean showCaption, int position, int downloadDisabled) {
        Intent intent = new Intent(activity, FullScreenImageGalleryActivity.class);
        intent.putExtra(EXTRA_FILES, files != null ? new ArrayList<>(files) : new ArrayList<>());
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_SHOW_CAPTION, showCaption);
        intent.putExtra(EXTRA_DOWNLOAD_DISABLED, downloadDisabled);
        if (sharedView != null && sharedView.getWidth() > 0) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(
                    sharedView, 0, 0, sharedView.getWidth(), sharedView.getHeight());
            activity.startActivity(intent, options.toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Opens the gallery on the files of a documentary area, as they were cached when the area was
     * last loaded (folders left out), at position.
     */
    public static void start(Activity activity, Category category, int position, int downloadDisabled) {
        start(activity, new MultimediaFileLoader(activity).loadFiles(category), null, false, position, downloadDisabled);
    }

    public boolean isDownloadEnabled() {
        return downloadEnabled;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Object extra = intent.getSerializableExtra(EXTRA_FILES);
        if (extra instanceof ArrayList) {
            files = (ArrayList<MultimediaFile>) extra;
        }
        showCaption = intent.getBooleanExtra(EXTRA_SHOW_CAPTION, false);
        downloadEnabled = intent.getIntExtra(EXTRA_DOWNLOAD_DISABLED, 0) == 0;

        pager = new ViewPager2(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PageAdapter());
        setContentView(pager);
        int position = intent.getIntExtra(EXTRA_POSITION, 0);
        if (position > 0 && position < files.size()) {
            pager.setCurrentItem(position, false);
        }
    }

    private class PageAdapter extends RecyclerView.Adapter<PageHolder> {
        @NonNull
        @Override
        public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout page = new FrameLayout(parent.getContext());
            page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView caption = new TextView(parent.getContext());
            caption.setTextColor(Color.WHITE);
            caption.setBackgroundColor(0x99000000);
            int padding = Math.round(12 * parent.getResources().getDisplayMetrics().density);
            caption.setPadding(padding, padding, padding, padding);
            page.addView(caption, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            return new PageHolder(page, image, caption);
        }

        @Override
        public void onBindViewHolder(@NonNull PageHolder holder, int position) {
            MultimediaFile file = files.get(position);
            ImageLoader.with(holder.image.getContext()).load(file.getUrl()).into(holder.image);
            String text = file.getCaption();
            if (showCaption && text != null && !text.isEmpty()) {
                holder.caption.setText(text);
                holder.caption.setVisibility(View.VISIBLE);
            } else {
                holder.caption.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return files.size();
        }
    }

    private static class PageHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView caption;

        PageHolder(View itemView, ImageView image, TextView caption) {
            super(itemView);
            this.image = image;
            this.caption = caption;
        }
    }
}
