/*
 * No-op CoworkersListener base whose onCoworkers and onUserInfo do nothing, so subclasses override
 * only what they need.
 */
package app.coworker;

import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.dto.response.ResponseCoworkers;

public abstract class EmptyCoworkerListener implements CoworkersListener {
    @Override
    public void onCoworkers(ResponseCoworkers response) {

    }

    @Override
    public void onUserInfo(UserInfo userInfo) {

    }
}
