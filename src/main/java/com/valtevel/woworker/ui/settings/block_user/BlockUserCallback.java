package com.valtevel.woworker.ui.settings.block_user;

import com.valtevel.woworker.dto.response.ResponseBlockedUser;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Presenter of the blocked-users screen, called by the screen and called back by the repository.
 */
interface BlockUserCallback {

    void loadBlockedUsers();

    void refreshBlockedUsers();

    /**
     * The repository calls this with the server's answer. The cached list comes back from
     * BlockUserRepository.getBlockedUsers instead.
     */
    void onBlockedUsersLoaded(ResponseBlockedUser result);

    void errorService(HappyException error);

    void finishLoading();

    void startLoading(String loadingMessage, boolean isHappyLoader);
}
