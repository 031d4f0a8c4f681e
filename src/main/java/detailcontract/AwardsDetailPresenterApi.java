package detailcontract;

import android.os.Bundle;

/**
 * What the awards detail screen asks of its presenter.
 */
public interface AwardsDetailPresenterApi {
    /**
     * Sets up the toolbar and loads the awards.
     */
    void init();

    /**
     * The arguments of the awards list shown in the tab at this position.
     */
    Bundle getTabArguments(int position);

    /**
     * The screen is closing: later answers are not shown.
     */
    void onBack();
}
