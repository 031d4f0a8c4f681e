package com.valtevel.woworker.ui.settings.content_home;

import app.view.BaseView;

import com.valtevel.woworker.beans.GroupContentHome;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Besides BaseView, the screen must rebuild its group rows on request and show service errors.
 */
interface ContentHomeView extends BaseView {

    void clearList();

    void addGroup(GroupContentHome group);

    void errorService(HappyException exception);

    /**
     * Shows the progress of the loading with its message.
     */
    void showMessage(String message);
}
