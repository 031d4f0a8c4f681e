package app.profile2;

import com.valtevel.woworker.beans.BaseData;

import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.view.BaseView;

/**
 * Screen for a single profile item, with its date picker, children, options and an adapter built on
 * UserInfoListAdapter.
 */
public interface ProfileDetailView extends BaseView {

    void showDatePicker(UserInfo info, int year, int month, int day);

    void showDetail(UserInfo comment);

    void showItems(ArrayList<String> items);

    void showDeleteDialog(UserInfo comment);

    void showContent();

    void showEmptyText(String title);

    void expandGroups(int numElements);

    void setAddButtonVisible(boolean visible);

    void setResultOk();

    void setButtonTint(int color);

    void setSaveEnabled(boolean enabled);

    void errorService(HappyException ex);

    /**
     * moreActionArray holds the labels to show, and moderateArray holds the extra moderation
     * actions for the given item.
     */
    void showOptionsDialog( String[] moreActionArray, ArrayList<BaseData> moderateArray, UserInfo comment);

    void setAdapter(UserInfoListAdapter dataAdapter);

    /**
     * Shows the progress view with the message.
     */
    void showMessage(String message);
}
