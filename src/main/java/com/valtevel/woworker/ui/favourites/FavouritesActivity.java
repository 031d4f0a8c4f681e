/*
 * Lists the user's favourites in a swipeable expandable list and acts as the view for
 * FavouritesPresenter, which it creates and starts in onCreate. The presenter calls back to set up
 * search and swipe listeners, set the adapter, toggle an empty view and show progress. Clicks and
 * swipe removals are forwarded to it by group and child position. Posts, surveys, documents and
 * walls are launched through activityResultHelper; their results either show a dialog or, when the
 * detail screen reports changes, restart the presenter so the list reloads.
 */
package com.valtevel.woworker.ui.favourites;

import app.base.BaseActivity;


import app.databinding.ActivityFavouritesBinding;

import app.swipe.SwipeMenu;

import app.expandable.SwipeMenuCreator;
import app.swipe.SwipeMenuItem;

import app.util.DeviceUtils;
import app.util.LanguageManager;

import app.dialogs.DialogUtils;

import androidx.activity.result.ActivityResult;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.ui.survey.SurveyActivity;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;
import com.valtevel.woworker.ui.wall.documentary_area.detail_document.DetailDocumentActivity;
import com.valtevel.woworker.ui.wall.wall.WallActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Activity to display the list of favorite contents of the logged user.
 */

public class FavouritesActivity extends BaseActivity implements FavouritesView {

    /**
     * Set in onCreate before any other method uses it; every view method reaches its widgets
     * through it.
     */
    private ActivityFavouritesBinding binding;
    private FavouritesPresenterContract presenter;

