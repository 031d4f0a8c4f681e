/*
 * Shows one settlement through a SettlementDetailPresenter, which drives the timeline list,
 * progress, message and confirm dialogs through the SettlementDetailView methods here. From this
 * screen SettlementAddActivity or MyExpensesActivity can be opened, and a comment dialog feeds a
 * status change back to the presenter. Changes are reported to the caller with result code 157,
 * either through setChangedResult or after a launched screen returns RESULT_OK.
 */
package com.valtevel.woworker.ui.profile.expenses.settlement.detail;

import app.base.BaseActivity;

import app.databinding.ExpenseDetailBinding;

import app.util.LanguageManager;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.settlement.SettlementDetailView;
import app.settlement.SettlementDetailPresenterContract;

import app.dialogs.DialogUtils;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Settlement;
import com.valtevel.woworker.ui.profile.expenses.my_expenses.MyExpensesActivity;
import com.valtevel.woworker.ui.profile.expenses.settlement.add.SettlementAddActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;

import androidx.activity.result.ActivityResult;

import app.ui.timeline.TimelineAdapter;

public class SettlementDetailActivity extends BaseActivity implements SettlementDetailView {
	private SettlementDetailPresenterContract presenter;

	private ExpenseDetailBinding binding;

	private void setupToolbar() {
		setSupportActionBar(binding.toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			// Same HTML title construction as the add screen, with its own decoded fragments and
			// translated label.
			String titleHtml = StringDecoder.decode(-9119794708385247888L) + AppUtils.colorToHex(this, R.color.title_color) + StringDecoder.decode(-9119794768514790032L) + LanguageManager.translate(StringDecoder.decode(-9119794781399691920L)) + StringDecoder.decode(-9119794811464462992L);
			actionBar.setTitle(Html.fromHtml(titleHtml));
			final Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_navigate_before_black_24dp, null);
			if (upArrow != null) {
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
		// Inflated first since setupToolbar and the list callbacks triggered by start read the
		// binding.
		binding = ExpenseDetailBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		this.presenter = new SettlementDetailPresenter(this);
		setupToolbar();

		// restoreState runs before start, so start sees whatever the launching intent carried.
		if (getIntent() != null) {
			this.presenter.restoreState(getIntent().getExtras());
		}
		this.presenter.start();
	}

	/**
	 * The parameter names are swapped between showCommentDialog's lambda and this method; the values are
	 * passed on by position.
	 */
	private void onDialogResult(String code, String comment, boolean confirmed) {
		this.presenter.changeStatus(comment, code);
	}

	@Override
	public void showSettlementInfo(Settlement settlement) {
		Intent intent = new Intent(getContext(), SettlementAddActivity.class);
		Bundle args = new Bundle();
		// The settlement is passed serialized; SettlementAddActivity's presenter reads a
		// Settlement from its extras in restoreState.
		args.putSerializable(StringDecoder.decode(-9119795172241715856L), settlement);
		intent.putExtras(args);
		// Both launched screens report back through handleActivityResult.
		activityLauncher.launch(intent, result -> handleActivityResult(result));
	}

	private void handleActivityResult(ActivityResult result) {
		// Only RESULT_OK counts: the change is forwarded to this activity's own caller as 157 and
		// the presenter reloads the settlement. A screen closed with any other result leaves both
		// untouched.
		if (result.getResultCode() == RESULT_OK) {
			setResult(157);
			this.presenter.reload();
		}
	}

	@Override
	public void setupList() {
		// A vertical, non-reversed layout for the timeline items.
		binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
	}

	@Override
	public void openExpenses(String message) {
		Intent intent = new Intent(getContext(), MyExpensesActivity.class);
		Bundle args = new Bundle();
		// The expenses screen is opened with the int 2 and the message under decoded keys.
		args.putInt(StringDecoder.decode(-9119795137881977488L), 2);
		args.putString(StringDecoder.decode(-9119795159356813968L), message);
		intent.putExtras(args);
		activityLauncher.launch(intent, result -> handleActivityResult(result));
	}

	@Override
	public void setChangedResult() {
		// Same code that handleActivityResult sets; the model calls this after each successful
		// fetch.
		setResult(157);
	}

	@Override
	public void setAdapter(TimelineAdapter adapter) {
		binding.recyclerView.setAdapter(adapter);
	}

	@Override
	public void showCommentDialog(String comment) {
		// The dialog's callback supplies a code and a flag, and the comment given to this method
		// is passed along with them to onDialogResult.
		DialogUtils.showTextSwitchDialog(
				this,
				LanguageManager.translate(StringDecoder.decode(-9119794940313481872L)),
				LanguageManager.translate(StringDecoder.decode(-9119795017622893200L)),
				LanguageManager.translate(StringDecoder.decode(-9119795047687664272L)),
				StringDecoder.decode(-9119795133587010192L),
				false,
				getResources().getColor(R.color.action_bar_color),
				getResources().getColor(R.color.black),
				(code, confirmed) -> onDialogResult(comment, code, confirmed),
				true
		);
	}

	public SettlementDetailActivity getActivity() {
		return this;
	}

	@Override
	public void showProgressMessage(String message) {
		setProgressMessage(message);
		showProgress();
	}

	@Override
	public void showConfirmDialog(String comment, DialogInterface.OnClickListener listener) {
		// The caller's listener receives the button clicks; this method only builds the two-button
		// dialog with a translated title and labels.
		DialogUtils.showTwoButtonsDialog(this,
				LanguageManager.translate(StringDecoder.decode(-9119794845824201360L)),
				comment,
				LanguageManager.translate(StringDecoder.decode(-9119794880183939728L)),
				LanguageManager.translate(StringDecoder.decode(-9119794910248710800L)),
				listener
		);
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
		// Returns the application context rather than the activity; dialogs are shown with the
		// activity itself instead.
		return getApplicationContext();
	}

	@Override
	public void showMessageDialog(String title, String message) {
		DialogUtils.showMessageAlert(this, title, message);
	}

}
