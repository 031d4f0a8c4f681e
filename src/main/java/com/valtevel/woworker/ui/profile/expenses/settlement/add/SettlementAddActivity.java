/*
 * Hosts the screen where expenses are picked for a settlement and the choice is saved. onCreate
 * inflates the layout, builds a SettlementAddPresenter, restores the settlement passed in the
 * launching intent and starts the presenter. The presenter then calls back into the SettlementView
 * methods here to set up the list, the save button, progress and errors. When a save succeeds,
 * showSettlementDetail hands the returned settlement back to the caller as the activity result and
 * closes the screen.
 */
package com.valtevel.woworker.ui.profile.expenses.settlement.add;

import app.base.BaseActivity;

import app.databinding.SettlementAddBinding;

import app.util.LanguageManager;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Settlement;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;

import ui.expense.ExpenseAdapter;
import ui.settlement.SettlementAddPresenterContract;
import ui.settlement.SettlementView;

public class SettlementAddActivity extends BaseActivity implements SettlementView {
	private SettlementAddPresenterContract presenter;

	private SettlementAddBinding binding;

	private void setupToolbar() {
		setSupportActionBar(binding.toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			// The title is HTML assembled from decoded fragments around the title color's hex
			// value and a translated label, then rendered by Html.fromHtml.
			String titleHtml = StringDecoder.decode(-9119797375559938704L) + AppUtils.colorToHex(this, R.color.title_color) + StringDecoder.decode(-9119797435689480848L) + LanguageManager.translate(StringDecoder.decode(-9119797448574382736L)) + StringDecoder.decode(-9119797525883794064L);
			actionBar.setTitle(Html.fromHtml(titleHtml));
			final Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_navigate_before_black_24dp, null);
			if (upArrow != null) {
				// SRC_ATOP tints the back arrow drawable with the title color before it becomes
				// the up indicator.
				upArrow.setColorFilter(ContextCompat.getColor(this, R.color.title_color), PorterDuff.Mode.SRC_ATOP);
				actionBar.setHomeAsUpIndicator(upArrow);
			}
			setStatusBarColor(getResources().getColor(R.color.action_bar_color));
			actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.action_bar_color)));
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The binding is inflated first because setupToolbar and the list and button callbacks
		// triggered by start all read from it.
		binding = SettlementAddBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		// The presenter must exist before restoreState and start run below.
		this.presenter = new SettlementAddPresenter(this);
		setupToolbar();

		// Extras may be absent; restoreState skips a null bundle, and start then creates an
		// empty Settlement.
		if (getIntent() != null) {
			this.presenter.restoreState(getIntent().getExtras());
		}
		this.presenter.start();
		hideKeyboard();
	}

	@Override
	public void showExpenseResult(ExpenseAdapter adapter) {
		binding.recyclerView.setAdapter(adapter);
	}

	@Override
	public void showSettlementDetail(Settlement settlement) {
		Intent intent = new Intent();
		// The settlement goes back under a decoded key with RESULT_OK, which is the code
		// SettlementDetailActivity.handleActivityResult checks before it reloads.
		intent.putExtra(StringDecoder.decode(-9119797581718368912L), settlement);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void setupSaveButton() {
		binding.actionButton.setText(LanguageManager.translate(StringDecoder.decode(-9119797560243532432L)));
		binding.actionButton.setColorButton(getResources().getColor(R.color.action_bar_color));
		// Taps reach onSaveClick, which only forwards to the presenter's save.
		binding.actionButton.setThrottledClickListener(this::onSaveClick);
	}

	private void onSaveClick(View view) {
		this.presenter.save();
	}

	public SettlementAddActivity getActivity() {
		return this;
	}

	@Override
	public void showProgressMessage(String message) {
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
		// The application context is returned, not the activity; the presenter uses it to build
		// its model.
		return getApplicationContext();
	}

	@Override
	public void setupList() {
		// The layout manager uses the activity itself, while the adapter is attached later by
		// showExpenseResult.
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
		binding.recyclerView.setLayoutManager(linearLayoutManager);
	}
}
