package com.valtevel.woworker.ui.wall.wiki.grouper_ywiki;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.wiki.GrouperYWikiPresenter;
import app.wiki.GrouperYWikiPresenterImpl;
import app.wiki.GrouperYWikiView;
import app.wikilist.WikiAdapter;

import com.valtevel.woworker.R;
import com.valtevel.woworker.ui.wall.wiki.WikiActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * The company wiki: the list of its categories, cached first and then refreshed from the server.
 * A tapped category opens its records in WikiActivity.
 */
public class GrouperYWikiActivity extends BaseActivity implements GrouperYWikiView {

    private RecyclerView list;
    private GrouperYWikiPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grouper_ywiki);
        list = findViewById(R.id.wiki_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The presenter drives loading from here, and its results come back through the view
        // methods below.
        presenter = new GrouperYWikiPresenterImpl(this);
        presenter.showLoading();
    }

    @Override
    public void clearList() {
        // Detaching the adapter empties the list.
        list.setAdapter(null);
    }

    @Override
    public void setAdapter(WikiAdapter wikiAdapter) {
        list.setAdapter(wikiAdapter);
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void showMessage(String message) {
        // The message is set before the progress is shown so that they appear together.
        setProgressMessage(message);
        showProgress();
    }

    @Override
    public void openDetail(Bundle bundle) {
        Intent intent = new Intent(this, WikiActivity.class);
        // The bundle from the presenter carries the keys WikiActivity reads.
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void errorService(HappyException happyException) {
        handleError(happyException);
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
