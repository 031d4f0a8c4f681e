/*
 * Shows a profile's user information as an expandable list and acts as the view for a
 * UserInfoPresenter built from the launching intent. The presenter drives the screen through the
 * view callbacks: it supplies the adapter, shows or hides the save and add buttons, shows empty
 * text, progress and errors, and asks for dialogs. Dialog choices and list clicks are routed back
 * into presenter methods. On a fresh start with a particular intent extra, presenter setup waits
 * for the shared-element enter transition to end. The toolbar takes a gradient header style on
 * each resume and a transparent plain style just before the exit transition.
 */
package com.valtevel.woworker.ui.profile.detail_option.detail_information;

import app.base.BaseActivity;

import app.databinding.ActivityProfileOptionInfoBinding;

import app.profile2.ProfileDetailView;
import app.profile2.UserInfoListAdapter;
import app.profile2.UserInfoPresenterContract;
import app.profile2.UserInfoPresenter;

import app.util.LanguageManager;
import app.util.StringKeys;

import app.dialogs.DialogUtils;
import app.dialogs.PickerHelper;

import strings.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.transition.Transition;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.BaseData;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class ProfileOptionInfoActivity extends BaseActivity implements ProfileDetailView {

    /**
     * Assigned in onCreate before the presenter exists, so every view callback below can rely on
     * it.
     */
    private ActivityProfileOptionInfoBinding binding;
    private UserInfoPresenterContract presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, or Android throws.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);

        binding = ActivityProfileOptionInfoBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);

        // The presenter is only constructed here; its work starts with initPresenter, either right
        // away or after the enter transition.
        presenter = new UserInfoPresenter(this, getIntent());

        // Both floating buttons start hidden; the presenter reveals them later through
        // setSaveEnabled and setAddButtonVisible.
        binding.saveButton.hide();
        binding.saveButton.setOnClickListener(this::onFirstButtonClick);
        binding.addButton.hide();
        binding.addButton.setOnClickListener(this::onAddButtonClick);

        // A restored activity does not replay the enter transition, so presenter setup waits for
        // it only when savedInstanceState is null and the intent carries the extra.
        if (savedInstanceState == null && getIntent().hasExtra(StringDecoder.decode(-9119821985722544784L))) {
            Transition sharedTransition = getWindow().getSharedElementEnterTransition();
            sharedTransition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {

                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    // Posting with a 1 ms delay runs setup in a later main-thread message, after
                    // the transition's own end handling; removing the listener keeps it from
                    // running again.
                    new Handler(Looper.getMainLooper()).postDelayed(this::initAfterTransition, 1);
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

                private void initAfterTransition() {
                    presenter.initPresenter();
                }
            });
        } else {
            presenter.initPresenter();
        }

        // Returning true from onGroupClick consumes group taps, so users cannot collapse groups;
        // groups are opened through expandGroups instead.
        binding.expandableList.setOnGroupClickListener(ProfileOptionInfoActivity::onGroupClick);
        binding.expandableList.setOnChildClickListener(this::onChildClick);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow takes the same exit path as back: plain toolbar, then finish after the
        // transition.
        if (item.getItemId() == android.R.id.home) {
            setupPlainToolbar();
            supportFinishAfterTransition();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setupPlainToolbar();
        supportFinishAfterTransition();
    }

    @Override
    public void onResume() {
        super.onResume();
        setupExpandedToolbar();
    }

    /**
     * Tints the back arrow with AppUtils.primaryColor, makes both scrims transparent and hides the
     * toolbar and list before the return transition.
     */
    private void setupPlainToolbar() {
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            Drawable back;
            back = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_back, null);
            if (back != null) {
                back.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                ab.setHomeAsUpIndicator(back);
            }
        }

        binding.collapsingToolbar.setStatusBarScrimColor(ContextCompat.getColor(getContext(), R.color.transparent));
        binding.collapsingToolbar.setContentScrimColor(ContextCompat.getColor(getContext(), R.color.transparent));

        binding.toolbar.setVisibility(View.GONE);

        binding.expandableList.setVisibility(View.GONE);
    }

    /**
     * Runs on every onResume, so the header style set by setupPlainToolbar is restored if the
     * activity comes back.
     */
    public void setupExpandedToolbar() {
        Activity activity = this;

        int colorStart = getResources().getColor(R.color.color_ed4956);
        int colorEnd = getResources().getColor(R.color.color_fd3666);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            Drawable back;
            back = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_back, null);
            if (back != null) {
                back.setColorFilter(ContextCompat.getColor(activity, R.color.color_text_headerfrage), PorterDuff.Mode.SRC_ATOP);
                ab.setHomeAsUpIndicator(back);
            }
            ab.setDisplayShowHomeEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);

            // The header background must be a GradientDrawable or this cast throws; its colours
            // run bottom-left to top-right from colorStart to colorEnd.
            GradientDrawable gradientDrawable = (GradientDrawable) binding.headerLayout.getBackground();
            gradientDrawable.setOrientation(GradientDrawable.Orientation.BL_TR);
            gradientDrawable.setColors(new int[]{
                    colorStart, colorEnd
            });
        }
        binding.collapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(activity, R.color.color_text_headerfrage));
        binding.collapsingToolbar.setExpandedTitleColor(ContextCompat.getColor(activity, R.color.color_text_headerfrage));
        // Using colorStart for both scrims makes the collapsed bar match the start of the
        // gradient.
        binding.collapsingToolbar.setStatusBarScrimColor(colorStart);
        binding.collapsingToolbar.setContentScrimColor(colorStart);
        binding.collapsingToolbar.setTitle(LanguageManager.translate(StringDecoder.decode(-9119822050147054224L)));

        setStatusBarDefault();
    }

    @Override
    public void showContent() {
        removeEmptyView(binding.contentLayout);

        binding.expandableList.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyText(String title) {
        // Reuses an existing EmptyView so repeated calls only change its text; a new one is
        // inserted at index 1, which needs contentLayout to already hold at least one child.
        EmptyView emptyView = findEmptyView(binding.contentLayout);

        if (emptyView == null) {
            emptyView = new EmptyView(getActivity());
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            binding.contentLayout.addView(emptyView, 1);
        }
        emptyView.showText(title, R.drawable.empty_state_profile_information);

        binding.expandableList.setVisibility(View.GONE);
    }

    @Override
    public void expandGroups(int groups) {
        // Expands groups 0 to groups-1 in order; zero or a negative count expands nothing.
        for (int x = 0; x < groups; x++) {
            binding.expandableList.expandGroup(x);
        }
    }

    @Override
    public void setAddButtonVisible(boolean state) {
        if (state) {
            binding.addButton.show();
        } else {
            binding.addButton.hide();
        }
    }

    @Override
    public void setButtonTint(int color) {
        binding.addButton.setBackgroundTintList(ColorStateList.valueOf(color));
        binding.saveButton.setBackgroundTintList(ColorStateList.valueOf(color));
    }

    @Override
    public void setResultOk() {
        setResult(RESULT_OK);
    }

    @Override
    public void showOptionsDialog(String[] options, ArrayList<BaseData> infoList, UserInfo info) {
        // The dialog returns only an index, which is looked up in infoList, so options and
        // infoList must be in the same order and of at least equal length.
        DialogUtils.showSingleChoiceDialog(this, options, (dialogInterface, i) -> onListItemSelected(infoList, info, dialogInterface, i));
    }

    @Override
    public void showItems(ArrayList<String> options) {
        // The chosen position goes to the presenter unchanged, so it indexes the same list the
        // presenter passed in.
        DialogUtils.showSingleChoiceDialog(this, options.toArray(new String[0]), this::onSingleChoiceSelected);
    }

    @Override
    public void showDatePicker(UserInfo info, int year, int month, int day) {
        // onDatePicked adds 1 to the month it receives, so the month here is zero-based.
        PickerHelper.showDatePicker(this, (view, myear, monthOfYear, dayOfMonth) -> onDatePicked(info, view, myear, monthOfYear, dayOfMonth), year, month, day);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void setAdapter(UserInfoListAdapter adapter) {
        binding.expandableList.setAdapter(adapter);
    }

    @Override
    public void setSaveEnabled(boolean enabled) {
        if (enabled) {
            binding.saveButton.show();
        } else {
            binding.saveButton.hide();
        }
    }

    @Override
    public void showMessage(String message) {
        // Shows the blocking progress indicator with this text; finishLoading dismisses it.
        setProgressMessage(message);
        showProgress();
    }

    @Override
    public void showDetail(UserInfo info) {
        String message = LanguageManager.translate(StringDecoder.decode(-9119822247715549840L));

        // Items of type StringKeys.one get a different prompt; every other type keeps the default
        // one.
        if (info.getType() == StringKeys.one) {
            message = LanguageManager.translate(StringDecoder.decode(-9119822376564568720L));
        }

        // The bundle the numeric dialog returns is read in onBundleReceived.
        DialogUtils.showNumericInputDialog(this, LanguageManager.translate(StringDecoder.decode(-9119822505413587600L)), message, bundle -> onBundleReceived(info, bundle));
    }

    @Override
    public void showDeleteDialog(UserInfo info) {
        // Opens an edit dialog rather than a confirmation: free text when the item has no preset
        // values, or a choice over getValues otherwise. A verifiable, verified item gets an extra
        // suffix added to the message.
        String message = LanguageManager.translate(StringDecoder.decode(-9119822101686661776L));

        if (info.isVerifiable() && info.isVerified()) {
            message += StringDecoder.decode(-9119822144636334736L) + LanguageManager.translate(StringDecoder.decode(-9119822157521236624L));
        }

        if (info.getValues().isEmpty()) {
            DialogUtils.showTextEditDialog(this, info.getTitle(), message, info.getValue(), (option, newValue) -> onValueEntered(info, option, newValue));
        } else {
            DialogUtils.showDefaultContentDialog(this, info.getTitle(), message, info.getValue(), info.getValues(), (option, newValue) -> onOptionPicked(info, option, newValue));
        }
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
        return getApplicationContext();
    }

    private static boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        return true;
    }

    /**
     * The adapter must return UserInfo children or the cast throws; returning false leaves the
     * click unconsumed.
     */
    private boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        UserInfo info = (UserInfo) parent.getExpandableListAdapter().getChild(groupPosition, childPosition);
        presenter.showInfoDetail(info);

        return false;
    }

    /**
     * The save button is wired here, and it opens the logs screen through the presenter.
     */
    private void onFirstButtonClick(View v) {
        presenter.openLogs();
    }

    private void onAddButtonClick(View v) {
        presenter.addActionButton();
    }

    /**
     * Both edit dialogs save the option argument; newValue is not forwarded.
     */
    private void onValueEntered(UserInfo info, String option, String newValue) {
        presenter.saveUserInfo(info, option);
    }

    private void onOptionPicked(UserInfo info, String option, String newValue) {
        presenter.saveUserInfo(info, option);
    }

    private void onListItemSelected(ArrayList<BaseData> infoList, UserInfo info, DialogInterface dialogInterface, int position) {
        BaseData data = infoList.get(position);

        presenter.onOptionSelected(data, info);
    }

    private void onSingleChoiceSelected(DialogInterface dialogInterface, int position) {
        presenter.onActionSelected(position);
    }

    private void onDatePicked(UserInfo info, DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        // Type 11 values keep only month and day
        String option = info.getType() == 11
                ? AppUtils.twoDigits(monthOfYear + 1) + StringDecoder.decode(-9119822556953195152L) + AppUtils.twoDigits(dayOfMonth)
                : year + StringDecoder.decode(-9119822565543129744L) + AppUtils.twoDigits(monthOfYear + 1) + StringDecoder.decode(-9119822574133064336L) + AppUtils.twoDigits(dayOfMonth);

        presenter.saveUserInfo(info, option);
    }

    private void onBundleReceived(UserInfo info, Bundle bundle) {
        // Bundle.getString returns null when the key is absent, and that null is passed on to
        // updateUserInfo.
        presenter.updateUserInfo(bundle.getString(StringDecoder.decode(-9119822535478358672L)), info);
    }
}
