package com.valtevel.woworker.ui.working_hours.wh_detail.wh_detail_fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.workhours.dialog.WorkingHoursChecker;
import app.workhours.dialog.WorkingHoursListener;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Interval;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.ui.working_hours.wh_detail.WorkingHoursDetailTabsActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;
import workinghours.WorkingHoursUpdateListener;

/**
 * One page of the working-hours tabs: the detailed list of intervals (list mode 0) or the daily
 * (1) or weekly (2) totals. The page that reads the intent shows, when the screen was opened for
 * one day or week, the intervals of that day or week.
 */
public class WorkingHoursDetailFragment extends BaseFragment implements WorkingHoursDetailView {

    /** Argument keys, the ones the presenter reads back when it restores a page. */
    private static final String KEY_TAG = StringDecoder.decode(-9119991864564003472L);
    private static final String KEY_LIST_MODE = StringDecoder.decode(-9119992100787204752L);
    private static final String KEY_STATUS = StringDecoder.decode(-9119992139441910416L);
    /** Intent extras of a screen opened for one interval, as the presenter reads them. */
    private static final String EXTRA_INTERVAL = StringDecoder.decode(-9119992229636223632L);
    private static final String EXTRA_STATUS = StringDecoder.decode(-9119992268290929296L);
    /** The result extra that screen hands its last loaded status back under. */
    private static final String RESULT_STATUS = StringDecoder.decode(-9120027980943995536L);

    private WorkingHoursDetailPresenter presenter;
    private WorkingHoursListener helper;
    private WorkingHoursUpdateListener statusCallback;
    private boolean readIntent;
    private ResponseWorkingHoursStatus status;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private EmptyView emptyView;
    private boolean canLoadMore;

    /**
     * The listeners are kept on the instance, not in the arguments, so a page that the system
     * recreates from its arguments alone has none.
     */
    public static WorkingHoursDetailFragment newInstance(String title, int listMode, boolean readIntent,
                                                         ResponseWorkingHoursStatus status,
                                                         WorkingHoursListener helper,
                                                         WorkingHoursUpdateListener statusCallback) {
        WorkingHoursDetailFragment fragment = new WorkingHoursDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putString(KEY_TAG, title);
        arguments.putInt(KEY_LIST_MODE, listMode);
        arguments.putSerializable(KEY_STATUS, status);
        fragment.setArguments(arguments);
        fragment.readIntent = readIntent;
        fragment.status = status;
        fragment.helper = helper;
        fragment.statusCallback = statusCallback;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_working_hours_detail, container, false);
        refreshLayout = root.findViewById(R.id.working_hours_refresh);
        recyclerView = root.findViewById(R.id.working_hours_list);
        emptyView = root.findViewById(R.id.working_hours_empty);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView list, int dx, int dy) {
                onListScrolled(list, dy);
            }
        });
        refreshLayout.setOnRefreshListener(this::onRefresh);

        // A page opened for one interval reads it from the screen's intent; every other page
        // restores its mode and status from its arguments.
        Intent intent = getActivity() != null ? getActivity().getIntent() : null;
        if (readIntent && intent != null && intent.getExtras() != null) {
            presenter = new WorkingHoursDetailPresenter(this, helper, statusCallback, null, intent);
        } else {
            presenter = new WorkingHoursDetailPresenter(this, helper, statusCallback, getArguments(), intent);
        }
        return root;
    }

    private void onRefresh() {
        presenter.refresh();
    }

    /**
     * Asks for the next page once the list cannot scroll further down.
     */
    private void onListScrolled(RecyclerView list, int dy) {
        if (dy > 0 && canLoadMore && !list.canScrollVertically(1) && !presenter.isEndReached()) {
            canLoadMore = false;
            presenter.reloadSilently();
        }
    }

    /**
     * Hands a new status to the page, for example after the settings changed.
     */
    public void updateStatus(ResponseWorkingHoursStatus status) {
        this.status = status;
        if (presenter != null) {
            presenter.updateStatus(status);
        }
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void setTitle(String title) {
        if (getActivity() != null) {
            getActivity().setTitle(title);
        }
    }

    @Override
    public void setEmptyState(boolean empty) {
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    @Override
    public void showLoading(String message) {
        setDialogMessage(message);
        showProgressDialog();
    }

    @Override
    public void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public void errorService(HappyException exception) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).handleError(exception);
        }
    }

    /**
     * Opens the intervals of the tapped day or week on their own screen; the status it hands back
     * on close goes to the pages and this page reloads with it.
     */
    @Override
    public void onIntervalSelected(Interval interval) {
        Intent intent = new Intent(getActivity(), WorkingHoursDetailTabsActivity.class);
        intent.putExtra(EXTRA_INTERVAL, interval);
        intent.putExtra(EXTRA_STATUS, presenter.getStatus());
        launcher.launch(intent, this::onIntervalResult);
    }

    private void onIntervalResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
            return;
        }
        ResponseWorkingHoursStatus updated = (ResponseWorkingHoursStatus) result.getData().getSerializableExtra(RESULT_STATUS);
        if (updated != null) {
            presenter.onStatusLoaded(updated);
            presenter.reloadCurrentStatus();
        }
    }

    /**
     * Opens the working-hours dialog on the current status.
     */
    @Override
    public void openPlannedRegister() {
        if (getActivity() != null) {
            new WorkingHoursChecker(getActivity(), ResponseLogin.getInstance(getActivity()), presenter.getStatus(), helper)
                    .showPopup(0, 0, null);
        }
    }
}
