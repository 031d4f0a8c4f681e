/*
 * Hosts a media list whose logic lives in one of two presenters, chosen once in onCreate from an
 * integer intent extra. The activity is the presenter's view. It hands over its recycler view,
 * progress dialog, toolbar title and intents to start. The presenter switches the screen between
 * the list and an empty-state message through showEmptyMessage and showContent. The chosen
 * presenter is kept for the activity's lifetime and is asked again on every resume.
 */
package com.valtevel.woworker.ui.multimedia;

import com.valtevel.woworker.R;
import app.base.BaseActivity;

import app.databinding.ExpenseDetailBinding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.media.list.MediaPresenter;

import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import multimedia.MultimediaListener;
import multimedia.MultimediaPresenter;
import multimedia.MultimediaScreen;

public class MultimediaActivity extends BaseActivity implements MultimediaScreen {

    private MultimediaListener presenter;

    private ExpenseDetailBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ExpenseDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The extra defaults to 1, so a missing extra or a value of 1 selects MultimediaPresenter.
        // Any other value, for example 2, selects MediaPresenter.
        if (getIntent() != null && getIntent().getIntExtra(strings.StringDecoder.decode(-9119980220907664016L), 1) != 1) {
            presenter = new MediaPresenter(this, getIntent());
        } else {
            presenter = new MultimediaPresenter(this, getIntent());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate, so the presenter's
        // onEmpty hook is reached each time the screen returns to the foreground.
        presenter.onEmpty();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showEmptyMessage(String emptyMessage) {
        // Reuses an empty view already in the layout, so repeated calls update one view instead of
        // stacking new ones.
        EmptyView emptyView = findEmptyView(binding.getRoot());

        if(emptyView == null) {
            emptyView = new EmptyView(getActivity());
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Inserting at index 1 puts the view right after the root's first child, so the root
            // must already hold at least one child or addView throws.
            binding.getRoot().addView(emptyView, 1);
        }
        emptyView.showText(emptyMessage, R.drawable.empty_tickets);
        binding.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        // Reverses showEmptyMessage: the inserted empty view is dropped and the list is shown
        // again.
        removeEmptyView(binding.getRoot());
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return binding.recyclerView;
    }

    @Override
    public void showProgress(String message) {
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    @Override
    public Context getContext() {
        // Returns the application context, not the activity. Callers needing the activity itself
        // should use getActivity.
        return getApplicationContext();
    }

    @Override
    public void openIntent(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void setTitle(int type, String title) {
        setToolbar(binding.toolbar);

        // Type 0 draws the title in the app's primary colour. Every other type uses the plain
        // title.
        if (type == 0) {
            setActionBarTitleColored(title, AppUtils.primaryColor);
        } else {
            setActionBarTitle(title);
        }
    }
}
