/*
 * Shows a list of content groups as toggleable rows and sends each toggle to ContentHomePresenter.
 * onCreate inflates the layout and sets the toolbar title, then builds the presenter. The
 * presenter at once loads the cached groups and asks this view to clear and refill the container.
 * Later server results, progress messages and errors come back through the ContentHomeView
 * methods.
 */
package com.valtevel.woworker.ui.settings.content_home;

import app.base.BaseActivity;

import app.databinding.ActivityContentHomeBinding;

import app.groups.GroupItemView;

import strings.StringDecoder;

import app.util.LanguageManager;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.valtevel.woworker.beans.GroupContentHome;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class ContentHomeActivity extends BaseActivity implements ContentHomeView {

    private ActivityContentHomeBinding binding;
    private boolean flag;
    private ContentHomePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityContentHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The extra defaults to false when absent, which picks the plain title below instead of
        // the one tinted with the primary colour.
        flag = getIntent().getBooleanExtra(StringDecoder.decode(-9119974560140767888L), false);
        loadContentHome();

        // Created last because the presenter's constructor calls clearList and addGroup straight
        // away, and both need binding to be set.
        presenter = new ContentHomePresenter(this);
    }

    private void loadContentHome() {
        setToolbar(binding.toolbar);
        if (getSupportActionBar() != null) {
            if (flag) {
                setActionBarTitleColored(LanguageManager.translate(StringDecoder.decode(-9119974628860244624L)), AppUtils.primaryColor);
            } else {
                setActionBarTitle(LanguageManager.translate(StringDecoder.decode(-9119974684694819472L)));
            }
        }
    }

    @Override
    public void showMessage(String message) {
        setProgressMessage(message);
        showProgress();
    }

    @Override
    public void errorService(HappyException exception) {
        handleError(exception);
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public Context getContext() {
        // Returns the application context, which the presenter hands to the repository and which
        // also builds each group row.
        return getApplicationContext();
    }

    @Override
    public void clearList() {
        binding.container.removeAllViews();
    }

    @Override
    public void addGroup(GroupContentHome group) {
        GroupItemView itemView = new GroupItemView(getContext(), group, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupItemView itemView = (GroupItemView) v;
                presenter.toggleGroup(itemView.getGroup(), itemView.isChecked());
            }
        });
        binding.container.addView(itemView);
    }
}
