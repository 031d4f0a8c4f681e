/*
 * Builds a multi-coworker selection for a new group. The presenter restores its state from the
 * intent extras and loads. It then calls back into this activity to set up the list, the search
 * bar, the selected-coworkers strip and the confirm button. The strip reports changes through
 * ChangeStatusListener, which shows the confirm button via onMemberAdded and hides it via
 * onMinimumReached. Confirming goes to presenter.onConfirm. The view offers two exits.
 * openGroupDetail launches the detail screen with the selected list and forwards its result when
 * that result code is 1702. closeView returns the list directly with result code 111.
 */
package com.valtevel.woworker.ui.personal_groups.create_group.add_member;

import com.valtevel.woworker.R;
import androidx.activity.result.ActivityResult;
import app.base.BaseActivity;

import app.coworker.select.CoworkerSelectPresenter;
import app.coworker.select.CoworkerSelectPresenterImpl;
import app.coworker.select.CoworkerSelectView;

import app.databinding.ActivityPersonalGroupsBinding;

import app.util.LanguageManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.DialogUtils;

import app.listeners.ChangeStatusListener;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.ui.personal_groups.create_group.detail.CreateGroupDetailActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class CreateGroupAddMembersActivity extends BaseActivity implements CoworkerSelectView, ChangeStatusListener {
    private CoworkerSelectPresenter presenter;
    private ActivityPersonalGroupsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPersonalGroupsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The toolbar is set up before restoring state and loading, so the action bar exists when
        // the presenter's first callbacks run.
        presenter = new CoworkerSelectPresenterImpl(this);
        setupToolbar();
        if (getIntent() != null) {
            presenter.restoreState(getIntent().getExtras());
        }
        presenter.load();
        hideKeyboard();
    }

    private void setupToolbar() {
        setToolbar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle(LanguageManager.translate(strings.StringDecoder.decode(-9120025300884402832L)));
            Drawable arrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_back_arrow, null);
            if (arrow != null) {
                arrow.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(arrow);
            }

            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public View getContainerView() {
        return binding.container;
    }

    @Override
    public void showProgress(String message) {
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return binding.recyclerView;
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
    public void onCreateError() {

    }

    @Override
    public void showGuestWarning() {
        DialogUtils.showMessageAlert(this, LanguageManager.translate(strings.StringDecoder.decode(-9120025416848519824L)), LanguageManager.translate(strings.StringDecoder.decode(-9120025451208258192L)));
    }

    @Override
    public void onCreateDone() {

    }

    @Override
    public void setupActionButton() {
        // The button starts hidden; onMemberAdded and onMinimumReached toggle it as the
        // selection changes.
        binding.actionButton.setText(strings.StringDecoder.decode(-9120025361013944976L));
        binding.actionButton.setVisibility(View.GONE);
        binding.actionButton.setColorButton(AppUtils.primaryColor);
        // Taps go through onAddClicked to presenter.onConfirm. The throttled listener suppresses
        // rapid repeat taps.
        binding.actionButton.setThrottledClickListener(view -> onAddClicked(view));
        // When the presenter already reports a selection, the label is replaced with a translated
        // alternative. Visibility stays GONE until onMemberAdded runs.
        if (presenter.hasSelection()) {
            binding.actionButton.setText(LanguageManager.translate(strings.StringDecoder.decode(-9120025399668650640L)));
        }
    }

    @Override
    public void setupList() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void setupSelectedCoworkers() {
        // Registers this activity as the strip's ChangeStatusListener so its change callbacks land
        // here.
        binding.selectedCoworkers.setChangeStatus(this);
    }

    @Override
    public void setupSearch() {
        binding.searchBar.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        binding.searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Unlike a plain search, the filter receives the raw text, including an empty
                // string. One or two characters are ignored, so deleting "abc" back to "ab" keeps
                // the "abc" results until the field is empty.
                if (s.length() == 0 || s.length() >= 3) {
                    presenter.filterCoworkers(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.searchBar.setListener(() -> onClearSearch());
    }

    @Override
    public void openGroupDetail() {
        Intent intent = new Intent(getApplicationContext(), CreateGroupDetailActivity.class);
        Bundle bundle = new Bundle();
        // putSerializable needs the list to be Serializable, which the ArrayList returned by
        // getList is, as long as its Coworker elements are too.
        bundle.putSerializable(strings.StringDecoder.decode(-9120025575762309776L), binding.selectedCoworkers.getList());
        intent.putExtras(bundle);
        // activityLauncher is inherited. The detail screen's outcome comes back through
        // handleResult rather than onActivityResult.
        activityLauncher.launch(intent, result -> handleResult(result));
    }

    @Override
    public void closeView() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable(strings.StringDecoder.decode(-9120025614417015440L), binding.selectedCoworkers.getList());
        intent.putExtras(bundle);
        // Uses custom code 111 rather than RESULT_OK, so the caller must test for 111 to read the
        // returned list.
        setResult(111, intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item finishes without setting a result, so the caller receives RESULT_CANCELED.
        finish();
        return super.onOptionsItemSelected(item);
    }

    private void onAddClicked(View v) {
        presenter.onConfirm();
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String term = v.getText().toString();
            presenter.submitSearch(term);
        }
        // Returning false leaves the action unconsumed, so default editor handling still runs.
        return false;
    }

    private void onClearSearch() {
        // Clearing submits a decoded constant term rather than the field's text.
        presenter.submitSearch(strings.StringDecoder.decode(-9120025648776753808L));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first after onCreate and on return from the detail
        // screen, so the current search is reapplied each time.
        presenter.refreshSearch();
    }

    @Override
    public void addCoworker(Coworker coworker) {
        binding.selectedCoworkers.addCoworker(coworker);
    }

    @Override
    public ArrayList getSelectedCoworkers() {
        return binding.selectedCoworkers.getList();
    }

    private void handleResult(ActivityResult result) {
        // Only code 1702 from the detail screen closes this screen. Its data is passed through
        // unchanged as RESULT_OK. Any other code, including a cancel, leaves the user here to keep
        // editing.
        if (result.getResultCode() == 1702) {
            setResult(Activity.RESULT_OK, result.getData());
            finish();
        }
    }

    @Override
    public void onCoworkerSelected(Coworker coworker) {
        //Nothing
    }

    @Override
    public void onMemberClick(Coworker coworker) {
        //Nothing
    }

    @Override
    public void onMemberAdded() {
        binding.actionButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMinimumReached() {
        binding.actionButton.setVisibility(View.GONE);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
