/*
 * Lists log entries in a RecyclerView and acts as the view for LogPresenterImpl. onCreate sets up
 * the toolbar, builds the presenter, passes it the intent extras and then starts it. The view
 * methods let the presenter install the layout manager and adapter and show or hide progress.
 */
package com.valtevel.woworker.ui.profile.detail_option.detail_information.detail_information_log;

import app.base.BaseActivity;

import app.databinding.ActivityLogBinding;

import log.LogAdapter;
import log.LogPresenter;
import log.LogPresenterImpl;
import log.LogView;

import app.util.LanguageManager;

import strings.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtevel.woworker.R;

public class LogActivity extends BaseActivity implements LogView {

    private ActivityLogBinding binding;

    private LogPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityLogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);

        String title = LanguageManager.translate(StringDecoder.decode(-9119823012219728528L));
        setupToolbar(title);

        presenter = new LogPresenterImpl(this);
        // Extras are loaded before start so the presenter has them when it begins; the extras
        // bundle itself may be null.
        if (getIntent() != null) {
            presenter.loadExtras(getIntent().getExtras());
        }
        presenter.start();
    }


    /**
     * The arrow drawable is tinted in every case, but the indicator, title, colours and status bar
     * are applied only when an action bar exists.
     */
    private void setupToolbar(String title) {

        // Cambiar Ã­cono  de la flecha al lado del tÃ­tulo
        Drawable wallDrawable = getResources().getDrawable(R.drawable.ic_back);
        wallDrawable.setColorFilter(ContextCompat.getColor(this, R.color.color_text_headerfrage), PorterDuff.Mode.SRC_ATOP);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(wallDrawable);

            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            binding.toolbar.setTitle(title);
            binding.toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_text_headerfrage));
            binding.toolbar.setBackgroundColor(getResources().getColor(R.color.color_ed4956));

            setStatusBarDefault();
        }
    }

    @Override
    public void setAdapter(LogAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void showProgressMessage(String message) {
        setProgressMessage(message);
        showProgress();
    }

    @Override
    public void setupLayoutManager() {

        // Usar un linear layout manager
        LinearLayoutManager llm = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(llm);
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public Context getContext() {
        return this.getApplicationContext();
    }
}
