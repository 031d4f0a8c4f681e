/*
 * Shows a paged introduction screen whose flow is controlled by IntroductionPresenterImpl.
 * onCreate inflates the binding, creates the presenter, hands it the intent extras, starts it and
 * then sets up the toolbar. The presenter calls back setAdapter, goToPage, setNextButtonText and
 * finishIntroduction. Page changes from the pager go to the indicator and the presenter, and
 * presenter.isDismissible decides whether the toolbar close button and back key can leave the
 * screen.
 */
package com.valtevel.woworker.ui.working_hours.wh_introduction;

import app.base.BaseActivity;

import app.databinding.ActivityWorkingHoursIntroductionBinding;

import app.introduction.IntroductionPagerAdapter;
import app.introduction.IntroductionPresenter;
import app.introduction.IntroductionPresenterImpl;
import app.introduction.IntroductionScreen;

import app.util.LanguageManager;

import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import com.valtevel.woworker.utils.exceptions.HappyException;

public class WorkingHoursIntroductionActivity extends BaseActivity implements IntroductionScreen {

    private ActivityWorkingHoursIntroductionBinding binding;

    private IntroductionPresenter presenter;

    /**
     * Added in setAdapter and removed in onDestroy; on each page selection it keeps the pager, the
     * dot indicator and the presenter on the same position.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            binding.viewPager.setCurrentItem(position);
            binding.pageIndicator.selectPoint(position);
            presenter.onPageSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private void onNextClicked(View v) {
        presenter.onNextClicked();
    }

    private void unregisterPageListener() {
        binding.viewPager.removeOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void finishIntroduction() {
        finish();
    }

    /**
     * Needs the presenter, so it runs after start in onCreate. When the screen is dismissible, the
     * bar shows a translated title and a close icon tinted with the primary color as the up
     * indicator; otherwise the bar is hidden.
     */
    public void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            if (presenter.isDismissible()) {
                actionBar.show();
                actionBar.setTitle(LanguageManager.translate(StringDecoder.decode(-9119982643269218960L)));

                Drawable drawable = ResourcesCompat.getDrawable(getResources(), com.valtevel.woworker.R.drawable.ic_x_close, null);
                if (drawable != null) {
                    drawable.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                    actionBar.setHomeAsUpIndicator(drawable);
                }

                actionBar.setDisplayShowHomeEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(true);
            } else {
                actionBar.hide();
            }
        }
    }

    @Override
    public void goToPage(int index) {
        binding.viewPager.setCurrentItem(index);
    }

    /**
     * The indicator gets one point per adapter page, and page 0 is reported directly so the
     * presenter knows the first page without waiting for a page change.
     */
    @Override
    public void setAdapter(IntroductionPagerAdapter adapter) {

        binding.viewPager.setAdapter(adapter);
        binding.viewPager.addOnPageChangeListener(pageChangeListener);
        binding.pageIndicator.setPointsColor(AppUtils.primaryColor);
        binding.pageIndicator.setTotalPoints(adapter.getCount());
        presenter.onPageSelected(0);
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void errorService(HappyException exception) {
        // Any service error simply closes the introduction.
        finish();
    }

    @Override
    public Context getContext() {
        // Returns the application context rather than the activity; getActivity supplies the
        // activity itself.
        return getApplicationContext();
    }

    @Override
    public void setNextButtonText(String buttonText) {
        binding.nextLabel.setText(buttonText);
        binding.nextButton.setText(buttonText);
        // The click listener is attached again every time the text changes, so the button works
        // after any call.
        binding.nextButton.setOnClickListener(this::onNextClicked);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onBackPressed() {
        // The back key is ignored while the presenter reports the screen as not dismissible.
        if (presenter.isDismissible()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWorkingHoursIntroductionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        presenter = new IntroductionPresenterImpl(this);
        // getExtras may still be null here, and that value is passed on to restoreState.
        if (getIntent() != null) {
            presenter.restoreState(getIntent().getExtras());
        }
        presenter.start();
        setupToolbar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterPageListener();
    }

    @Override
    public void finishLoading() {
    }
}
