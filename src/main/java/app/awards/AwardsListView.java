/*
 * Screen operations the awards presenter drives: title, the expandable adapter, expanding and
 * collapsing groups, progress, errors, the assign confirmation and the assigned dialog. getContext
 * and finishLoading, which the presenter also calls, come from BaseView.
 */
package app.awards;

import app.awards.list.AwardsExpandableAdapter;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.view.BaseView;

public interface AwardsListView extends BaseView {
    void collapseGroup(int groupPosition);
    void setAdapter(AwardsExpandableAdapter adapter);
    void setTitle(String userName);
    void errorService(HappyException error);
    void showAssignedDialog();
    void expandGroups(int groupCount);
    void showAssignConfirmation(String userName, String awardName);
    void expandGroup(int groupPosition);
    void showProgressMessage(String message);
}
