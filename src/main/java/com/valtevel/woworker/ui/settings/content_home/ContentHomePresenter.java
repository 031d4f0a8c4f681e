/*
 * Connects the content-home view to its repository. The constructor registers itself as the
 * callback and shows the cached groups, which are returned synchronously. They are replaced when
 * the server answer arrives through onContentHomeLoaded. Group toggles go to the repository, and
 * loading, error and finish events pass straight through to the view.
 */
package com.valtevel.woworker.ui.settings.content_home;

import com.valtevel.woworker.beans.GroupContentHome;
import com.valtevel.woworker.dto.response.ResponseContentHome;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class ContentHomePresenter implements ContentHomeCallback {

    private final ContentHomeView view;
    private final ContentHomeDataSource model;
    private ResponseContentHome response;

    public ContentHomePresenter(ContentHomeView view) {
        this.view = view;
        this.model = new ContentHomeRepository(view.getContext());
        // Must come before getContentHome, because the repository drops loading messages and
        // server results, and skips caching them, while no callback is set.
        model.setCallback(this);
        response = model.getContentHome();
        showGroups(response.getGroups());
    }

    @Override
    public void onContentHomeLoaded(ResponseContentHome response) {
        this.response = response;
        showGroups(response.getGroups());
    }

    private void showGroups(ArrayList<GroupContentHome> groups) {
        // Clears first so that a second load replaces the rows rather than appending duplicates
        // after them.
        view.clearList();
        for (GroupContentHome group : groups) {
            view.addGroup(group);
        }
    }

    public void toggleGroup(GroupContentHome group, boolean follow) {
        model.updateGroup(group, follow);
    }

    @Override
    public void onLoadingMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }
}
