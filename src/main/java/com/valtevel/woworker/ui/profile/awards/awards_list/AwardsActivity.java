/*
 * Shows the awards overview: a collapsing toolbar over a gradient app bar, a grid of category
 * items, a coins balance and an action button, all filled in by an AwardsListScreenPresenter
 * through the CoinsView callbacks. On a fresh start whose intent carries a certain extra, the
 * presenter is created only after the shared-element enter transition ends; otherwise it is
 * created immediately in onCreate. buildGrid creates the grid under a fixed view id, and later
 * calls find it by that id to clear it or to add category items one column wide. A chosen category
 * opens AwardsDetailActivity, either for a result that reloads the list on cancel or by replacing
 * this screen.
 */
package com.valtevel.woworker.ui.profile.awards.awards_list;

import com.valtevel.woworker.R;
import app.base.BaseActivity;

import app.databinding.ActivityAwardsBinding;

import app.util.LanguageManager;
import app.util.DeviceUtils;
import app.media.ImageLoader;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridLayout;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;

import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.ui.profile.awards.awards_assign.AwardsAssignActivity;
import com.valtevel.woworker.ui.profile.awards.awards_detail.AwardsDetailActivity;
import com.valtevel.woworker.ui.profile.awards.catalog_tabs.TabsCatalogActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.awards.view.AwardsListScreenPresenterContract;
import app.awards.view.CoinsView;

import app.display.ScreenUtils;

import app.menu.MenuEntry;

import strings.StringDecoder;

import androidx.activity.result.ActivityResult;

import widgets.AwardItemView;

public class AwardsActivity extends BaseActivity implements CoinsView {

    /**
     * Stays null until the presenter is created, which on the transition path happens only after
     * the enter transition ends; resetViews checks for null for this reason.
     */
    private AwardsListScreenPresenterContract presenter;

    private ActivityAwardsBinding binding;
    /**
     * Grid width in pixels, set by buildGrid to the screen width minus 12dp; it is 0 until then.
     */
    private int gridWidth;
    /**
     * Set by buildGrid to 2 or 3 through computeColumns; showCategoryDetail divides gridWidth by
     * it.
     */
    private int columnCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A window feature must be requested before setContentView adds content, so this call has
        // to come first.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);

