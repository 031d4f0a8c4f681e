/*
 * Shows the wiki record list and forwards user actions to a WikiListPresenter, which it creates in
 * onCreateView from the fragment arguments. The presenter drives the screen back through the
 * WikiListView methods. setupList wires the layout manager, swipe refresh and scroll listener, and
 * setAdapter attaches the list. showProgress, finishLoading and errorService report request state.
 * onResume asks the presenter to load the first page, so the list reloads each time the fragment
 * resumes, and a tapped record ends in openRecordDetail.
 */
package wikilist;

import app.base.BaseActivity;
import app.base.BaseFragment;

import app.databinding.ExternalContentFragmentBinding;

import strings.StringDecoder;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Record;
import com.valtevel.woworker.ui.wall.wiki.record.RecordDetailActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class WikiListFragment extends BaseFragment implements WikiListView {

    public final static String KEY_FIRST = StringDecoder.decode(-9119902937266139792L);
    public final static String KEY_SECOND = StringDecoder.decode(-9119902975920845456L);

    private ExternalContentFragmentBinding binding;

    private WikiListCallback presenter;

    private void onRefresh() {
        presenter.refresh();
    }

    /**
     * Packs the category and the area into the argument Bundle as Serializable values;
     * onCreateView later hands these arguments to the presenter's restoreArguments.
     */
    public static WikiListFragment newInstance(Category category, CompanyArea area) {
        WikiListFragment fragment = new WikiListFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(StringDecoder.decode(-9119902743992611472L), area);
        arguments.putSerializable(StringDecoder.decode(-9119902765467447952L), category);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Same as newInstance but also stores a page number as an int argument. restoreArguments reads
     * only the category and the area, so the stored page has no effect there.
     */
    public static WikiListFragment newInstanceWithPage(Category category, CompanyArea area, int page) {
        WikiListFragment fragment = new WikiListFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(StringDecoder.decode(-9119902804122153616L), area);
        arguments.putSerializable(StringDecoder.decode(-9119902825596990096L), category);
        arguments.putInt(StringDecoder.decode(-9119902864251695760L), page);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void setAdapter(WikiAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void showProgress(String message) {
        setDialogMessage(message);
        showProgressDialog();
    }

    @Override
    public void setupList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.swipeRefresh.setColorSchemeColors(AppUtils.primaryColor);
        // A pull-to-refresh asks the presenter to refetch from page 0.
        binding.swipeRefresh.setOnRefreshListener(this::onRefresh);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls are reported. The visible count, total count and first
                // visible position go to the presenter, which decides whether to fetch the next
                // page.
                if (dy > 0) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    presenter.onScrolled(visibleItemCount, totalItemCount, firstVisibleItem);
                }
            }
        });
    }

    @Override
    public void errorService(HappyException exception) {
        // getActivity() is null once the fragment is detached, so a late error is dropped;
        // otherwise the host activity, which must be a BaseActivity for the cast to work, handles
        // it.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(exception);
        }
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
        // Stops the pull-to-refresh spinner as well as the dialog, since the request may have been
        // started by either a load or a refresh.
        binding.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void openRecordDetail(Record record) {
        // The record is sent to the detail screen as a Serializable extra in the intent's bundle.
        Intent intent = new Intent(getActivity(), RecordDetailActivity.class);
        Bundle arguments = new Bundle();
        arguments.putSerializable(StringDecoder.decode(-9119902907201368720L), record);
        intent.putExtras(arguments);
        startActivity(intent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ExternalContentFragmentBinding.inflate(inflater, container, false);
        // The presenter is created and given the arguments here, so category and area are known by
        // the time onResume calls loadInitial.
        presenter = new WikiListPresenter(this);
        presenter.restoreArguments(getArguments());
        binding.emptyView.setVisibility(android.view.View.GONE);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Does nothing when no category was restored from the arguments.
        presenter.loadInitial();
    }
}
