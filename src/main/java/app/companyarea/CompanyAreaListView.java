/*
 * Lists what the company-area presenter asks of the screen: showing lists, empty states, menus and
 * loading feedback; reading and setting the search text; and opening detail, creation, chat and
 * meeting-room screens. The presenter drives it and passes in click listeners that lead back to
 * its own handlers.
 */
package app.companyarea;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;

import app.view.BaseView;
import app.group.GroupListAdapter;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface CompanyAreaListView extends BaseView {

    void showNoAreasMessage();
    void showOptions(ArrayList areas);
    String getSearchText();
    boolean isRefreshing();
    void openNewChat();
    void showContent();
    void showLoading();
    void setSearchVisible(boolean hasMoreAreas);
    void setAdapter(GroupListAdapter adapter);
    void refreshList();
    void openNewGroup();

    void showCoworkerError(String text);

    /**
     * Shows the progress dialog with the given message.
     */
    void showLoadingMessage(String message);

    void errorService(HappyException exception);

    void openAreaDetail(CompanyArea area);

    void showArea(CompanyArea area, boolean isPersonal);

    void openCreateArea();
    void hideEmptyMessage();
    void openFirstOption();
    void showShortcutList(ArrayList recommendedTypes, View.OnClickListener onItemClick);

    /**
     * The int is a drawable resource id; the presenter passes 0 for non-"-8" types, and passes a
     * null listener when the message should not react to clicks.
     */
    void showEmptyView(SpannableString message, int i, View.OnClickListener listener);

    void setSearchText(String searchText);

    void openMeetingRoomDetail(Bundle bundle);
}
