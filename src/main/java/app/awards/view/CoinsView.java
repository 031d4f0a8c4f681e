package app.awards.view;

import app.menu.MenuEntry;

import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.view.BaseView;

/**
 * Screen contract for coins, giving progress, errors, lists, confirmation and details.
 */
public interface CoinsView extends BaseView {
    void showProgress();

    void hideProgress();

    void errorService(HappyException ex);

    void setupToolbar(String title);

    void showError(String message);

    /**
     * clearBackStack decides whether earlier screens are removed when the confirmation is shown.
     */
    void showConfirmation(String title, String detailId, String voucherCode, boolean clearBackStack);

    void showCoinsList(String title, int coinsAmount, String displayName, String profileImage, boolean giveCoins);

    void showEmptyState();

    void showCoinDetail(Coin coinDetail, String profileImage, String imageUrl, String type);

    void showCategoryDetail(MenuEntry item, int pointColor);
}
