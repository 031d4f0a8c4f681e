/*
 * Gives the current session's profile access data and the logged-in user's data.
 */
package app.calendar;

import com.valtevel.woworker.dto.response.ProfileResponse;
import com.valtevel.woworker.dto.response.ResponseLogin;

public interface SessionDataSource {
    ProfileResponse getSessionAccess();

    ResponseLogin getUserData();
}
