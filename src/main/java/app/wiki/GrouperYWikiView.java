/*
 * Operations the wiki presenter calls on its screen: clearing and filling the list, loading state,
 * messages, errors, and opening a category's detail from a Bundle.
 */
package app.wiki;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.view.BaseView;
import app.wikilist.WikiAdapter;

public interface GrouperYWikiView extends BaseView {
    void clearList();

    void errorService(HappyException happyException);

    void showMessage(String message);

    void openDetail(Bundle bundle);

    void setAdapter(WikiAdapter wikiAdapter);

    void showLoading();
}
