/*
 * Besides dialogs, the screen receives a TimelineAdapter for its list, a Settlement to show,
 * progress text, a changed-result flag, comment and expenses prompts with messages, and service
 * errors.
 */
package app.settlement;

import android.content.DialogInterface;

import com.valtevel.woworker.beans.Settlement;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.ui.timeline.TimelineAdapter;

import app.view.BaseView;

/**
 * Callbacks for the settlement detail screen, including confirmations and service errors.
 */
public interface SettlementDetailView extends BaseView {
    /**
     * The listener receives the dialog's button callbacks as DialogInterface.OnClickListener
     * defines them.
     */
    void showConfirmDialog(String message, DialogInterface.OnClickListener onClickListener);

    void setAdapter(TimelineAdapter adapter);

    void openExpenses(String message);

    void errorService(HappyException exception);

    void setupList();

    void setChangedResult();

    void showCommentDialog(String message);

    void showSettlementInfo(Settlement settlement);

    void showProgressMessage(String message);

    void showMessageDialog(String title, String message);
}
