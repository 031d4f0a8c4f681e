package app.profile.evaluation;

import java.util.ArrayList;

/**
 * Receives save and update results for an evaluation period block.
 */
public interface PeriodBlockListener {

    /**
     * result tells whether the save succeeded for this block and evaluator.
     */
    void onBlockSaved(int userPeriodId, int blockId, ArrayList detail, String evaluatorId, boolean result);

    void onQuestionsUpdated(int userPeriodId, int blockId, ArrayList detail, boolean result);

    void setView(BlockDetailView view);

}
