package app.daycounter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.base.BaseActivity;
import app.base.BaseFragment;

import app.databinding.ExternalContentFragmentBinding;

import strings.StringDecoder;

/**
 * This fragment displays the days counters of an area and a category.
 */
public class DaysCounterFragment extends BaseFragment implements DaysCounterView  {

    public static final String AREA_KEY = StringDecoder.decode(-9119910831416029840L);
    public static final String CATEGORY_KEY = StringDecoder.decode(-9119910870070735504L);
    private ExternalContentFragmentBinding binding;
    private DaysCounterListener presenter;

    /**
     * This method is called when the swipe to refresh gesture is performed. It
     * calls the `reload()` method of the presenter to reload the data from the
     * model.
     */
    private void onRefresh() {
        presenter.reload();
    }

    /**
     * This method finds and returns the empty view from the layout.
     * @return The empty view, or null if it is not found.
     */
    private EmptyView findEmptyView() {
        EmptyView emptyView = null;
        // Only direct children of the content layout are searched, and the first EmptyView found
        // wins.
        for (int i = 0; i < binding.contentLayout.getChildCount(); i++) {
            View childView = binding.contentLayout.getChildAt(i);
            if (childView instanceof EmptyView) {
                emptyView = (EmptyView) childView;
                break;
            }
        }
        return emptyView;
    }

    /**
     * Create a new instance of the DaysCounterFragment class.
     * @param companyArea The company area to which this counter belongs.
     * @param category The category to which this counter belongs.
     * @return A new instance of the DaysCounterFragment class.
     */
    public static DaysCounterFragment newInstance(CompanyArea companyArea, Category category) {

        DaysCounterFragment fragment = new DaysCounterFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(StringDecoder.decode(-9119910771286487696L), companyArea);
        bundle.putSerializable(StringDecoder.decode(-9119910792761324176L), category);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * This method hides the empty view from the layout.
     */
    private void hideEmptyView() {
        EmptyView emptyView = findEmptyView();
        if (emptyView != null) {
            // The empty view is removed rather than hidden, so showEmptyView creates a new one the
            // next time.
            binding.contentLayout.removeView(emptyView);
        }
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * This method shows the empty view in the layout.
     */
    private void showEmptyView() {
        // When the fragment is detached no empty view is created and the list visibility stays
        // unchanged.
        if (getActivity() != null) {
            EmptyView emptyView = findEmptyView();
            if (emptyView == null) {
                emptyView = new EmptyView(getActivity());
                // The empty view is added at index 0 so at most one ever exists, since
                // findEmptyView is checked first.
                binding.contentLayout.addView(emptyView, 0);
            }
            // The help text comes from the category, so a missing category throws here.
            emptyView.showText(presenter.getHelpMessage(), 0);
            emptyView.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
            binding.recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * This method shows a message to the user in the progress dialog.
     * @param message The message to be shown.
     */
    @Override
    public void showMessage(String message) {
        // Messages are shown inside the progress dialog, which finishLoading later dismisses.
        setDialogMessage(message);
        showProgressDialog();
    }

    /**
     * This method starts the loading process of the day counter list.
     */
    @Override
    public void startLoading() {
        binding.loadingView.show();
    }

    /**
     * This method handles any errors that occur during the loading process.
     * @param error The error that occurred.
     */
    @Override
    public void errorService(HappyException error) {
        // The cast assumes the hosting activity is a BaseActivity.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(error);
        }
    }

    /**
     * This method finishes the loading process of the day counter list.
     */
    @Override
    public void finishLoading() {
        binding.loadingView.hide();
        binding.swipeRefresh.setRefreshing(false);
        dismissProgressDialog();
    }

    /**
     * This method sets the empty state of the view.
     * If the data list is empty, the empty view is shown. Otherwise, the day counter list is shown.
     * @param emptyState True if the data list is empty, false otherwise.
     */
    @Override
    public void setEmptyState(boolean emptyState) {
        if (emptyState) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
    }

    /**
     * This method sets up the day counter list.
     * It creates a new LinearLayoutManager and sets it as the layout manager of the day counter list.
     * It also sets the color scheme of the swipe to refresh layout.
     */
    @Override
    public void setupList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(linearLayoutManager);

        binding.swipeRefresh.setColorSchemeColors(AppUtils.primaryColor);
        // Pull to refresh calls reload, which updates the list only through model callbacks.
        binding.swipeRefresh.setOnRefreshListener(this::onRefresh);
    }

    /**
     * This method sets the adapter of the day counter list.
     * @param adapter The adapter to be set.
     */
    @Override
    public void setAdapter(DaysCounterAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * The binding must exist before the presenter is created, since load calls back into
     * views that use it. The arguments must be restored before loading or nothing is requested.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ExternalContentFragmentBinding.inflate(inflater, container, false);
        this.presenter = new DaysCounterPresenter(this);
        this.presenter.restoreState(getArguments());
        this.presenter.load();
        return binding.getRoot();
    }
}
