/*
 * Shows a scrolling feed of stories and passes user actions to a StoryFeedPresenter, which it
 * holds through the FeedView interface. It also implements FeedScreen, so dialogs, navigation and
 * list state can be driven from outside. onCreateView must run first, because it creates the
 * binding and the presenter that the other methods dereference. Paging is gated by canLoadMore:
 * the scroll listener clears it at the end of the list and finishLoading sets it again. Survey
 * results come back through handleActivityResult, which shows a confirmation dialog and refreshes
 * the presenter.
 */
package app.stories;

import app.base.BaseActivity;
import app.base.BaseFragment;

import app.databinding.FeedBinding;

import app.dialogs.DialogUtils;

import app.feed.adapter.FeedAdapter;

import app.popup.PopupDialogScreen;

import androidx.activity.result.ActivityResult;

import app.share.popup.SharePopupView;

import app.autoplay.AutoplayStatus;

import strings.StringDecoder;

import app.util.LanguageManager;

import com.valtevel.woworker.R;
import com.valtevel.woworker.utils.AppUtils;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.EditTextCF;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.ui.search.GeneralSearchActivity;
import com.valtevel.woworker.ui.survey.SurveyActivity;
import com.valtevel.woworker.ui.wall.wall.WallActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class FeedFragment extends BaseFragment implements FeedScreen {

    public static final String TAG = StringDecoder.decode(-9119947686530396816L);

    private FeedBinding binding;
    private FeedView presenter;
    /**
     * Gate for end-of-list paging. It is true while no page load is pending, is cleared by the
     * scroll listener and is restored only in finishLoading, so at most one trigger fires per load
     * cycle.
     */
    private boolean canLoadMore = true;

    public FeedFragment() {
        //Constructor requerido por Android
    }

    /**
     * Builds the fragment with the feed type stored in its arguments as a boxed Integer through
     * putSerializable. onCreateView passes those arguments unchanged to the presenter.
     */
    public static BaseFragment newInstance(int type) {

        FeedFragment fragment = new FeedFragment();

        Bundle bundle = new Bundle();

        bundle.putSerializable(StringDecoder.decode(-9119946608493605520L), type);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FeedBinding.inflate(inflater, container, false);

        // The layout manager must be a LinearLayoutManager, because the scroll listener below
        // casts to it to find the first visible position.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // A new presenter is created on every view creation, so a recreated view gets a fresh
        // presenter bound to this fragment and its arguments.
        presenter = new StoryFeedPresenter(this, getArguments());

        binding.swipeRefreshLayout.setColorSchemeColors(AppUtils.primaryColor);
        binding.swipeRefreshLayout.setOnRefreshListener(this::refreshData);

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolls (positive dy) can trigger paging; upward scrolls and
                // zero-dy calls are ignored.
                if (dy > 0) { //check for scroll down
                    int visibleItemCount = recyclerView.getLayoutManager().getChildCount();
                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    int pastVisiblesItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                    // The end counts as reached when the first visible position plus the attached
                    // child count covers the item count. For example, 15 items scrolled past plus
                    // 5 visible against 20 in total gives 15 + 5 = 20 >= 20, so it fires.
                    if (canLoadMore && (visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        // Cleared before asking the presenter so that later scroll events do
                        // nothing until finishLoading. If no more pages are available, it still
                        // stays false until the next finishLoading.
                        canLoadMore = false;
                        if (presenter.isMoreAvailable()) {
                            presenter.setRefreshing(false);

                            // Switches the adapter into its refreshing state. The adapter is null
                            // until setAdapter has been called, hence the check.
                            if (recyclerView.getAdapter() != null) {
                                ((FeedAdapter) recyclerView.getAdapter()).setRefreshing(true);
                            }
                        }
                    }
                }
            }
        });

        return binding.getRoot();
    }

    private void refreshData() {
        presenter.refresh();
    }

    @Override
    public void onDestroyView() {
        // The recycler view's own resources are released before the base class tears the view
        // down, while binding still points at a live view.
        binding.recyclerView.release();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.recyclerView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.recyclerView.onHostPause();
    }

    /**
     * Callback for the reminder dialog. The view it receives must be the EditTextCF input, because
     * it is cast without a check; its text goes to presenter.showMessage.
     */
    private void sendComment(View view) {
        String message = ((EditTextCF) view).getText().toString();
        presenter.showMessage(message);
    }

    /**
     * Used as the second button listener of the reminder dialog; it only closes the dialog.
     */
    private static void dismissDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    private void handleActivityResult(ActivityResult result) {
        // Only result code 105 with a data intent is handled; any other result is ignored and no
        // refresh happens.
        if (result.getResultCode() == 105 && result.getData() != null) {
            String title = StringDecoder.decode(-9119946672918114960L);
            String message = StringDecoder.decode(-9119946677213082256L);

            // Extras replace both defaults. A missing key yields null, which the emptiness checks
            // below replace with translated fallback texts.
            if (result.getData().getExtras() != null) {
                title = result.getData().getExtras().getString(StringDecoder.decode(-9119946681508049552L));
                message = result.getData().getExtras().getString(StringDecoder.decode(-9119946715867787920L));
            }

            if (TextUtils.isEmpty(title))
                title = LanguageManager.translate(StringDecoder.decode(-9119946758817460880L));
            if (TextUtils.isEmpty(message))
                message = LanguageManager.translate(StringDecoder.decode(-9119946814652035728L));

            // The confirmation dialog is shown first, then presenter.refresh reloads the feed.
            DialogUtils.showConfirmWithIcon((BaseActivity) getActivity(), message, title,
                    LanguageManager.translate(StringDecoder.decode(-9119946883371512464L)), AppUtils.primaryColor, null);

            presenter.refresh();
        }
    }

    @Override
    public void openSurvey(Story item) {
        // Skips the launch when the fragment is detached, since the intent needs a live activity
        // as its context.
        if (isAdded() && getActivity() != null) {
            Intent intent = new Intent(getActivity(), SurveyActivity.class);

            intent.putExtra(StringDecoder.decode(-9119946629968442000L), item.getId());

            // Launched through the result launcher rather than startActivity, so
            // handleActivityResult receives the outcome when the survey screen returns.
            launcher.launchForResult(intent, result -> handleActivityResult(result));
        }
    }

    @Override
    public Fragment asFragment() {
        return this;
    }

    @Override
    public void openSearch(String query, String type) {
        // Unlike openSurvey and openWall, there is no attachment check here, so getActivity() must
        // be non-null when this is called.
        Intent intent = new Intent(getActivity(), GeneralSearchActivity.class);
        intent.putExtra(StringDecoder.decode(-9119946956385956496L), query);
        intent.putExtra(StringDecoder.decode(-9119946977860792976L), type);
        getActivity().startActivity(intent);
    }

    @Override
    public void showMediaMenu(View view, ArrayList mediaObjects) {
        new PopupDialogScreen(getActivity(), view).refreshOptions(mediaObjects);
    }

    @Override
    public void showShareDialog(View view, String id, String title, String body, String imageUrl, boolean showDicelike) {
        // The popup is created only for its side effects; no reference to it is kept.
        new SharePopupView(getContext(), view, id, title, body, imageUrl, showDicelike);
    }

    @Override
    public void setAdapter(FeedAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void showConfirmDialog() {
        // The dialog's two callbacks are sendComment, which reads the typed text, and
        // dismissDialog, which only closes the dialog.
        DialogUtils.showReminderDialog((BaseActivity) getActivity(), LanguageManager.translate(StringDecoder.decode(-9119947080940008080L)),
                LanguageManager.translate(StringDecoder.decode(-9119947123889681040L)), LanguageManager.translate(StringDecoder.decode(-9119947192609157776L)),
                LanguageManager.translate(StringDecoder.decode(-9119947231263863440L)), this::sendComment, FeedFragment::dismissDialog);
    }

    @Override
    public void showMediaObjects(ArrayList media) {
        binding.recyclerView.setMediaObjects(media);
    }

    @Override
    public void showMessage(String message) {
        // The message is set before the progress dialog is shown, so the dialog appears with that
        // text.
        setDialogMessage(message);
        showProgressDialog();
    }

    @Override
    public void errorService(HappyException he) {
        // Errors are dropped silently when the fragment has no activity.
        if (getActivity() != null)
            ((BaseActivity) getActivity()).handleError(he);
    }

    @Override
    public void finishLoading() {

        // Ends both loading indicators and re-arms paging. Every load path must reach this method,
        // or the scroll listener stays disabled.
        binding.swipeRefreshLayout.setRefreshing(false);
        canLoadMore = true;

        dismissProgressDialog();
    }

    @Override
    public void showEmptyState(boolean show) {
        if (show) {
            // An EmptyView already in the root is reused, so repeated calls never stack several of
            // them.
            EmptyView emptyView = findEmptyView(binding.getRoot());

            if (emptyView == null) {
                emptyView = new EmptyView(getActivity());
                emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                // Index 0 places it first in the root layout, where it fills the parent while the
                // list is set to GONE.
                binding.getRoot().addView(emptyView, 0);
            }
            emptyView.showText(LanguageManager.translate(StringDecoder.decode(-9119946999335629456L)), R.drawable.ic_stories_empty_state);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            // When the list is shown again, the empty view is removed rather than hidden.
            removeEmptyView(binding.getRoot());
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showInfoDialog(String title, String text) {
        DialogUtils.showMessageAlert((BaseActivity) getActivity(), title, text);
    }

    @Override
    public void openWall(CompanyArea areaSelected) {
        if (isAdded() && getActivity() != null) {
            Intent intent = new Intent(getActivity(), WallActivity.class);
            intent.putExtra(StringDecoder.decode(-9119946930616152720L), areaSelected);
            startActivity(intent);
        }
    }

    @Override
    public void confirmDeleteDocument(Document document) {
        // The message joins two translated parts with a fixed separator, and the second part is
        // lowercased.
        DialogUtils.showTwoButtonsDialog((BaseActivity) getActivity(),
                LanguageManager.translate(StringDecoder.decode(-9119947261328634512L)) + StringDecoder.decode(-9119947299983340176L) + LanguageManager.translate(StringDecoder.decode(-9119947308573274768L)).toLowerCase(),
                LanguageManager.translate(StringDecoder.decode(-9119947334343078544L)),
                LanguageManager.translate(StringDecoder.decode(-9119947394472620688L)),
                LanguageManager.translate(StringDecoder.decode(-9119947424537391760L)), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // The confirming button hands the document to presenter.showDocument and
                        // then closes the dialog.
                        presenter.showDocument(document);
                        dialogInterface.dismiss();
                    }
                });
    }

    @Override
    public void updateAutoplay(AutoplayStatus status) {
        binding.recyclerView.setAutoplayStatus(status);
    }

    @Override
    public void showOptionsDialog(DialogInterface.OnClickListener onClickListener) {
        // The caller supplies the listener for the single button, so what that button does is
        // decided outside this fragment.
        DialogUtils.showOneButtonDialog((BaseActivity) getActivity(), LanguageManager.translate(StringDecoder.decode(-9119947454602162832L)),
                LanguageManager.translate(StringDecoder.decode(-9119947531911574160L)),
                LanguageManager.translate(StringDecoder.decode(-9119947656465625744L)), onClickListener);
    }
}
