/*
 * Defines what the blocked users presenter needs from its screen: a list or an empty state, an
 * options popup for one user, progress messages and error display.
 */
package com.valtevel.woworker.ui.settings.block_user;

import android.view.View;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.view.BaseView;

interface BlockUserView extends BaseView {

    /**
     * canSilence and canBlock decide which actions the popup offers for this user.
     */
    void showOptionsMenu(String userId, String userName,
                         View anchor, boolean canSilence, boolean canBlock);

    void showList();

    void errorService(HappyException error);

    void bindAdapter(BlockUserAdapter adapter);

    void showEmptyView();

    /**
     * Shows the progress of the loading with its message.
     */
    void showMessage(String message);

}
