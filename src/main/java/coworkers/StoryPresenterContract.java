/*
 * Loading operations offered to a StoryView: attachView sets who receives results, and each load
 * sends a request whose response returns through that view.
 */
package coworkers;

import java.util.ArrayList;

import app.presenter.BasePresenter;

import filters.SearchFilter;

public interface StoryPresenterContract extends BasePresenter {

    void attachView(StoryView v);

    void loadByType(int page, String query, boolean search);

    void loadPageWithList(int page, int limit, ArrayList list);

    void loadWithTag(String id, int page, int limit, int action);

    void loadFiltered(String type, SearchFilter filter, boolean showLoading, ArrayList list);

    void loadPage(int page, int limit);
}
