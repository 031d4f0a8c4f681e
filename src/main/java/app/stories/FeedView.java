/*
 * Implemented by the object FeedFragment keeps as its presenter. FeedFragment drives it for
 * refresh, paging and messages, and FeedRepositoryImpl reports back through startLoading,
 * showItems, onPageLoaded, errorService, refresh and finishLoading.
 */
package app.stories;

import android.app.Activity;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface FeedView {

    void startLoading(String message, boolean cancelable);

    void finishLoading();

    boolean isMoreAvailable();

    void setRefreshing(boolean isAvailable);

    void showItems(ArrayList items);

    Activity getActivity();

    void showMessage(String message);

    void errorService(HappyException he);

    void refresh();

    void showDocument(Document document);

    void onPageLoaded(int within);
}
