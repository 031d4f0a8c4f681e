/*
 * Connects the blocked users screen to its repository and registers itself as the repository's
 * callback. loadBlockedUsers shows any cached data at once, and onBlockedUsersLoaded updates the
 * screen again when fresh data arrives. The adapter is created once and refilled afterwards, and
 * row clicks become an options menu whose choices depend on the user's block type.
 */
package com.valtevel.woworker.ui.settings.block_user;

import android.view.View;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.dto.response.ResponseBlockedUser;
import com.valtevel.woworker.utils.exceptions.HappyException;

class BlockUserPresenter implements BlockUserCallback {

    private ResponseBlockedUser result;
    private final BlockUserView view;
    private BlockUserAdapter adapter;
    private final BlockUserRepository repository;

    public BlockUserPresenter(BlockUserView _view) {
        this.view = _view;

        repository = new BlockUserRemoteRepository(view.getContext());
        repository.setCallback(this);
    }

    /**
     * The card's tag is the Coworker set by the adapter. Silence is offered unless the user is
     * already silenced (type 1), and block unless already blocked (type 2); for example, type 2
     * gives canSilence true and canBlock false.
     */
    private void onBlockedUserClick(View anchor) {
        Coworker cw = (Coworker) anchor.getTag();

        if (cw != null) {

            // block type 1 is a silenced user, 2 is a blocked user
            boolean canSilence = cw.getBlockType() != 1;
            boolean canBlock = cw.getBlockType() != 2;

            view.showOptionsMenu(cw.getId(), cw.getCompleteName(),
                    anchor, canSilence, canBlock);

        }

    }

    /**
     * Requires result to be set; an empty coworker list shows the empty view and leaves any
     * existing adapter untouched.
     */
    private void updateView() {
        if (result.getCoworkers().isEmpty()) {
            view.showEmptyView();
        } else {
            view.showList();
            if (adapter == null) {
                adapter = new BlockUserAdapter(view.getContext(),
                        result.getCoworkers(),
                        this::onBlockedUserClick);
            } else {
                adapter.setData(result.getCoworkers());
            }
            view.bindAdapter(adapter);
        }
    }

    @Override
    public void loadBlockedUsers() {
        // Returns the cached, parsed list straight away; the request the repository starts reports
        // back later through onBlockedUsersLoaded.
        result = repository.getBlockedUsers();

        if (result != null) {
           updateView();
        }
    }

    @Override
    public void onBlockedUsersLoaded(ResponseBlockedUser result) {
        this.result = result;
        updateView();
    }

    /**
     * Only starts a new request; the screen updates when onBlockedUsersLoaded is called.
     */
    @Override
    public void refreshBlockedUsers() {
        repository.getBlockedUsers();
    }

    @Override
    public void errorService(HappyException error) {
        this.view.errorService(error);
    }

    @Override
    public void finishLoading() {
        this.view.finishLoading();
    }

    @Override
    public void startLoading(String loadingMessage, boolean isHappyLoader) {
        this.view.showMessage(loadingMessage);
    }

}
