/*
 * Screen operations the search presenter calls: showing results through a FieldSectionView adapter
 * or a SortDialog, toggling progress, icon and search visibility, setting the query text,
 * switching to posts or history, and showing messages and errors.
 */
package app.search;

import app.view.BaseView;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.search.results.FieldSectionView;
import app.search.results.SortDialog;

public interface SearchScreenView extends BaseView {
    void setResultsAdapter(FieldSectionView adapter);
    void showSortDialog(SortDialog dialog);
    void hideProgress();
    void setIcon(int icon);
    void setSearchVisible(boolean visible);
    void setQuery(String query);
    void showSearching();
    void onResultsReady();
    void showPosts();
    void showHistory();
    void showSubtitle(String message);
    void errorService(HappyException errorCode);

    void showMessage(String message);
}
