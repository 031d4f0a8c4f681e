package app.profile.evaluation;

import java.util.ArrayList;

/**
 * Receives save and update results for an evaluation period block.
 */
public interface PeriodBlockListener {

    /**
     * showSaved tells whether the screen closes once the reloaded period comes back.
     */
    void onBlockSaved(int userPeriodId, int blockId, ArrayList answers, String comment, boolean showSaved);

    void onQuestionsUpdated(int userPeriodId, int blockId, ArrayList answers, boolean showSaved);

    void setView(BlockDetailView view);

}
