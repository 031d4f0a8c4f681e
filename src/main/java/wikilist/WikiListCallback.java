/*
 * Methods the fragment calls on the presenter to load, restore arguments, refresh and report
 * scrolling, plus the progress, page, error and completion reports the repository sends back.
 */
package wikilist;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseIndexWiki;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface WikiListCallback {
    void loadInitial();
    void showProgressMessage(String message);
    void restoreArguments(Bundle arguments);
    void refresh();
    void onPageLoaded(ResponseIndexWiki response, int requestedPage);
    void errorService(HappyException exception);
    void onScrolled(int count, int total, int current);
    void finishLoading();
}
