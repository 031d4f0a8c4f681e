/*
 * Holds the paging state for the wiki list and links the repository to the view. loadInitial shows
 * whatever the repository returns at once, and the network reply arrives later through
 * onPageLoaded. Each further page, requested by scrolling or by tapping the footer, raises page by
 * one and fetches 20 more. The records list is handed to the adapter by reference: page 0 clears
 * it, later pages append to it, and then the adapter is refreshed. The loading flag is set when a
 * page is requested and cleared in finishLoading, which keeps scrolling from firing a second
 * request.
 */
package wikilist;

import strings.StringDecoder;

import android.os.Bundle;
import android.view.View;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Record;
import com.valtevel.woworker.dto.response.ResponseIndexWiki;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class WikiListPresenter implements WikiListCallback {

    private final WikiListView view;
    private final WikiRepository repository;
    private ResponseIndexWiki response;
    private int page = 0;
    private ArrayList records = new ArrayList();
    private WikiAdapter adapter;
    private boolean loading = false;
    private Category category;
    private String areaId;

    public WikiListPresenter(WikiListView view) {
        this.view = view;
        this.repository = new WikiRepositoryImpl(view.getContext());
        // Registers as the callback, so the repository's later replies come back to onPageLoaded,
        // errorService and finishLoading.
        repository.setCallback(this);
    }

    private void openRecord(Object item) {
        if (item instanceof Record) {
            Record record = (Record) item;
            view.openRecordDetail(record);
        }
    }

    /**
     * Nothing is shown until there is at least one record. The adapter is built and set on the
     * view once; after that it only receives the current list and page.
     */
    private void updateAdapter() {
        if (!records.isEmpty()) {
            if (adapter == null) {
                adapter = new WikiAdapter(view.getActivity(), records, new WikiAdapter.ItemListener() {
                    @Override
                    public void onRecordClicked(View view, Record record) {
                        openRecord(record);
                    }

                    @Override
                    public void onLoadMore(View view) {
                        loadNextPage();
                    }
                });
                view.setAdapter(adapter);
            } else {
                adapter.setRecords(records, page);
            }
        }
    }

    private void loadNextPage() {
        setLoading(true);
        // The request asks for the incremented page. The repository passes that page back with the
        // reply, so onPageLoaded appends the records instead of clearing the list.
        page++;
        repository.fetchIndex(category.getId(), areaId, page, 20);
    }

    private void setLoading(boolean loading) {
        this.loading = loading;
        if (adapter != null) {
            adapter.setLoading(loading, page);
        }
    }

    @Override
    public void loadInitial() {
        if (category != null) {
            view.setupList();
            page = 0;
            // fetchIndex returns at once with the cached first page, or an empty response when
            // nothing usable is cached, while the network request goes out. Its reply arrives
            // later through onPageLoaded.
            response = repository.fetchIndex(category.getId(), areaId, 0, 20);
            records = response.getRecords();
            updateAdapter();
        }
    }

    @Override
    public void showProgressMessage(String message) {
        view.showProgress(message);
    }

    @Override
    public void restoreArguments(Bundle arguments) {
        if (arguments != null) {
            category = (Category) arguments.getSerializable(StringDecoder.decode(-9119901747560198800L));
            // The area is stored as a CompanyArea, and its id is kept. A missing area gives "0".
            CompanyArea area = (CompanyArea) arguments.getSerializable(StringDecoder.decode(-9119901786214904464L));
            areaId = area != null ? area.getId() : String.valueOf(0);
        }
    }

    @Override
    public void refresh() {
        // page is reset here. onPageLoaded with page 0 clears the records, and later scroll
        // paging continues from the first page.
        page = 0;
        repository.fetchIndex(category.getId(), areaId, 0, 20);
    }

    @Override
    public void onPageLoaded(ResponseIndexWiki response, int requestedPage) {
        // Page 0 replaces the list, as after a fresh load or a refresh; any other page is
        // appended.
        if (requestedPage == 0) {
            records.clear();
        }
        records.addAll(response.getRecords());
        updateAdapter();
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public void onScrolled(int count, int total, int current) {
        if (!loading) {
            // Paging starts when the last visible position reaches the end and the last page was
            // full. For example, 20 records plus the footer give a total of 21. With current 16
            // and count 5, 21 >= 21 holds and (0 + 1) * 20 <= 20, so page 1 is requested.
            if ((current + count >= total)) {
                if (((page + 1) * 20) <= records.size()) {
                    loadNextPage();
                    setLoading(true);
                }
            }
        }
    }

    @Override
    public void finishLoading() {
        // Clearing loading also rebinds the footer through the adapter, which ends its dot
        // animation.
        view.finishLoading();
        setLoading(false);
    }

}
