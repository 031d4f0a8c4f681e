/*
 * Supplies the logged-in user's ResponseLogin data to a presenter.
 */
package app.coworkers;

import com.valtevel.woworker.dto.response.ResponseLogin;

public interface UserDataProvider {
    ResponseLogin getUserData();
}
