/*
 * Shows a wall of stories as a fragment: onCreateView inflates the binding, registers on
 * ActionBus, creates a WallViewPresenter with this fragment as its view, restores it from the
 * arguments and starts it. The overridden view methods build the list, FAB and category bar and
 * open dialogs and activities. User choices go back to the presenter, or, for category and create
 * actions, to the WallActionListener a host sets through setActionListener. Results of launched
 * activities come back through the inherited launcher and are routed to handleResult,
 * handleActivityResult or handleSurveyResult. The ActionBus registration made in onCreateView is
 * undone in onDestroyView.
 */
package app.wall2;

import androidx.activity.result.ActivityResult;
import app.base.BaseActivity;
import app.base.BaseFragment;

import categories.CategoryView;
import commands.CommandHandler;

import app.links.LinkOpener;

import app.callbacks.LinkData;

import app.autoplay.AutoplayStatus;

import app.databinding.ExternalContentFragmentBinding;

import app.util.LanguageManager;

import app.view.Direction;

import app.feed.adapter.FeedAdapter;

import app.share.popup.ShareCompleteListener;
import app.share.popup.SharePopupView;

import app.popup.PopupDialogScreen;

import app.wall.StoryFeedAdapter;

import app.ui.summary.SummaryGrid;

import app.dialogs.DialogUtils;

import com.valtevel.woworker.customviews.story.actions.ActionBus;
import com.valtevel.woworker.customviews.story.actions.ActionListener;
import app.events.BusEventType;

import strings.StringDecoder;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.customviews.OptionItem;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.ui.profile.ProfileActivity;
import com.valtevel.woworker.ui.search.GeneralSearchActivity;
import com.valtevel.woworker.ui.survey.SurveyActivity;
import com.valtevel.woworker.ui.wall.add_comment.AddCommentActivity;
import com.valtevel.woworker.ui.wall.add_reaction.AddReactionActivity;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;
import com.valtevel.woworker.ui.wall.wall.WallActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

/**
 * Holds the view binding, presenter, category bar, host listener and link opener as shared state;
 * binding and presenter exist only from onCreateView on, so the view methods rely on that call
 * having run.
 */
public class WallFragment extends BaseFragment implements StoryListView, WallCallback, CommandHandler, ActionListener, ShareCompleteListener, CategoryView.Listener {

    /**
     * Inflated anew in onCreateView; onBackPressed tolerates it being null.
     */
    private ExternalContentFragmentBinding binding;
    private WallViewPresenterContract presenter;
    /**
     * Stays null until showAreas runs; onBackPressed only asks it when it exists.
     */
    private CategoryView categoryAdapter;

    /**
     * Set by the host through setActionListener; FAB clicks and showCategoryDetail call it
     * directly, so it must be set before those can fire.
     */
    private WallActionListener actionListener;
    /**
     * Created in onCreateView after presenter.start(); openLink hands URLs to it.
     */
    private LinkOpener shareHelper;

