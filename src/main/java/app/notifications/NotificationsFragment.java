/*
 * Android fragment that shows the notifications list and acts as the NotificationsView for a
 * NotificationsPresenterImpl it creates itself. onCreateView inflates the binding, then attaches,
 * configures, starts and initialises the presenter, which from then on drives the list, footer,
 * empty view and loading state. List clicks, swipe-menu clicks, pull-to-refresh and the delete-all
 * confirmation go back to the presenter. The tabs view comes through setAdapter, and tab-related
 * methods return 0 or do nothing until then. Results of started activities become dialogs in
 * handleResult or handleErrorResult.
 */
package app.notifications;

import app.base.BaseActivity;
import app.base.BaseFragment;

import app.databinding.FooterNotificationsBinding;
import app.databinding.FragmentNotificationsBinding;

import app.dialogs.DialogUtils;

import app.expandable.SwipeMenuCreator;

import androidx.activity.result.ActivityResult;

import app.swipe.SwipeMenu;
import app.swipe.SwipeMenuItem;

import app.util.AppUtils;
import app.util.LanguageManager;

import app.whatsup.ui.NotificationTabsView;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;

public class NotificationsFragment
        extends BaseFragment
        implements NotificationsView {

    public static final String TAG = StringDecoder.decode(-9120318496826864272L);

    /**
     * Set in onCreateView; every method that touches the list, the button or the root needs that
     * to have run first.
     */
    private FragmentNotificationsBinding binding;
    /**
     * Stays null when inflateFooter had no context or inflater, which setFooterVisible checks.
     */
    private FooterNotificationsBinding footerBinding;
    private final NotificationsPresenter presenter = new NotificationsPresenterImpl();
    /**
     * Supplied from outside through setAdapter and null until then.
     */
    private NotificationTabsView adapter;

    /**
     * The state goes into the arguments under a decoded key; onCreateView hands that bundle to
     * presenter.readArguments.
     */
    public static NotificationsFragment newInstance(Integer state) {
        NotificationsFragment fragment = new NotificationsFragment();
        Bundle args = new Bundle();
        args.putSerializable(StringDecoder.decode(-9120317255581315728L), state);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Uses the fragment's activity cast to BaseActivity; onConfirmDialogClick starts
     * presenter.deleteAll without looking at which button was pressed.
     */
    private void showConfirmDialog() {
        DialogUtils.showTwoButtonsDialog((BaseActivity) getActivity(),
                StringDecoder.decode(-9120318376567779984L),
                LanguageManager.translate(StringDecoder.decode(-9120318380862747280L)),
                LanguageManager.translate(StringDecoder.decode(-9120318436697322128L)),
                LanguageManager.translate(StringDecoder.decode(-9120318466762093200L)),
                this::onConfirmDialogClick);
    }

    @Override
    public void setupListeners() {
        binding.notificationsList.setOnMenuItemClickListener(this::onMenuItemClick);
        binding.notificationsList.setOnChildClickListener(this::onChildClick);

        SwipeMenuCreator listener = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // Menus with id 1001 get an edit item; any other id gets a delete item.
                if (menu.getId() == 1001) {
                    addEditMenuItem(menu);
                } else {
                    addDeleteMenuItem(menu);
                }
            }

            @Override
            public void removeListener(SwipeMenu menu) {

            }
        };
        binding.notificationsList.setMenuCreator(listener);
        binding.swipeRefresh.setColorSchemeColors(
                com.valtevel.woworker.utils.AppUtils.primaryColor,
                com.valtevel.woworker.utils.AppUtils.secondaryColor,
                com.valtevel.woworker.utils.AppUtils.tertiaryColor);
        // Pull-to-refresh only asks the presenter; the spinner is stopped later by finishLoading.
        binding.swipeRefresh.setOnRefreshListener(presenter::refresh);
    }

    /**
     * Returns the selected tab from the tabs view; 0 until setAdapter has been called.
     */
    @Override
    public int getSelectedTab() {
        return adapter != null ? adapter.getSelectedTab() : 0;
    }

    /**
     * The order option the tabs view keeps (1 groups the list by area); 0 while no adapter is
     * set.
     */
    @Override
    public int getOrderType() {
        return adapter != null ? adapter.getOrderOption(): 0;
    }

    /**
     * The inflater is looked up as a system service by a decoded name; without a context or
     * inflater footerBinding stays unset.
     */
    @Override
    public void inflateFooter() {
        if (getContext() != null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-9120317440264909456L));
            if (inflater != null) {
                footerBinding = FooterNotificationsBinding.inflate(inflater);
            }
        }
    }

    @Override
    public void showEmptyView() {
        // Reuses an EmptyView already in the root, so repeated calls do not stack views.
        EmptyView emptyView = findEmptyView(binding.getRoot());
        if (emptyView == null) {
            emptyView = new EmptyView(getActivity());
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            // Index 1 puts it right after the first child of the LinearLayout root.
            binding.getRoot().addView(emptyView, 1);
        }
        // Presenter state 1 selects one translated text, and any other state selects the other.
        emptyView.showText(presenter.getState() == 1 ? LanguageManager.translate(StringDecoder.decode(-9120317577703862928L)) : LanguageManager.translate(StringDecoder.decode(-9120317689373012624L)), R.drawable.notifications);
    }

    /**
     * Same styling as the delete item, with 90 dp converted to pixels; only the translated title
     * differs.
     */
    private void addEditMenuItem(SwipeMenu menu) {
        SwipeMenuItem item = new SwipeMenuItem(getActivity());
        item.setBackground(new ColorDrawable(com.valtevel.woworker.utils.AppUtils.primaryColor));
        item.setWidth(AppUtils.dpToPx(90));
        item.setTitle(LanguageManager.translate(StringDecoder.decode(-9120317358660530832L)));
        item.setTitleColor(ContextCompat.getColor(menu.getContext(), R.color.white));
        item.setTitleSize(18);
        menu.addMenuItem(item);
    }

    private void addDeleteMenuItem(SwipeMenu menu) {

        SwipeMenuItem item = new SwipeMenuItem(getActivity());
        item.setBackground(new ColorDrawable(com.valtevel.woworker.utils.AppUtils.primaryColor));
        item.setWidth(AppUtils.dpToPx(90));
        item.setTitle(LanguageManager.translate(StringDecoder.decode(-9120317285646086800L)));
        item.setTitleColor(ContextCompat.getColor(menu.getContext(), R.color.white));
        item.setTitleSize(18);
        menu.addMenuItem(item);
    }

    /**
     * Not part of NotificationsView; getSelectedTab, getOrderType, refreshList and setUnreadCount
     * depend on it.
     */
    public void setAdapter(NotificationTabsView adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleIntent(Intent intent) {
        // Results of activities started here go to handleResult, which acts on codes 105, 108 and
        // 1555.
        launcher.launchForResult(intent, (ActivityResult result) -> handleResult(result));
    }

    @Override
    public void showMessage(String message) {
        // The message is set before the progress dialog is dismissed.
        setDialogMessage(message);
        dismissProgressDialog();
    }

    @Override
    public void refreshList() {
        if (adapter != null) {
            adapter.requestData();
        }
    }

    /**
     * Entry point for outside callers; pull-to-refresh calls the presenter directly.
     */
    public void refresh() {
        presenter.refresh();
    }

    @Override
    public void expandGroups(int groupCount) {
        // Expands groups 0 to groupCount-1; the caller must pass no more than the list's group count.
        for (int i = 0; i < groupCount; i++) {
            binding.notificationsList.expandGroup(i);
        }
    }

    @Override
    public void errorService(HappyException exception) {
        // Skipped when the fragment has no activity, since the error is handed to the activity.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).onServiceError(exception);
        }
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
        // Stops the spinner only if it is running.
        if (binding.swipeRefresh.isRefreshing()) {
            binding.swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void setFooterVisible(boolean visible) {
        if (visible) {
            binding.deleteAllButton.setVisibility(View.VISIBLE);
            // The listener opens the confirmation dialog; the delete itself runs only after
            // confirming.
            binding.deleteAllButton.setThrottledClickListener(view -> onDeleteAllClick(view));
            if (footerBinding != null) {
                // Removing first keeps repeated visible calls from adding the same footer twice.
                binding.notificationsList.removeFooterView(footerBinding.getRoot());
                binding.notificationsList.addFooterView(footerBinding.getRoot());
            }
        } else {
            // INVISIBLE keeps the button's layout space, unlike GONE.
            binding.deleteAllButton.setVisibility(View.INVISIBLE);
            if (footerBinding != null) {
                binding.notificationsList.removeFooterView(footerBinding.getRoot());
            }
        }
    }

    @Override
    public void setListAdapter(NotificationsAdapter adapter) {
        binding.notificationsList.setAdapter(adapter);
    }

    @Override
    public void showEmptyButton() {
        // Only colours and labels the button; its visibility is handled by setFooterVisible.
        binding.deleteAllButton.setColorButton(com.valtevel.woworker.utils.AppUtils.primaryColor);
        binding.deleteAllButton.setText(LanguageManager.translate(StringDecoder.decode(-9120317508984386192L)));
    }

    @Override
    public void setUnreadCount(int count) {
        if (adapter != null) {
            adapter.setTabCount(count);
        }
    }

    @Override
    public void updateEmptyView() {
        removeEmptyView(binding.getRoot());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated before the presenter is touched, so view callbacks made from start or init find
        // a binding.
        binding = FragmentNotificationsBinding.inflate(inflater, container,false);
        LinearLayout root = binding.getRoot();

        // Attach and arguments come first, so the presenter has its view and state when start and
        // init run.
        presenter.attachView(this);
        presenter.readArguments(getArguments());
        presenter.start();
        presenter.init();

        return root;
    }

    private void onConfirmDialogClick(DialogInterface dialog, int which) {
        presenter.deleteAll();
    }

    private boolean onMenuItemClick(int groupPosition, int childPosition, SwipeMenu menu, int index) {
        presenter.onMenuItemClicked(groupPosition, childPosition, index);
        // Returning false leaves the event unconsumed.
        return false;
    }

    private boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        presenter.onChildClicked(groupPosition, childPosition);
        // false tells the ExpandableListView the click was not handled here.
        return false;
    }

    private void onDeleteAllClick(View view) {
        showConfirmDialog();
    }

    public void loadNotifications() {
        this.presenter.loadNotifications();
    }

    @Override
    public void startWithTransition(Intent intent, boolean fadeTransition) {
        // Options stay null, so no custom animation is given, unless a fade is asked for and a
        // context is available.
        ActivityOptionsCompat options = null;
        if (fadeTransition && getContext() != null) {
            options = ActivityOptionsCompat.
                    makeCustomAnimation(getContext(), android.R.anim.fade_in, android.R.anim.fade_out);
        }
        // For activities started this way only result code 1555 is acted on.
        launcher.launchWithOptions(intent, (ActivityResult result) -> handleErrorResult(result), options);
    }

    private void handleResult(ActivityResult result) {
        // Code 105 shows a confirmation with texts from the result extras, 108 and 1555 show
        // message alerts, and other codes do nothing.
        if (result.getResultCode() == 105) {
            String title = StringDecoder.decode(-9120317770977391248L);
            String message = StringDecoder.decode(-9120317775272358544L);
            // Extras replace the decoded defaults; a missing key makes getString return null,
            // which the empty checks below turn into translated fallbacks.
            if (result.getData() != null && result.getData().getExtras() != null) {
                title = result.getData().getExtras().getString(StringDecoder.decode(-9120317779567325840L));
                message = result.getData().getExtras().getString(StringDecoder.decode(-9120317813927064208L));
            }
            if (TextUtils.isEmpty(title)) {
                title = LanguageManager.translate(StringDecoder.decode(-9120317856876737168L));
            }
            if (TextUtils.isEmpty(message)) {
                message = LanguageManager.translate(StringDecoder.decode(-9120317912711312016L));
            }
            // No listener is given for the dialog button.
            DialogUtils.showConfirmWithIcon((BaseActivity) getActivity(), message, title, LanguageManager.translate(StringDecoder.decode(-9120317981430788752L)), com.valtevel.woworker.utils.AppUtils.primaryColor, null);
        } else if (result.getResultCode() == 108) {
            DialogUtils.showMessageAlert((BaseActivity) getActivity(),
                    LanguageManager.translate(StringDecoder.decode(-9120318028675429008L)),
                    LanguageManager.translate(StringDecoder.decode(-9120318136049611408L))
            );
        } else if (result.getResultCode() == 1555) {
            DialogUtils.showMessageAlert((BaseActivity) getActivity(),
                    LanguageManager.translate(StringDecoder.decode(-9120318221948957328L)),
                    LanguageManager.translate(StringDecoder.decode(-9120318243423793808L))
            );
        }
    }

    private void handleErrorResult(ActivityResult result) {
        if (result.getResultCode() == 1555) {
            DialogUtils.showMessageAlert((BaseActivity) getActivity(),
                    LanguageManager.translate(StringDecoder.decode(-9120318299258368656L)) ,
                    LanguageManager.translate(StringDecoder.decode(-9120318320733205136L))
            );
        }
    }
}
