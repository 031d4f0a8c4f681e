/*
 * Shows one evaluation block's questions in a list and returns the edited user period to the
 * caller. onCreate builds the layout and a DetailBlockPresenter. It then feeds the intent extras
 * to the presenter, which calls back into this activity through PeriodBlockView to set up the
 * toolbar, the add button and the list adapter. User actions go to the presenter: help, back, add,
 * edit and delete. Results from AddQuestionActivity are handed back to it. Every exit through
 * finishWithResult sets result code 140 with the user period, the block and a changed flag.
 */
package com.valtevel.woworker.ui.profile.evaluations.block_detail;

import app.base.BaseActivity;

import app.databinding.ActivityDetailBlockBinding;

import app.util.LanguageManager;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.dialogs.DialogUtils;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.ui.profile.evaluations.add_question.AddQuestionActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import androidx.activity.result.ActivityResult;

import app.profile.evaluation.BlockDetailView;
import app.profile.evaluation.PeriodBlockView;

import strings.StringDecoder;

public class DetailBlockActivity extends BaseActivity implements PeriodBlockView {
	private ActivityDetailBlockBinding binding;
	private BlockDetailView presenter;
	/**
	 * Stays null until the first onPrepareOptionsMenu assigns it.
	 */
	private MenuItem optionsMenuItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = ActivityDetailBlockBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		// The adapter is attached later in setBlockListener, once the presenter has restored a
		// block.
		LinearLayoutManager llm = new LinearLayoutManager(getActivity());
		binding.recyclerView.setLayoutManager(llm);

		// The presenter's constructor creates its model from getContext(), so the activity must be
		// fully attached before this line.
		presenter = new DetailBlockPresenter(this);