    /**
     * Arguments are restored before start so the presenter starts from the saved category and
     * area; an empty restored list also turns off the applied background.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ExternalContentFragmentBinding.inflate(inflater, container, false);

        ActionBus.register(this);

        presenter = new WallViewPresenter(this);
        // Without arguments, as when built without newInstance, nothing is restored and the
        // background setting is left unchanged.
        if (getArguments() != null) {
            presenter.restoreState(getArguments());

            if (presenter.isListEmpty())
                setApplyBackground(false);
        }

        presenter.start();
        initShareHelper();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Releases the list's media before leaving the bus, then lets the base class tear down the
        // view.
        binding.recyclerView.release();
        ActionBus.unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the list's media playback while the fragment is not in front.
        binding.recyclerView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.recyclerView.onHostPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Builds the list: the layout manager, the pull-to-refresh and the
     * paging scroll listener.
     */
    @Override
    public void setupList() {

        // The scroll listener below reuses this same manager to read counts and positions.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);

        binding.swipeRefresh.setColorSchemeColors(AppUtils.primaryColor);
        // Pull-to-refresh goes through reload, so the FAB is hidden before the presenter reloads;
        // finishLoading stops the spinner.
        binding.swipeRefresh.setOnRefreshListener(this::reload);

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Paging is asked for only while the presenter reports a next page and the user
                // scrolls down (dy > 0); the presenter decides from the three numbers whether to
                // load. For example, 5 visible rows, 20 in total and first visible at 15 are
                // passed as (5, 20, 15).
                if (presenter.hasNextPage()) {
                    if (dy > 0) {
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                        presenter.loadNextPage(visibleItemCount, totalItemCount, pastVisiblesItems);
                    }
                }
            }
        });
    }

    @Override
    public void openSearch(String title, String deepLink) {
        Intent intent = new Intent(getActivity(), GeneralSearchActivity.class);
        // The title and deep link travel to the search screen under two decoded extra keys; the
        // activity is started only while the fragment is attached.
        intent.putExtra(StringDecoder.decode(-9119871669904224912L), title);
        intent.putExtra(StringDecoder.decode(-9119871691379061392L), deepLink);
        if (getActivity() != null) {
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void showStoryCard(Story entityItem) {
        // One-button dialog with three translated texts; pressing the button hands the story to
        // presenter.showStory.
        DialogUtils.showOneButtonDialog((BaseActivity) getActivity(), LanguageManager.translate(StringDecoder.decode(-9119872855315198608L)), LanguageManager.translate(StringDecoder.decode(-9119872932624609936L)), LanguageManager.translate(StringDecoder.decode(-9119873057178661520L)), (dialogInterface, i) -> {
            onStoryConfirmed(entityItem, dialogInterface, i);
        });
    }

    @Override
    public void showCoworkerSearchDialog(ResponseLogin user) {
        // The login dialog's retry view calls reload.
        DialogUtils.showSearchWithLogin((BaseActivity) getActivity(), user, view -> {
            onRetryClick(view);
        });
    }

    @Override
    public void errorService(HappyException e) {
        // Errors are handled by the hosting BaseActivity; when the fragment is detached they are
        // dropped.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(e);
        }
    }

    @Override
    public void checkVersionUpdate() {
        // The version check runs in the host with false as its argument and is skipped when
        // detached.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).checkVersionUpdate(false);
        }
    }

    @Override
    public void finishLoading() {
        // Stops both the progress dialog and the pull-to-refresh spinner, whichever one started
        // the load.
        dismissProgressDialog();
        binding.swipeRefresh.setRefreshing(false);
    }

    @Override
    public boolean onPanelCreated(BusEventType type, Bundle data) {
        // Only WALL_REFRESH is handled, by presenter.showError, and reported as true; every other
        // type returns false.
        boolean handled = false;
        if (type == BusEventType.WALL_REFRESH) {
            presenter.showError();
            handled = true;
        }

        return handled;
    }

    @Override
    public void showPopup(View anchor, String likes, String reactions, String confirms, String shares) {
        // The popup reports back through onShareComplete, which reloads the wall.
        new SharePopupView(getActivity(), anchor, likes, reactions, confirms, shares, false).setOnShareListener(this);
    }

    @Override
    public void showStoryUsers(Story story, ArrayList<OptionItem> users) {

        // Picking a user passes its id and the story to presenter.replaceStory.
        DialogUtils.showOptionsDialog((BaseActivity) getActivity(), users, item -> onUserItemSelected(story, item));
    }

    @Override
    public void showDialog(String title, String message) {
        // Single confirm button coloured with the primary colour; no listener is attached, so
        // closing it triggers nothing here.
        DialogUtils.showConfirmWithIcon((BaseActivity) getActivity(), title, message, LanguageManager.translate(StringDecoder.decode(-9119873456610620048L)), AppUtils.primaryColor, null);
    }

    @Override
    public void hideKeyboard() {
        // Despite its name this opens a two-button dialog whose message has the app name filled
        // into a placeholder; the positive listener starts an activity for a decoded intent action
        // through onSettingsClick.
        DialogUtils.showTwoButtonsDialog((BaseActivity) getActivity(), LanguageManager.translate(StringDecoder.decode(-9119873280516960912L)), AppUtils.fillPlaceholder(LanguageManager.translate(StringDecoder.decode(-9119873344941470352L)), getString(R.string.app_name)), LanguageManager.translate(StringDecoder.decode(-9119873409365979792L)), LanguageManager.translate(StringDecoder.decode(-9119873426545848976L)), (dialog, which) -> {
            onSettingsClick(dialog, which);
        });
    }

    @Override
    public void showVoteDialog(Story story, String text, String type) {
        // The chosen vote arrives as an Object and is cast to Vote in onVoteSelected before
        // presenter.voteStory.
        DialogUtils.showVoteDialog((BaseActivity) getActivity(), LanguageManager.translate(StringDecoder.decode(-9119872305559384720L)), (vote, dialog) -> {
            onVoteSelected(story, vote, dialog);
        }, text, type);
    }

    @Override
    public void openProfile(String id, String first, String last) {
        Intent intent = new Intent(getActivity(), ProfileActivity.class);
        // The profile screen receives a Coworker carrying only id, first name and last name.
        Coworker coworker = new Coworker();
        coworker.setId(id);
        coworker.setName(first);
        coworker.setLastName(last);
        intent.putExtra(StringDecoder.decode(-9119871283357168272L), coworker);
        if (getActivity() != null) {
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onShareComplete() {
        // A finished share changes counts, so the whole wall reloads.
        reload();
    }

    @Override
    public void setMediaObjects(ArrayList items) {
        // Hands the items to the list for its autoplay handling.
        binding.recyclerView.setMediaObjects(items);

    }

    @Override
    public void setAutoplayStatus(AutoplayStatus status) {
        binding.recyclerView.setAutoplayStatus(status);
    }

    @Override
    public void showResult(FeedAdapter adapter) {

        // The metrics experiment is set only when a stored login exists, and before the adapter is
        // attached.
        ResponseLogin responseLogin = ResponseLogin.getInstance(requireContext());
        if (responseLogin != null) {
            ServerExperiments experiments = ServerExperiments.getInstace(requireContext());
            binding.recyclerView.setMetricsExperiment(experiments.getVisualizations(responseLogin.getId()));
        }

        binding.recyclerView.setAdapter(adapter);

    }

    @Override
    public void reload() {
        // Hides the FAB first, then asks the presenter to reload; used by pull-to-refresh, retry
        // and share completion.
        presenter.hideFab();
        presenter.reload();
    }

    @Override
    public void showAreas(ArrayList<CompanyArea> areas) {
        // Each call creates a new CategoryView and adds it to the container; the field keeps only
        // the latest, which is the one onBackPressed asks.
        categoryAdapter = new CategoryView(getContext(), areas, this);
        binding.categoryContainer.addView(categoryAdapter);


    }

    @Override
    public void setFabVisible(boolean RefreshState) {
        // true shows the FAB, false hides it.
        if (RefreshState)
            binding.fab.show();
        else
            binding.fab.hide();

    }

    @Override
    public void setRefreshEnabled(boolean value) {
        // Only enables or disables the FAB; the pull-to-refresh control is not touched.
        binding.fab.setEnabled(value);
    }

    @Override
    public void setupFab() {
        // setupCategoryFab reads presenter.getItems, so categories should be loaded when this
        // runs.
        binding.fab.setBackgroundTintList(ColorStateList.valueOf(AppUtils.primaryColor));
        setupCategoryFab();
    }

    @Override
    public void showCategoryDetail(final Category item) {
        // Forwards straight to the host listener.
        actionListener.onCategoryMenuOpened(item);
    }

    @Override
    public void showStoryTags(Story story, ArrayList<OptionItem> users) {
        DialogUtils.showOptionsDialog((BaseActivity) getActivity(), users, item -> onTagItemSelected(story, item));
    }

    @Override
    public void openPostDetail(final Story entityItem, final boolean canDelete, final boolean canShare, final boolean canEdit) {
        // The story, its id, type label, event id, event date, confirmed value as text and the
        // delete and edit flags go as extras; canShare is not sent but decides how the result is
        // handled.
        Intent intent = new Intent(getActivity(), DetailPostActivity.class);
        intent.putExtra(StringDecoder.decode(-9119872485948011152L), entityItem.getId());
        intent.putExtra(StringDecoder.decode(-9119872516012782224L), AppUtils.getTypeLabel(false, entityItem.getCategoryType()));
        intent.putExtra(StringDecoder.decode(-9119872550372520592L), canDelete);
        intent.putExtra(StringDecoder.decode(-9119872614797030032L), entityItem.getEventId());
        intent.putExtra(StringDecoder.decode(-9119872649156768400L), entityItem.getIdEventDate());
        intent.putExtra(StringDecoder.decode(-9119872700696375952L), String.valueOf(entityItem.getConfirmed()));
        intent.putExtra(StringDecoder.decode(-9119872756530950800L), entityItem);
        intent.putExtra(StringDecoder.decode(-9119872812365525648L), canEdit);
        // With canShare true the presenter refreshes the list and the result is ignored; otherwise
        // handleActivityResult reads it.
        launcher.launch(intent, (result) -> handleResult(canShare, result));
    }

    @Override
    public void showResultDialog(String title) {
        // Positive resets the view, negative shows the empty state; true is passed here while
        // showDeleteDialog passes false.
        DialogUtils.showResultDialog((BaseActivity) getActivity(), title, new DialogUtils.Callback() {
            @Override
            public void onPositive() {
                presenter.resetView();
            }

            @Override
            public void onNegative() {
                presenter.showEmpty();
            }
        }, true);
    }

    @Override
    public void openLink(String url) {
        // The opener resolves the URL and calls onShareRedirect with the resolved link data.
        shareHelper.resolve(this::onShareRedirect, url);
    }

    @Override
    public void showPage(ArrayList data, int position) {
        // The holder is null when the position is not laid out; the instanceof test then fails and
        // nothing is shown.
        RecyclerView.ViewHolder holder = binding.recyclerView.findViewHolderForAdapterPosition(position);

        if (holder instanceof StoryFeedAdapter.EmptyViewHolder) {
            // Only an empty-state row gets a SummaryGrid filled with data; both its own click and
            // the row action end in presenter.showNothing.
            SummaryGrid summaryGrid = new SummaryGrid(getContext());
            summaryGrid.setData(data);
            ((StoryFeedAdapter.EmptyViewHolder) holder).bindAction(summaryGrid, this::onEmptyStateClick);
            summaryGrid.setOnClickListener(this::onSummaryClick);
        }
    }

    @Override
    public void scrollToPosition(int index) {
        if (binding.recyclerView.getLayoutManager() != null) {
            // Nothing happens before setupList has set a layout manager.
            binding.recyclerView.getLayoutManager().scrollToPosition(index);
        }
    }

    @Override
    public void showArea(CompanyArea area) {
        // Opens another wall screen scoped to the given area.
        Intent intent = new Intent(getActivity(), WallActivity.class);
        intent.putExtra(StringDecoder.decode(-9119871712853897872L), area);
        startActivity(intent);
    }

    @Override
    public void showMenu(ArrayList options, View anchor) {
        // An empty option list shows no popup.
        if (!options.isEmpty()) {
            PopupDialogScreen popup = new PopupDialogScreen(getActivity(), anchor);
            popup.refreshOptions(options);
        }
    }

    @Override
    public void openAddComment(final Story entityItem, final String type, final boolean canEdit) {
        // The story, a translated label and the edit flag go as extras; type is not sent. Launch
        // happens only while added and attached, with fade animations, and the result goes to
        // handleActivityResult.
        Intent intent = new Intent(getActivity(), AddCommentActivity.class);
        intent.putExtra(StringDecoder.decode(-9119871459450827408L), entityItem);
        intent.putExtra(StringDecoder.decode(-9119871480925663888L), LanguageManager.translate(StringDecoder.decode(-9119871506695467664L)));
        intent.putExtra(StringDecoder.decode(-9119871558235075216L), canEdit);
        if (isAdded() && getActivity() != null) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(getActivity(), android.R.anim.fade_in, android.R.anim.fade_out);
            launcher.launchWithOptions(intent, (result) -> handleActivityResult(result), options);
        }
    }

    @Override
    public void openAddReaction(final Story entityItem, final String type, final boolean allowToReact) {
        // Same flow as openAddComment, with allowToReact as the flag.
        Intent intent = new Intent(getActivity(), AddReactionActivity.class);
        intent.putExtra(StringDecoder.decode(-9119871322011873936L), entityItem);
        intent.putExtra(StringDecoder.decode(-9119871343486710416L), LanguageManager.translate(StringDecoder.decode(-9119871369256514192L)));
        intent.putExtra(StringDecoder.decode(-9119871420796121744L), allowToReact);
        if (isAdded() && getActivity() != null) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(getActivity(), android.R.anim.fade_in, android.R.anim.fade_out);
            launcher.launchWithOptions(intent, (result) -> handleActivityResult(result), options);
        }
    }

    @Override
    public void showStoryImages(Story story, ArrayList<OptionItem> images) {
        // Picking an image passes its id and the story to presenter.showStoryAtIndex.
        DialogUtils.showOptionsDialog((BaseActivity) getActivity(), images, item -> onImageItemSelected(story, item));
    }

    @Override
    public void showStoryLikes(Story entityItem) {
        // Both choices call loadStoryComments for the same event and date, with mode 1 or 2, then close
        // the dialog.
        DialogUtils.showThreeButtonsWithCode((BaseActivity) getActivity(), entityItem.getTitle(), LanguageManager.translate(StringDecoder.decode(-9119871738623701648L)), LanguageManager.translate(StringDecoder.decode(-9119871837407949456L)), LanguageManager.translate(StringDecoder.decode(-9119871931897229968L)), (dialogInterface, i) -> {
            onFirstLikeOption(entityItem, dialogInterface, i);
        }, (dialogInterface, i) -> {
            onSecondLikeOption(entityItem, dialogInterface, i);
        }, String.valueOf(0));
    }

    @Override
    public void showStoryShare(Story entityItem) {
        // Both buttons behave like those of showStoryLikes: loadStoryComments with mode 1 or 2 for
        // the story's event and date, then dismiss.
        DialogUtils.showTwoListenersDialog((BaseActivity) getActivity(), entityItem.getTitle(), LanguageManager.translate(StringDecoder.decode(-9119872022091543184L)), LanguageManager.translate(StringDecoder.decode(-9119872120875790992L)), LanguageManager.translate(StringDecoder.decode(-9119872215365071504L)), (dialogInterface, i) -> {
            onFirstShareOption(entityItem, dialogInterface, i);
        }, (dialogInterface, i) -> {
            onSecondShareOption(entityItem, dialogInterface, i);
        });
    }

    @Override
    public void showDocumentPreview(Document document) {
        // The title joins two translated texts with a decoded separator, lowercasing the second;
        // confirming hands the document to presenter.showDocument.
        DialogUtils.showTwoButtonsDialog((BaseActivity) getActivity(), LanguageManager.translate(StringDecoder.decode(-9119873087243432592L)) + StringDecoder.decode(-9119873125898138256L) + LanguageManager.translate(StringDecoder.decode(-9119873134488072848L)).toLowerCase(), LanguageManager.translate(StringDecoder.decode(-9119873160257876624L)), LanguageManager.translate(StringDecoder.decode(-9119873220387418768L)), LanguageManager.translate(StringDecoder.decode(-9119873250452189840L)), (dialogInterface, i) -> {
            onDocumentConfirmed(document, dialogInterface, i);
        });
    }

    @Override
    public void onCategoryUpdated(Category category) {
        // A category update from the host is shown by the presenter.
        presenter.showCategory(category);
    }

    @Override
    public void onStoryMarked(Story story) {
        // A story marked by the host opens its menu through the presenter.
        presenter.showStoryMenu(story);
    }

    @Override
    public void showToast(String title, String message) {


    }

    @Override
    public void openSurvey(String message) {
        // The survey's result is handled in handleSurveyResult.
        Intent intent = new Intent(getActivity(), SurveyActivity.class);
        intent.putExtra(StringDecoder.decode(-9119872357098992272L), message);
        launcher.launch(intent, (result) -> handleSurveyResult(result));
    }

    @Override
    public void showProgressMessage(String message) {
        // The message is set before the dialog shows so it appears at once.
        setDialogMessage(message);
        showProgressDialog();
    }

    @Override
    public void setActionListener(WallActionListener actionListener) {
        // Stores the host listener used by FAB clicks and showCategoryDetail.
        this.actionListener = actionListener;
    }

    @Override
    public boolean onBackPressed() {
        // Returns true when back may proceed. An open FAB menu is closed and blocks back, but when
        // a category bar exists its handleBackPressed answer is what is returned.
        boolean greenLight = true;
        if (binding != null && binding.fabMenu.isShowing()) {
            greenLight = false;
            binding.fabMenu.closeMenu();
        }

        if (categoryAdapter != null) {
            greenLight = categoryAdapter.handleBackPressed();
        }

        return greenLight;
    }

    public static WallFragment newInstance(Category category, CompanyArea companyArea) {

        // Defaults openDetail to false.
        return newInstance(category, companyArea, false);
    }

    public static WallFragment newInstance(Category category, CompanyArea companyArea, boolean openDetail) {

        WallFragment fragment = new WallFragment();
        Bundle args = new Bundle();
        // Area, category and openDetail flag are stored under decoded keys that
        // presenter.restoreState reads back in onCreateView.
        args.putSerializable(StringDecoder.decode(-9119871175982985872L), companyArea);

        args.putSerializable(StringDecoder.decode(-9119871201752789648L), category);

        args.putBoolean(StringDecoder.decode(-9119871240407495312L), openDetail);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupCategoryFab() {

        // Trace: FAB enabled with 3 categories builds the menu; with 1 category, enabled or not, a
        // tap chooses it; with 0, or a disabled FAB and 3 categories, a tap asks the host to
        // create.
        ArrayList<Category> categories = presenter.getItems();

        if (!presenter.isFabEnabled() || categories.size() <= 1) {
            if (categories.size() == 1) {
                binding.fab.setOnClickListener(v -> onSingleCategoryClick(categories, v));
            }
            else
                binding.fab.setOnClickListener(this::onEmptyCategoryClick);
        }
        else {
            // The menu shows the presenter's filtered list, opening upward from the FAB with
            // titles and a transparent overlay.
            binding.fabMenu.setMenuItems(presenter.filterList(categories));
            binding.fabMenu.bindAnchorView(binding.fab);
            binding.fabMenu.setOnFABMenuSelectedListener((view, position) -> onFabCategorySelected(categories, view, position));
            binding.fabMenu.setMenuDirection(Direction.UP);
            binding.fabMenu.setTitleVisible(true);
            binding.fabMenu.setShowOverlay(true);
            binding.fabMenu.setOverlayBackground(R.color.color_transparent);
            binding.fabMenu.setMenuBackground(R.color.white);
        }
    }

    private void onFabCategorySelected(ArrayList<Category> categories, View view, int Position) {
        // The menu position is used as an index into categories.
        actionListener.onCategoryChosen(categories.get(Position));
    }

    private void onSingleCategoryClick(final ArrayList<Category> categories, View view) {
        // This listener is only installed when the list holds exactly one entry, so index 0
        // exists.
        actionListener.onCategoryChosen(categories.get(0));
    }

    private void onEmptyCategoryClick(final View view) {
        // Reached with no categories or with a disabled FAB; the host decides what to create.
        actionListener.onCreateRequested();
    }

    private void initShareHelper() {
        // Bound to the activity present when onCreateView runs.
        shareHelper = new LinkOpener(getActivity());
    }

    private void onShareRedirect(final LinkData linkData) {
        // Redirects only when the presenter has user data, wrapping the resolved URL in a
        // UniversalLink with a decoded code.
        if (presenter.getUserData() != null) {
            final String code = StringDecoder.decode(-9119873813092905616L);
            new UniversalLink(code, linkData.getUrl()).redirection(getActivity());
        }
    }

    private void handleResult(boolean shouldRefresh, ActivityResult result) {
        handleResultOrLogin(result, shouldRefresh);
    }

    private void onRetryClick(View view) {
        reload();
    }

    private void onFirstLikeOption(Story entityItem, DialogInterface dialogInterface, int which) {
        // Mode 1 for the story's event and date; the dialog is dismissed after the request.
        presenter.loadStoryComments(entityItem.getEventId(), entityItem.getIdEventDate(), 1);
        dialogInterface.dismiss();
    }

    private void onSecondLikeOption(Story entityItem, DialogInterface dialogInterface, int which) {
        // Mode 2; otherwise the same as the first option.
        presenter.loadStoryComments(entityItem.getEventId(), entityItem.getIdEventDate(), 2);
        dialogInterface.dismiss();

    }

    private void onFirstShareOption(Story entityItem, DialogInterface dialogInterface, int which) {
        presenter.loadStoryComments(entityItem.getEventId(), entityItem.getIdEventDate(), 1);
        dialogInterface.dismiss();

    }

    private void onSecondShareOption(Story entityItem, DialogInterface dialogInterface, int which) {
        presenter.loadStoryComments(entityItem.getEventId(), entityItem.getIdEventDate(), 2);
        dialogInterface.dismiss();

    }

    private boolean onUserItemSelected(Story story, OptionItem item) {
        // Always returns true after passing the chosen id and story to the presenter.
        presenter.replaceStory(item.getId(), story);
        return true;
    }

    private boolean onTagItemSelected(Story story, OptionItem item) {
        // Always returns true; the chosen tag id and story go to presenter.showStoryAt.
        presenter.showStoryAt(item.getId(), story);
        return true;
    }

    private boolean onImageItemSelected(Story story, OptionItem item) {
        presenter.showStoryAtIndex(item.getId(), story);
        return true;
    }

    private void onEmptyStateClick(View anchor) {
        // Both empty-state clicks end in presenter.showNothing.
        presenter.showNothing();
    }

    private void onSummaryClick(View anchor) {
        presenter.showNothing();
    }

    private void onStoryConfirmed(Story entityItem, DialogInterface dialogInterface, int which) {
        presenter.showStory(entityItem);
    }

    private void onDocumentConfirmed(Document entityItem, DialogInterface dialogInterface, int which) {
        presenter.showDocument(entityItem);
    }

    private void onVoteSelected(Story story, Object vote, androidx.appcompat.app.AlertDialog dialog) {
        // Assumes the dialog supplies a Vote; any other type throws ClassCastException.
        presenter.voteStory(story, (Vote) vote);
    }

    private void onSettingsClick(DialogInterface dialog, int which) {
        // The intent carries only a decoded action, no target class.
        startActivity(new Intent(StringDecoder.decode(-9119873581164671632L)));
    }

    private void handleResultOrLogin(ActivityResult result, boolean shouldRefresh) {
        // shouldRefresh true refreshes the list and skips reading the result.
        if (shouldRefresh) {
            presenter.refreshList();
        }
        else
            handleActivityResult(result);
    }

    private void handleActivityResult(ActivityResult result) {
        // Trace: code 109 with data shows the returned story as updated; any other code with a
        // true flag extra opens the delete dialog; in every case presenter.showNoConnection runs
        // last.
        Intent data = result.getData();
        // 109: the opened story was edited and comes back in the result
        if (result.getResultCode() == 109) {
            if (data != null) {
                // A missing extra gives null, which is passed on to the presenter as is.
                Story item = (Story) data.getSerializableExtra(StringDecoder.decode(-9119871596889780880L));
                presenter.showStoryUpdate(item);
            }
        }
        else if (data != null && data.getBooleanExtra(StringDecoder.decode(-9119871622659584656L), false)) {
            showDeleteDialog();
        }

        presenter.showNoConnection();
    }

    private void handleSurveyResult(ActivityResult result) {
        // 105: survey finished with two values; 108: reload the list
        if (result.getResultCode() == 105) {
            Intent data = result.getData();
            if (data != null) {
                // The decoded defaults apply only when the result has no extras; with extras, a
                // missing key gives null.
                String first = StringDecoder.decode(-9119872400048665232L);
                String second = StringDecoder.decode(-9119872404343632528L);
                if (data.getExtras() != null) {
                    first = data.getExtras().getString(StringDecoder.decode(-9119872408638599824L));
                    second = data.getExtras().getString(StringDecoder.decode(-9119872442998338192L));
                }
                presenter.openSearch(first, second);
            }
        }
        else if (result.getResultCode() == 108) {
            presenter.hideFab();
        }
    }

    private void showDeleteDialog() {
        // Positive resets the view, negative calls presenter.hideKeyboard; false is passed here
        // while showResultDialog passes true.
        DialogUtils.showResultDialog((BaseActivity) getActivity(), LanguageManager.translate(StringDecoder.decode(-9119873503855260304L)), new DialogUtils.Callback() {

            @Override
            public void onPositive() {
                presenter.resetView();
            }

            @Override
            public void onNegative() {
                presenter.hideKeyboard();
            }
        }, false);
    }
}