        binding = ActivityAwardsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);

        setupToolbar(LanguageManager.translate(StringDecoder.decode(-9120332189182603920L)));

        // The deferred path applies only on a fresh start, not when the activity is recreated from
        // saved state, and only when the launching intent carries that extra.
        if (savedInstanceState == null && getIntent().hasExtra(StringDecoder.decode(-9120332253607113360L))) {
            Transition sharedTransition = getWindow().getSharedElementEnterTransition();
            sharedTransition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {

                }

                // The presenter is built in a later main-thread message, 1 ms after this callback,
                // rather than inside the callback.
                @Override
                public void onTransitionEnd(Transition transition) {
                    // The presenter is created only once the shared element transition has finished
                    new Handler(Looper.getMainLooper())
                            .postDelayed(this::initPresenter, 1);

                    // Because the listener removes itself, a later end of this transition does not
                    // create another presenter.
                    sharedTransition.removeListener(this);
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

                // Passes AwardsActivity.this because inside the anonymous listener, this refers to
                // the listener.
                private void initPresenter() {
                    presenter = new AwardsListScreenPresenter(AwardsActivity.this, getIntent());
                }
            });
        } else {
            presenter = new AwardsListScreenPresenter(this, getIntent());
        }

        binding.actionButton.setColorButton(getResources().getColor(R.color.awards_primary));
    }

    /**
     * Tints the back arrow, paints the app bar with a bottom-left to top-right gradient from
     * awards_primary to awards_primary_end, and sets the title and scrim colours of the collapsing
     * toolbar. The cast requires the app bar's background to be a GradientDrawable. The collapsing
     * toolbar settings apply even when there is no action bar.
     */
    @Override
    public void setupToolbar(String title) {
        Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_back_arrow, null);

        if (upArrow != null) {
            upArrow.setColorFilter(ContextCompat.getColor(this, R.color.category_counter_selected), PorterDuff.Mode.SRC_ATOP);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(upArrow);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);

            GradientDrawable gd = (GradientDrawable) binding.appBar.getBackground();
            gd.setOrientation(GradientDrawable.Orientation.BL_TR);
            gd.setColors(new int[]{getResources().getColor(R.color.awards_primary),
                    getResources().getColor(R.color.awards_primary_end)});

            setStatusBarDefault();
        }

        binding.collapsingToolbar.setCollapsedTitleTextColor(
                ContextCompat.getColor(this, R.color.category_counter_selected));
        binding.collapsingToolbar.setExpandedTitleColor(
                ContextCompat.getColor(this, R.color.category_counter_selected));

        binding.collapsingToolbar.setStatusBarScrimColor(getResources().getColor(R.color.awards_primary));
        binding.collapsingToolbar.setContentScrimColor(getResources().getColor(R.color.awards_primary));

        binding.collapsingToolbar.setTitle(title);
    }

    @Override
    public void showProgress() {
        // Collapses the app bar without animation and turns off nested scrolling on the scroll
        // view, so scrolling does not expand the app bar while loading.
        binding.appBar.setExpanded(false, false);
        ViewCompat.setNestedScrollingEnabled(binding.scrollView, false);
    }

    @Override
    public void buildGrid() {
        // When a view with this id already exists, nothing is rebuilt, so repeated calls keep the
        // grid and its items.
        GridLayout gridLayout = (GridLayout) binding.getRoot().findViewById(16468461);
            if (getContext() != null && gridLayout == null) {
                binding.gridContainer.removeAllViews();

                // For example, if dpToPx(12) returns 36 and dpToPx(350) returns 1050, a 1080 px
                // screen gives gridWidth 1044 and two columns, and each item is then 522 px wide.
                gridWidth = ScreenUtils.getScreenWidth(this) - DeviceUtils.dpToPx(12);
                columnCount = computeColumns(gridWidth);

                final GridLayout newGridLayout = new GridLayout(this);
                newGridLayout.setColumnCount(columnCount);
                newGridLayout.setRowCount(2);
                // This fixed id is how clearGrid and showCategoryDetail find the grid later.
                newGridLayout.setId(16468461);

                binding.gridContainer.addView(newGridLayout);
            }
    }

    @Override
    public void showProgressMessage(String message) {
        setProgressMessage(message);
        showProgressView();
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
        return getApplicationContext();
    }

    @Override
    public void showCoinDetail(Coin coin, String urlRedeem, String urlPoints, String awardPoints) {
        // The button appears only when the coin has both an icon and a plural name; otherwise
        // nothing changes. The intent carries the coin and both URLs, is built once and is reused
        // for every click, with awardPoints as the label.
        if (!TextUtils.isEmpty(coin.getCoinIcon()) && !TextUtils.isEmpty(coin.getCoinNamePlural())) {
            binding.actionButton.setVisibility(View.VISIBLE);

            Intent intent = new Intent(this, AwardsAssignActivity.class);

            intent.putExtra(StringDecoder.decode(-9120332318031622800L), coin);
            intent.putExtra(StringDecoder.decode(-9120332373866197648L), urlRedeem);
            intent.putExtra(StringDecoder.decode(-9120332408225936016L), urlPoints);

            binding.actionButton.setText(awardPoints);
            binding.actionButton.setThrottledClickListener((view) -> openAssign(intent, view));
        }
    }

    @Override
    public void showConfirmation(String urlImage, String points, String confirmMessage,
                                 boolean allowsBuying) {
        // The coins row appears only when both the image URL and the points text are non-empty.
        if (!TextUtils.isEmpty(urlImage) && !TextUtils.isEmpty(points)) {
            binding.coinsLayout.setVisibility(View.VISIBLE);
            binding.coinsText.setText(points);
            ImageLoader.with(this)
                    .load(urlImage)
                    .into(binding.coinsImage);
        }

        // Opens the catalog only when buying is allowed. This shares the action button with
        // showCoinDetail, so whichever method runs last sets the label and the click target.
        if (allowsBuying) {
            binding.actionButton.setVisibility(View.VISIBLE);

            Intent intent = new Intent(this, TabsCatalogActivity.class);

            binding.actionButton.setText(confirmMessage);
            binding.actionButton.setThrottledClickListener((view) -> openCatalog(intent, view));
        }
    }

    @Override
    public void showCoinsList(String title, int idCategory, String urlRedeem, String urlPoints, boolean isForSelectedCoins) {
        // The detail screen receives the category id, the title and both URLs.
        Intent intent = new Intent(this, AwardsDetailActivity.class);

        intent.putExtra(StringDecoder.decode(-9120332429700772496L), idCategory);
        intent.putExtra(StringDecoder.decode(-9120332476945412752L), title);
        intent.putExtra(StringDecoder.decode(-9120332498420249232L), urlRedeem);
        intent.putExtra(StringDecoder.decode(-9120332545664889488L), urlPoints);

        // For selected coins, the detail is launched for a result and this screen stays open so
        // that a cancel can trigger a reload. Otherwise this activity finishes right after
        // starting the detail.
        if (isForSelectedCoins) {
            resultLauncher.launch(intent, result -> onRequestResult(result));
        } else {
            startActivity(intent);
            finish();
        }
    }

    private void openAssign(Intent intent, View v) {
        startActivity(intent);
    }

    private void openCatalog(Intent intent, View v) {
        startActivity(intent);
    }

    @Override
    public void clearGrid() {
        // Assumes buildGrid has already created the grid; called earlier, gridLayout is null
        // and this throws.
        GridLayout gridLayout = (GridLayout) binding.getRoot().findViewById(16468461);
        gridLayout.removeAllViews();
    }

    @Override
    public void showCategoryDetail(MenuEntry item, int itemId) {

        GridLayout gridLayout = (GridLayout) binding.getRoot().findViewById(16468461);
        // When no view with itemId is found in the grid, a new AwardItemView is created.
        AwardItemView itemView = (AwardItemView) gridLayout.findViewById(itemId);

        if (itemView == null) {
            itemView = new AwardItemView(getContext());
        }

        itemView.bind(item);

        // Depends on buildGrid having set columnCount; before that it is 0 and the division
        // throws.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(gridWidth / columnCount, ViewGroup.LayoutParams.WRAP_CONTENT));
        gridLayout.addView(itemView);
    }

    /**
     * Returns two columns by default and three when the width is more than 350dp, so exactly 350dp
     * still gives two. Without a context the default of two is kept.
     */
    private int computeColumns(int width) {
        int result = 2;

        if (getContext() != null) {
            if (width > DeviceUtils.dpToPx(350)) {
                result = 3;
            }
        }

        return result;
    }

    private void onRequestResult(ActivityResult result) {
        // Only a cancelled result reloads the list; RESULT_OK or any other code leaves the screen
        // unchanged.
        if (result.getResultCode() == RESULT_CANCELED) {
            presenter.reload();
        }
    }

    private void resetViews() {
        // Acts only when the presenter exists and reports no type id. It tints the back arrow with
        // the app's primary colour, switches both scrims to whatsup_background, and hides the
        // toolbar and the action button before the exit transition.
        if (presenter != null && presenter.hasNoTypeId()) {
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_back_arrow, null);

            if (upArrow != null) {
                upArrow.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            }

            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setHomeAsUpIndicator(upArrow);
                binding.collapsingToolbar.setStatusBarScrimColor(ContextCompat.getColor(getContext(), R.color.whatsup_background));
                binding.collapsingToolbar.setContentScrimColor(ContextCompat.getColor(getContext(), R.color.whatsup_background));

                binding.toolbar.setVisibility(View.GONE);
                binding.actionButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then the views are reset and the shared-element
        // exit is requested.
        super.onBackPressed();

        resetViews();

        supportFinishAfterTransition();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button takes the same exit path as back, without the default back handling, and
        // returns true to mark the item handled.
        if (item.getItemId() == android.R.id.home) {
            resetViews();

            supportFinishAfterTransition();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
