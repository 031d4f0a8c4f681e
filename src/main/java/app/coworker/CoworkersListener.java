/*
 * Callbacks CoworkersScreenPresenter passes to CoworkerListController.initWithProfile: user info
 * tapped, a coworkers response loaded, or a coworker chosen.
 */
package app.coworker;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.dto.response.ResponseCoworkers;

public interface CoworkersListener {
    void onUserInfo(UserInfo info);
    void onCoworkers(ResponseCoworkers responseCoworkers);
    void onCoworker(Coworker coworker);
}
