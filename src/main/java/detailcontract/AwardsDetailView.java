package detailcontract;

import android.os.Bundle;

import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.view.BaseView;

/**
 * The awards detail screen of one award type, as its presenter drives it.
 */
public interface AwardsDetailView extends BaseView {
    /**
     * Receives the award type's title from the presenter.
     */
    void setupToolbar(String coinName);

    /**
     * Shows the progress view with the message.
     */
    void showProgressMessage(String message);

    void errorService(HappyException exception);

    /**
     * Offers to assign an award of the coin to the user whose awards are shown.
     */
    void showAssignButton(Coin coin, String userId, String userName, String buttonText);

    /**
     * Shows the tabs added with addTab and selects the first.
     */
    void setupTabs();

    /**
     * Tabs are added in position order before setupTabs; icon is a drawable resource id.
     */
    void addTab(int position, String title, int icon);

    /**
     * Shows the coin balance text and the way to the catalog.
     */
    void showCoinInfo(String balance, Coin coin);

    /**
     * Shows one list of awards without tabs.
     */
    void showTabsFragment(Bundle arguments);
}