    /**
     * Returns false so the list's own child-click handling still runs after the presenter opens
     * the item.
     */
    private boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        presenter.onChildClick(groupPosition, childPosition);
        return false;
    }

    /**
     * Only the search IME action applies the filter. The typed text goes to the presenter, which
     * regroups the already loaded favourites without a new request. Returning false leaves the key
     * event to the default handling.
     */
    private boolean onSearchAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String text = view.getText().toString();
            presenter.setFilter(text);
        }
        return false;

    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {

            // The title is built as an HTML font tag so the translated "FAVOURITES" text takes the
            // colour from R.color.toolbar_text_color.
            Spanned ss = Html.fromHtml("<font color='" + AppUtils.colorToHex(this, R.color.toolbar_text_color) + "'>" +
                    LanguageManager.translate("FAVOURITES") + "</font>");

            actionBar.setTitle(ss);


            // flecha
            // "<=" de color custom
            Drawable icon =
                    ResourcesCompat.getDrawable(
                            getResources(), R.drawable.ic_arrow_back_white_24dp, null);
            if (icon != null) {
                icon.setColorFilter(
                        ContextCompat.getColor(this, R.color.toolbar_text_color),
                        PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(icon);
            }

            // background color
            setStatusBarColor(AppUtils.primaryColor); // pone el status bar sea igual que el toolbar...
            actionBar.setBackgroundDrawable(new ColorDrawable(AppUtils.primaryColor));

            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Clearing the search box resets the filter to an empty string, and the presenter rebuilds the
     * groups with it.
     */
    private void clearSearch() {
        presenter.setFilter("");
    }

    /**
     * Shared by post, document and wall launches. Result code 1555 shows a translated info alert.
     * RESULT_OK with the boolean extra "hadChangesKey" set to true calls presenter.start, which
     * reinstalls the search and list listeners and reloads the favourites. Missing data or a false
     * flag leaves the list as it is.
     */
    private void onDetailResult(ActivityResult result) {
        if (result.getResultCode() == 1555) {
            // could  not load something
            DialogUtils.showMessageAlert(getActivity(), LanguageManager.translate("INFO"), LanguageManager.translate("INFO_NO_LOAD"));
        }
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent i = result.getData();
            if (i != null) {
                boolean mustReload = i.getBooleanExtra(
                        "hadChangesKey", false);
                if (mustReload) {
                    presenter.start();
                }
            }
        }
    }

    /**
     * Result 105 shows a confirmation whose title and message come from the "title_end" and
     * "msg_end" extras; each falls back to a translated text when missing or empty. Results 108
     * and 1555 show fixed alerts, and any other code shows nothing.
     */
    private void onSurveyResult(ActivityResult result) {
        if (result.getResultCode() == 105) {

            String msgEnd = "";
            String titleEnd = "";

            if ((result.getData() != null) && (result.getData().getExtras() != null)) {
                msgEnd = result.getData().getExtras().getString("msg_end");
                titleEnd = result.getData().getExtras().getString("title_end");
            }

            if (TextUtils.isEmpty(msgEnd)) {
                msgEnd = LanguageManager.translate("ANSWERS_SENT");
            }
            if (TextUtils.isEmpty(titleEnd)) {
                titleEnd = LanguageManager.translate("SURVEY_ANSWERED");
            }
            DialogUtils.showConfirmWithIcon(
                    getActivity(),
                    titleEnd,
                    msgEnd,
                    LanguageManager.translate("UNDERSTOOD"),
                    AppUtils.primaryColor,
                    null);

        } else if (result.getResultCode() == 108) {
            DialogUtils.showMessageAlert(
                    getActivity(),
                    LanguageManager.translate("TITLE_SURVEY_ALREDY_DONE"),
                    LanguageManager.translate("SURVEY_ALREADY_DONE"));
        } else if (result.getResultCode() == 1555) {
            // could  not load something
            DialogUtils.showMessageAlert(getActivity(), LanguageManager.translate("INFO"), LanguageManager.translate("INFO_NO_LOAD"));
        }
    }

    /**
     * Called from onResume to reapply the tinted back arrow, since setupToolbar runs only in
     * onCreate.
     */
    private void refreshToolbarIcon() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            Drawable icon = ResourcesCompat.getDrawable(
                    getResources(), R.drawable.ic_arrow_back_white_24dp, null);
            if (icon != null) {
                icon.setColorFilter(
                        ContextCompat.getColor(this, R.color.toolbar_text_color),
                        PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(icon);
            }
        }
    }

    /**
     * Builds the single swipe action for each row: a primary-coloured "REMOVE" button, 90 dp wide,
     * with 18-size title text.
     */
    private void fillRemoveMenu(SwipeMenu menu) {
        // create "delete" item
        SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
        // set item background
        deleteItem.setBackground(new ColorDrawable(AppUtils.primaryColor));
        // set item width
        deleteItem.setWidth(DeviceUtils.dpToPx(90));
        // set a title
        deleteItem.setTitle(LanguageManager.translate("REMOVE"));
        // set title color
        deleteItem.setTitleColor(ContextCompat.getColor(this, R.color.toolbar_text_color));
        // set item title fontsize
        deleteItem.setTitleSize(18);
        // add to menu
        menu.addMenuItem(deleteItem);
    }

    /**
     * Passes the swipe button index on to the presenter, which asks for confirmation before
     * deleting, and returns false.
     */
    private boolean onMenuItemClick(int groupPosition, int childPosition, SwipeMenu menu, int index) {
        presenter.onRemoveRequested(groupPosition, childPosition, index);
        return false;
    }

    @Override
    public void openSurvey(String identifier) {
        Intent intent = new Intent(this, SurveyActivity.class);
        intent.putExtra("identifier", identifier);
        intent.putExtra("notification", true);
        activityResultHelper
                .launch(intent, result -> onSurveyResult(result));
    }

    @Override
    public void hideEmptyView() {
        // Removes the empty view only if one is present, so repeated calls just keep the list
        // visible.
        EmptyView v = findEmptyView(binding.getRoot());
        if (v != null) {
            binding.getRoot().removeView(v);
        }
        binding.expandableList.setVisibility(View.VISIBLE);
    }

    @Override
    public void openDocument(String documentId, String categoryId) {
        Intent i = new Intent(this, DetailDocumentActivity.class);
        i.putExtra("identifier", documentId);
        i.putExtra("category_identifier", categoryId);
        activityResultHelper.launch(i, result -> onDetailResult(result));
    }

    @Override
    public void showMessage(String message) {
        // The presenter's loading messages become the progress text; finishLoading dismisses the
        // progress.
        setProgressMessage(message);
        showProgress();
    }

    @Override
    public void expandGroups(int groupCount) {
        // Expands groups 0 to groupCount-1; with a count of 0 the loop does nothing.
        for (int i = 0; i < groupCount; i++) {
            binding.expandableList.expandGroup(i);
        }
    }

    @Override
    public void setupListeners() {
        binding.expandableList.setOnMenuItemClickListener((groupPosition, childPosition, menu, index) -> onMenuItemClick(groupPosition, childPosition, menu, index));
        binding.expandableList.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> onChildClick(parent, v, groupPosition, childPosition, id));
        SwipeMenuCreator mCreator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                fillRemoveMenu(menu);
            }

            @Override
            public void removeListener(SwipeMenu menu) {

            }
        };
        binding.expandableList.setMenuCreator(mCreator);
    }

    @Override
    public void errorService(HappyException exception) {
        handleError(exception);
    }

    @Override
    public void setupSearch() {
        AppUtils.tintEditText(binding.searchView);
        binding.searchView.setOnEditorActionListener((view, actionId, event) -> onSearchAction(view, actionId, event));
        binding.searchView.setListener(() -> clearSearch());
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
    public void setAdapter(FavouritesAdapter adapter) {
        this.binding.expandableList.setAdapter(adapter);
    }

    @Override
    public void openPost(String postIdentifier, boolean isEvent) {
        Intent i = new Intent(this, DetailPostActivity.class);
        i.putExtra("identifier", postIdentifier);
        // "is_event" is added only for events, as the int 1; other posts omit the extra.
        if (isEvent) {
            i.putExtra("is_event", 1);
        }
        i.putExtra("notification", true);
        activityResultHelper.launch(i, result -> onDetailResult(result));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFavouritesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The presenter must exist before start, which makes it call setupSearch and
        // setupListeners on this activity and then load the favourites.
        presenter = new FavouritesPresenter(this);
        setupToolbar();
        presenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshToolbarIcon();
    }

    @Override
    public void showEmptyView() {
        // Adds the empty view at index 0 of the root only once and reuses it afterwards. It fills
        // the parent, and the list is hidden with GONE.
        EmptyView v = findEmptyView(binding.getRoot());
        if (v == null) {
            v = new EmptyView(getActivity());
            binding.getRoot().addView(v, 0);
        }
        v.showText(LanguageManager.translate("EMPTY_FAVOURITES"), R.drawable.icon_folder_favorites_grey);
        v.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        binding.expandableList.setVisibility(View.GONE);
    }

    @Override
    public FavouritesActivity getActivity() {
        return this;
    }

    @Override
    public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener listener) {
        // A single "ACCEPT" button carries the presenter's listener, which starts the delete.
        DialogUtils.showOneButtonDialog(
                getActivity(),
                title,
                message,
                LanguageManager.translate("ACCEPT"),
                listener);
    }

    @Override
    public void openWall(String wallId, String companyId) {
        // Opens the wall with type "4" passed as a string and the company id as "client_id";
        // results go through onDetailResult, as they do for posts.
        Intent intent = new Intent(this, WallActivity.class);
        intent.putExtra("identifier", wallId);
        intent.putExtra("type", String.valueOf(4));
        intent.putExtra("client_id", companyId);
        activityResultHelper.launch(intent, result -> onDetailResult(result));
    }
}
