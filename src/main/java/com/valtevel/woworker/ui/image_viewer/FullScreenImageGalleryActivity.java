package com.valtevel.woworker.ui.image_viewer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import app.base.BaseActivity;
import app.multimedia.MultimediaPagerAdapter;
import app.multimedia.MultimediaPresenter;
import app.multimedia.MultimediaPresenterImpl;
import app.multimedia.MultimediaView;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Multimedia;

import java.util.ArrayList;

/**
 * Full-screen gallery: MultimediaPresenterImpl restores the files from the extras start() writes
 * and pages through them with MultimediaPagerAdapter, one MediaViewerFragment a page. The comment
 * view at the bottom shows the message passed along, when the caller asks for it.
 */
public class FullScreenImageGalleryActivity extends BaseActivity {
    private MultimediaPresenter presenter;
    private ViewPager2 pager;
    private EditText commentView;

    /**
     * Opens the gallery on files (MultimediaFile items, or Multimedia items it builds them from)
     * at position. The picture grows out of sharedView when one is given; downloadDisabled 1 keeps
     * the files from being downloaded.
     */
    public static void start(Activity activity, ArrayList files, View sharedView, boolean commentView, int position, int downloadDisabled) {
        Intent intent = new Intent(activity, FullScreenImageGalleryActivity.class);
        // The list is copied before it is put in the intent. A null list becomes an empty one.
        ArrayList list = files != null ? new ArrayList<>(files) : new ArrayList<>();
        // Only the first element picks the key, so the whole list goes under one key. An empty
        // list goes under KEY_IMAGES.
        intent.putExtra(!list.isEmpty() && list.get(0) instanceof Multimedia ? "KEY_MULTIMEDIA" : "KEY_IMAGES", list);
        intent.putExtra("KEY_POSITION", position);
        intent.putExtra("KEY_COMMENTVIEW", commentView);
        // The message is always empty here, so the comment view starts blank.
        intent.putExtra("message", "");
        intent.putExtra("isDownloadDisabled", downloadDisabled);
        // A view not yet laid out has width 0 and gets no animation. The scale-up starts from the
        // view's own bounds.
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
     * last loaded, at position.
     */
    public static void start(Activity activity, Category category, int position, int downloadDisabled) {
        Intent intent = new Intent(activity, FullScreenImageGalleryActivity.class);
        // Only the area is passed; the files come from what was cached when the area was last
        // loaded.
        intent.putExtra("category_id", category);
        intent.putExtra("KEY_POSITION", position);
        intent.putExtra("message", "");
        intent.putExtra("isDownloadDisabled", downloadDisabled);
        activity.startActivity(intent);
    }

    public boolean isDownloadEnabled() {
        // Valid only after onCreate, because presenter is null until then.
        return presenter.isDownloadEnabled();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        pager = new ViewPager2(this);
        // The pager fills the screen. The comment view is added after it, so it is drawn on top at
        // the bottom.
        root.addView(pager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        commentView = new EditText(this);
        commentView.setTextColor(Color.WHITE);
        // Black at alpha 0x99 (153 of 255), so the picture shows through.
        commentView.setBackgroundColor(0x99000000);
        root.addView(commentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);

        presenter = new MultimediaPresenterImpl(new GalleryView());
        // The files must be restored from the extras before showView, which sets up the pager with
        // them.
        presenter.restoreState(getIntent().getExtras());
        presenter.showView();
    }

    /**
     * The screen side of the presenter. Activity.getFragmentManager() has another return type, so
     * the activity answers through this view instead of implementing MultimediaView itself.
     */
    private class GalleryView implements MultimediaView {
        @Override
        public void setCommentViewVisible(boolean visible) {
            commentView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        @Override
        public FragmentActivity getFragmentManager() {
            // The activity itself is returned so the pager's fragments are attached to it.
            return FullScreenImageGalleryActivity.this;
        }

        @Override
        public void showMessage(String message) {
            commentView.setText(message);
        }

        @Override
        public void setAdapter(MultimediaPagerAdapter pagerAdapter, int position, int size) {
            pager.setAdapter(pagerAdapter);
            // Page 0 is already current, so only another in-range position moves the pager. An
            // out-of-range position stays on 0. false skips the scroll animation.
            if (position > 0 && position < size) {
                pager.setCurrentItem(position, false);
            }
            pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int page) {
                    // The presenter is told of each page the user moves to.
                    presenter.selectPage(page);
                }
            });
        }

        @Override
        public Context getContext() {
            return FullScreenImageGalleryActivity.this;
        }
    }
}
