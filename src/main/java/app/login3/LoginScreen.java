/*
 * Contract for the login screen's client picker: shows, hides, clears or reports an empty client
 * list, shows a client's detail with a LoginAction, sets title, subtitle and per-position enabled
 * state, offers retry and shows errors.
 */
package app.login3;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.ui.login.login.LoginAction;
import com.valtevel.woworker.utils.exceptions.HappyException;

import model.AuthSession;

import app.view.BaseView;

public interface LoginScreen extends BaseView {

    void errorService(HappyException exception);

    void showClientList(AuthSession authState);

    void hideClientList();

    void showClientDetail(ResponseClientCode client, LoginAction detail);

    void showTitle(String title);

    void onClientSelected(ResponseClientCode client, int position);

    void clearClientList();

    void showSubtitle(String subtitle);

    void setItemEnabled(int position, boolean enabled);

    void showNoClients();

    void showRetryButton();
}
