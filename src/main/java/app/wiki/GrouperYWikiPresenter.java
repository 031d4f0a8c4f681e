/*
 * Callbacks through which the wiki loader reports loading state, messages, errors and loaded wiki
 * data back to the presenter.
 */
package app.wiki;

import com.valtevel.woworker.dto.response.ResponseWiki;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface GrouperYWikiPresenter {
    void errorService(HappyException happyException);

    void finishLoading();

    void showLoading();

    void showMessage(String message);

    void showWiki(ResponseWiki responseWiki);
}
