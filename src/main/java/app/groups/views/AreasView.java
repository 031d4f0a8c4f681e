/*
 * Callbacks a company-area list screen exposes on top of BaseView: it receives the list adapter,
 * empty and paging state, service errors, messages, and chosen areas.
 */
package app.groups.views;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.view.BaseView;
import app.group.GroupListAdapter;

public interface AreasView extends BaseView {
    void setAdapter(GroupListAdapter adapter);
    void setEmpty(boolean isVisible);
    void setCanLoadMore(boolean canLoadMore);
    void errorService(HappyException exception);
    void returnArea(CompanyArea area);
    void showSelectedArea(CompanyArea area);

    void showMessage(String message);
}
