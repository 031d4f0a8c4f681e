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
     * percentage is the block's progress shown alongside it.
     */
    void showBlock(UserPeriodComplete period, PeriodBlock block, int percentage);

    void errorService(HappyException exception);

    void setBlockListener(DetailBlockAdapter adapter);

    void onQuestionClick(BlockQuestion question);

    void showOptionMessage(String message);

    /**
     * option selects which action to display and status labels it.
     */
    void showOption(int option, String status);

    /**
     * Enables or disables the block's main action button.
     */
    void setButtonEnabled(boolean status);

    /**
     * Starts or stops the pull-to-refresh indicator.
     */
    void setRefreshing(boolean status);

    void showLoading(String message);
}
