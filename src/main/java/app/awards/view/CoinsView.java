/*
 * Screen operations for a coins view: progress and messages, a toolbar title, building and
 * clearing a grid, a coin list, coin and category detail, a confirmation carrying a voucher code,
 * and service errors, on top of BaseView.
 */
package app.awards.view;

import app.menu.MenuEntry;

import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.view.BaseView;

public interface CoinsView extends BaseView {
    void showProgress();

    void buildGrid();

    void errorService(HappyException ex);

    void setupToolbar(String title);

    void showProgressMessage(String message);

    void showConfirmation(String title, String detailId, String voucherCode, boolean clearBackStack);

    void showCoinsList(String title, int coinsAmount, String displayName, String profileImage, boolean giveCoins);

    void clearGrid();

    void showCoinDetail(Coin coinDetail, String profileImage, String imageUrl, String type);

    void showCategoryDetail(MenuEntry item, int pointColor);
}
