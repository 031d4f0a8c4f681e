package app.profile.evaluation;

import android.os.Bundle;

import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.ui.profile.evaluations.block_detail.DetailBlockAdapter;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.view.BaseView;

/**
 * Screen listing the blocks of a user evaluation period.
 */
public interface PeriodBlockView extends BaseView {

    void openDetail(Bundle data);

    /**
     * periodType decides whether the add-question button is shown.
     */
    void showBlock(UserPeriodComplete period, PeriodBlock block, int periodType);

    void errorService(HappyException exception);

    void setBlockListener(DetailBlockAdapter adapter);

    void showDeleteQuestionDialog(BlockQuestion question);

    void showOptionMessage(String message);

    /**
     * periodType picks the toolbar colour and blockName is the title.
     */
    void setupToolbar(int periodType, String blockName);

    /**
     * Returns the period and block as the result, with whether the block changed, and finishes.
     */
    void finishWithResult(boolean changed);

    /**
     * Shows or hides the help menu item.
     */
    void setHelpVisible(boolean visible);

    void showLoading(String message);
}