		// restoreState calls setupToolbar and showBlock back on this activity, so binding must
		// already be inflated here.
		if (getIntent() != null) {
			presenter.restoreState(getIntent().getExtras());
		}
		// Does nothing unless restoreState found a block, so the list then stays empty.
		presenter.showQuestions();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.detail_block_b_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemID = item.getItemId();
		if (itemID == R.id.detail_block_menu_help) {
			// Period type 206 picks colorPerformance for the dialog and any other type picks
			// colorDevelopment, matching setupToolbar.
			int color = presenter.getPeriodType() == 206 ?
					getResources().getColor(R.color.colorPerformance) :
					getResources().getColor(R.color.colorDevelopment);

			DialogUtils.showColorListDialog(DetailBlockActivity.this, LanguageManager.translate(StringDecoder.decode(-9119802417851544208L)), presenter.getBlockOptions(), color);
		}
		// The help item also falls through to the base handler, which handles items such as
		// home/up.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		boolean val = super.onPrepareOptionsMenu(menu);
		optionsMenuItem = menu.findItem(R.id.detail_block_menu_help);
		Drawable myIcon = optionsMenuItem.getIcon();
		// The help icon is tinted white so it stands out against the coloured toolbar that
		// setupToolbar sets up.
		myIcon.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
		// This runs on every menu preparation. updateHelpVisibility calls setHelpVisible, which itself
		// invalidates the menu, so the prepare-then-refresh cycle repeats.
		presenter.updateHelpVisibility();
		return val;

	}

	@Override
	public void onBackPressed() {
		// isEditable compares the current user period, as JSON, with the snapshot from restore or
		// the last in-place save, so any unsaved change triggers the confirmation dialog.
		if (presenter.getQuestionListener().isEditable()) {
			// The translated message has a placeholder that is filled with the block title.
			String message = AppUtils.fillPlaceholder(LanguageManager.translate(StringDecoder.decode(-9119802220283048592L)), presenter.getPeriodBlock().getTitle());
			// confirmExit is run only for the button wired to the callback; the other button just
			// closes the dialog.
			DialogUtils.showTwoButtonsDialog(DetailBlockActivity.this, message,
					LanguageManager.translate(StringDecoder.decode(-9119802301887427216L)),
					LanguageManager.translate(StringDecoder.decode(-9119802366311936656L)),
					LanguageManager.translate(StringDecoder.decode(-9119802387786773136L)),
					this::confirmExit);
		} else {
			// With nothing changed, the caller still gets result code 140, but with changed set to
			// false.
			finishWithResult(false);
		}
	}


	@Override
	public void setBlockListener(DetailBlockAdapter adapter) {
		// The callback forwards drag events to the adapter, which reorders questions and colours
		// dragged rows.
		BlockQuestionTouchCallback cb = new BlockQuestionTouchCallback(adapter);
		ItemTouchHelper ith = new ItemTouchHelper(cb);
		ith.attachToRecyclerView(binding.recyclerView);
		// Set after the touch helper is attached, so dragging works from the first layout.
		binding.recyclerView.setAdapter(adapter);
	}

	@Override
	public Activity getActivity() {
		return DetailBlockActivity.this;
	}

	@Override
	public Context getContext() {
		// The application context is used for the model and for toasts, so neither holds on to
		// this activity.
		return getApplicationContext();
	}

	@Override
	public void finishWithResult(boolean changed) {
		Intent result = new Intent();
		result.putExtra(StringDecoder.decode(-9119802585355268752L), presenter.getUserPeriod());
		result.putExtra(StringDecoder.decode(-9119802675549581968L), presenter.getPeriodBlock());
		result.putExtra(StringDecoder.decode(-9119802731384156816L), changed);
		// Result code 140 plus these three extras form the contract the launching screen reads.
		setResult(140, result);
		finish();
	}

	@Override
	public void showOptionMessage(String message) {
		Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void setHelpVisible(boolean optionIcon) {
		// setHelpVisible can run before onPrepareOptionsMenu has assigned optionsMenuItem. In that
		// case the call throws.
		optionsMenuItem.setVisible(optionIcon);
		invalidateOptionsMenu();
	}

	@Override
	public void setupToolbar(int periodType, String blockName) {
		setSupportActionBar(binding.toolbar);
		int color = (periodType == 206 ? R.color.colorPerformance : R.color.colorDevelopment);

		ActionBar ab = getSupportActionBar();
		if (ab != null) {
			String titlePrefix = StringDecoder.decode(-9119802452211282576L);
			// The title is an HTML string with the white colour's hex value placed between fixed
			// fragments, so the block name shows in white.
			CharSequence title = Html.fromHtml(titlePrefix + AppUtils.colorToHex(DetailBlockActivity.this, R.color.white) + StringDecoder.decode(-9119802512340824720L) + blockName + StringDecoder.decode(-9119802525225726608L));
			ab.setTitle(title);

			Drawable upDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_back, null);
			if (upDrawable != null) {
				upDrawable.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP);
				ab.setHomeAsUpIndicator(upDrawable);
			}
			ab.setDisplayHomeAsUpEnabled(true);
			ab.setHomeButtonEnabled(true);

			// Masking with 0xffffff drops the alpha byte before formatting, so for example
			// 0x803366CC becomes 0x3366CC.
			String strColor = String.format(StringDecoder.decode(-9119802559585464976L), (0xffffff & ContextCompat.getColor(this, color)));
			ab.setBackgroundDrawable(new ColorDrawable(Color.parseColor(strColor)));

			int colorStatus = getResources().getColor(color);
			setStatusBarColor(colorStatus);
		}
	}


	@Override
	public void showLoading(String message) {
		setProgressMessage(message);
		showProgress();
	}

	@Override
	public void finishLoading() {
		dismissProgress();
	}

	@Override
	public void errorService(HappyException error) {
		handleError(error);
	}


	@Override
	public void openDetail(Bundle args) {
		Intent i = new Intent(DetailBlockActivity.this, AddQuestionActivity.class);
		i.putExtras(args);
		// activityResultHelper comes from BaseActivity; onQuestionResult receives the editor's
		// result.
		activityResultHelper.launchForResult(i, this::onQuestionResult);
	}

	private void onQuestionResult(ActivityResult activityResult) {
		// Only result code 139 with data is handled; cancels and other codes leave the block
		// unchanged.
		if (activityResult.getResultCode() == 139) {
			if (activityResult.getData() != null) {
				BlockQuestion question = (BlockQuestion) activityResult.getData().getSerializableExtra(StringDecoder.decode(-9119802817283502736L));
				// A true flag appends the question as new; otherwise the question replaces the one
				// with the same id.
				if (activityResult.getData().getBooleanExtra(StringDecoder.decode(-9119802881708012176L), false)) {
					presenter.onQuestionSaved(question);
				} else {
					presenter.replaceQuestion(question);
				}
			}
		}
	}

	private void confirmExit(DialogInterface dialog, int which) {
		// Calls the base back handling directly, so the change check above is not run again and no
		// result extras are set on this path.
		super.onBackPressed();
	}

	@Override
	public void showBlock(UserPeriodComplete userPeriod, PeriodBlock periodBlock, int periodType) {
		// The add button is shown only for period type 207 when the block allows editing (canEdit
		// 1); otherwise it keeps its layout state.
		if (periodType == 207 && periodBlock.getCanEdit() == 1) {
			binding.fab.show();
			ColorStateList color = ColorStateList.valueOf(getContext().getResources().getColor(R.color.colorDevelopment));
			binding.fab.setBackgroundTintList(color);
			binding.fab.setOnClickListener(this::onAddQuestionClick);
		}
	}

	private void onAddQuestionClick(View view) {
		presenter.openAddQuestion();
	}

	@Override
	public void showDeleteQuestionDialog(BlockQuestion question) {
		DialogUtils.showTwoButtonsDialog(DetailBlockActivity.this,
				LanguageManager.translate(StringDecoder.decode(-9119802950427488912L)),
				LanguageManager.translate(StringDecoder.decode(-9119802980492259984L)),
				LanguageManager.translate(StringDecoder.decode(-9119803049211736720L)),
				LanguageManager.translate(StringDecoder.decode(-9119803079276507792L)),
				(dialog, which) -> confirmDeleteQuestion(question, dialog, which));

	}

	private void confirmDeleteQuestion(BlockQuestion question, DialogInterface dialog, int which) {
		// The dialog and button arguments are not needed; removal and list refresh happen in the
		// presenter.
		presenter.removeQuestion(question);
	}

}
