/*
 * Shows the user's evaluations as a grouped list whose groups stay expanded, and opens a period
 * search when a row is tapped. The activity is the FieldSectionView that the presenter drives: the
 * presenter fills the list through showAdapter and expandGroups, switches between the list and an
 * empty view, and reports loading and errors. A RESULT_OK from the search screen makes the
 * presenter reload. Leaving by back or by the home arrow restyles and hides the header, then
 * finishes with the shared element transition.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_group;

import app.base.BaseActivity;

import app.databinding.ActivityEvaluationsGroupBinding;

import app.util.LanguageManager;

import strings.StringDecoder;

import com.valtevel.woworker.R;
import com.valtevel.woworker.utils.AppUtils;

import androidx.activity.result.ActivityResult;

import evaluations.EvaluationsGroupAdapter;
import evaluations.FieldSectionView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.transition.Transition;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.valtevel.woworker.beans.Period;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.ui.profile.evaluations.period_detail.DetailPeriodActivity;
import com.valtevel.woworker.ui.profile.evaluations.search_period.SearchPeriodActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class EvaluationsGroupActivity extends BaseActivity implements FieldSectionView {
	private ActivityEvaluationsGroupBinding binding;

	private EvaluationsGroupPresenterContract presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Content transitions must be requested before setContentView; otherwise the window
		// rejects the feature.
		getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);

		binding = ActivityEvaluationsGroupBinding.inflate(getLayoutInflater());
		View mainView = binding.getRoot();
		setContentView(mainView);

		setSupportActionBar(binding.toolbar);
		setupToolbar();

		// On a fresh start with this extra, the presenter is built only after the shared element
		// enter transition ends, so loading and the list appear after the animation; on recreation
		// or without the extra it is built at once.
		if (savedInstanceState == null && getIntent().hasExtra(StringDecoder.decode(-9119814400810300048L))) {
			final Transition sharedELementTransition = getWindow().getSharedElementEnterTransition();
			sharedELementTransition.addListener(new Transition.TransitionListener() {
				@Override
				public void onTransitionStart(Transition transition) {

				}

				@Override
				public void onTransitionEnd(Transition transition) {
					// The presenter is posted with a 1 ms delay on the main looper so it runs
					// after this callback returns; the listener then removes itself so the
					// presenter is built only once.
					new Handler(Looper.getMainLooper()).postDelayed(() -> presenter = new EvaluationsGroupPresenter(EvaluationsGroupActivity.this, getIntent()), 1L);

					sharedELementTransition.removeListener(this);
				}

				@Override
				public void onTransitionCancel(Transition transition) {

				}

				@Override
				public void onTransitionPause(Transition transition) {

				}

				@Override
				public void onTransitionResume(Transition transition) {

				}
			});
		} else {
			presenter = new EvaluationsGroupPresenter(this, getIntent());
		}

		// Returning true consumes group clicks, so tapping a header never collapses its group.
		binding.expandableList.setOnGroupClickListener((parent, v, groupPosition, id) -> true);

		binding.expandableList.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
			handleChildClick(parent, v, groupPosition, childPosition, id);
			return false;
		});
	}

	private boolean handleChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		// The adapter's child at this position is cast to Period; the group position also picks
		// the header title sent to the search screen.
		Period period = (Period) parent.getExpandableListAdapter().getChild(groupPosition, childPosition);

		openSearchPeriod(period, groupPosition);

		return false;
	}

	private void openSearchPeriod(Period period, int groupID) {
		Intent searchIntent = new Intent(getContext(), SearchPeriodActivity.class);

		// The search screen gets the tapped period, its group's title and the presenter's fixed
		// evaluation type.
		searchIntent.putExtra(StringDecoder.decode(-9119814465234809488L), period);
		searchIntent.putExtra(StringDecoder.decode(-9119814495299580560L), presenter.getHeaderTitle(groupID));
		searchIntent.putExtra(StringDecoder.decode(-9119814568314024592L), presenter.getEvaluationType());

		activityLauncher.launch(searchIntent, this::onSearchResult);
	}

	private void resetActionBarStyle() {
		ActionBar actionBar = getSupportActionBar();

		if (actionBar != null) {

			Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_back, null);
			if (upArrow != null) {
				upArrow.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
				actionBar.setHomeAsUpIndicator(upArrow);
			}

			// The collapsing toolbar scrims switch to the background color and the toolbar and
			// list are hidden; all of this is skipped when there is no action bar.
			binding.collapsingToolbar.setStatusBarScrimColor(ContextCompat.getColor(getContext(), R.color.whatsup_background));
			binding.collapsingToolbar.setContentScrimColor(ContextCompat.getColor(getContext(), R.color.whatsup_background));

			binding.toolbar.setVisibility(View.GONE);
			binding.expandableList.setVisibility(View.GONE);
		}
	}

	private void onSearchResult(ActivityResult result) {
		// Only RESULT_OK triggers a reload; any other result leaves the list as it is.
		if (result.getResultCode() == RESULT_OK) {
			presenter.loadEvaluations();
		}
	}

	public void setupToolbar() {
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {

			int startColor = getResources().getColor(R.color.actionbar_bg);
			int endColor = getResources().getColor(R.color.actionbar_bg_end);

			Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_back, null);
			if (upArrow != null) {
				upArrow.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
				actionBar.setHomeAsUpIndicator(upArrow);
			}

			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);

			// The header background must already be a GradientDrawable; its colors are replaced
			// with a bottom-left to top-right gradient from actionbar_bg to actionbar_bg_end.
			GradientDrawable gradient = (GradientDrawable) binding.headerBackground.getBackground();
			gradient.setOrientation(GradientDrawable.Orientation.BL_TR);
			gradient.setColors(new int[]{startColor, endColor});

			binding.collapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(this, R.color.colorAccent));
			binding.collapsingToolbar.setExpandedTitleColor(ContextCompat.getColor(this, R.color.colorAccent));

			// Both scrims use the gradient's start color, so the collapsed bar matches the
			// header's bottom-left corner.
			binding.collapsingToolbar.setStatusBarScrimColor(startColor);
			binding.collapsingToolbar.setContentScrimColor(startColor);

			binding.collapsingToolbar.setTitle(LanguageManager.translate(StringDecoder.decode(-9119814619853632144L)));

			setStatusBarDefault();
		}
	}

	@Override
	public void showAdapter(EvaluationsGroupAdapter adapter) {
		binding.expandableList.setAdapter(adapter);
	}

	@Override
	public void expandGroups(int groupCount) {
		// Groups 0 to groupCount-1 are expanded; with a count of 3 that means groups 0, 1 and 2.
		for (int i = 0; i < groupCount; i++) {
			binding.expandableList.expandGroup(i);
		}
	}

	@Override
	public void openPeriodDetail(int periodId, int evaluationType) {
		Intent intent = new Intent(getActivity(), DetailPeriodActivity.class);
		intent.putExtra(StringDecoder.decode(-9119814804537225872L), periodId);
		intent.putExtra(StringDecoder.decode(-9119814868961735312L), evaluationType);
		// This activity finishes after starting the detail screen, so back from the detail screen
		// does not return here.
		startActivity(intent);
		finish();
	}

	@Override
	public void showLoading(String message) {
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
		// Returns the application context, not the activity; views such as EmptyView are created
		// with getActivity instead.
		return getApplicationContext();
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public void showContent() {
		removeEmptyView(binding.container);
		binding.expandableList.setVisibility(View.VISIBLE);
	}

	@Override
	public void showEmptyState() {
		// An empty view already in the container is reused, so repeated calls never add a second
		// one; a new one is inserted at child index 1 and fills its parent.
		EmptyView emptyView = findEmptyView(binding.container);

		if (emptyView == null) {
			emptyView = new EmptyView(getActivity());
			emptyView.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT
			));
			binding.container.addView(emptyView, 1);
		}

		emptyView.showText(LanguageManager.translate(StringDecoder.decode(-9119814722932847248L)), R.drawable.ic_feedback_empty);
		binding.expandableList.setVisibility(View.GONE);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		// After the default back handling, the header is restyled and the activity finishes with
		// the reverse shared element transition.
		resetActionBarStyle();
		supportFinishAfterTransition();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == android.R.id.home) {
			// The home arrow takes the same exit path as back and consumes the event.
			resetActionBarStyle();

			supportFinishAfterTransition();

			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
