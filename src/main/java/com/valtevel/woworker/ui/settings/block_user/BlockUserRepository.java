package com.valtevel.woworker.ui.settings.block_user;

import com.valtevel.woworker.dto.response.ResponseBlockedUser;

/**
 * Source of the blocked users: returns the cached list at once and reports the server's answer
 * to the callback given to setCallback.
 */
interface BlockUserRepository {

    ResponseBlockedUser getBlockedUsers();

    /**
     * The callback given here receives the server's answer after getBlockedUsers has returned the
     * cached list.
     */
    void setCallback(BlockUserCallback callback);
}
