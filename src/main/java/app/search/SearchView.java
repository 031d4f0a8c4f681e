/*
 * Interface through which the screen and SearchRepository reach the search presenter. It covers
 * user actions such as search, selectHashtag, refreshList and onFilterChanged, state restoration,
 * and the repository's result, error, message and finishLoading callbacks, all implemented by
 * SearchPresenter.
 */
package app.search;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseHashtag;
import com.valtevel.woworker.dto.response.ResponseSearch;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface SearchView {
    void showMessage(String message);
    void updateIcon();
    void selectHashtag(String hashtag);
    boolean hasResults();
    void refreshList();
    void search();
    void finishLoading();
    void errorService(HappyException failure);
    void onHashtagLoaded(ResponseHashtag response);
    void onSearchLoaded(ResponseSearch response);
    void onFilterChanged(String newTitle);
    void restoreState(Bundle inState);
    void setSearchEnabled(boolean enabled);
    String getTitle();
}
