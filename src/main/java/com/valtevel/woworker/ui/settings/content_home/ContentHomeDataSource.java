package com.valtevel.woworker.ui.settings.content_home;

import com.valtevel.woworker.beans.GroupContentHome;
import com.valtevel.woworker.dto.response.ResponseContentHome;

/**
 * The groups of the content home: the cached answer at once, the server's later through the
 * callback, and the change of one group's follow state.
 */
interface ContentHomeDataSource {

    void setCallback(ContentHomeCallback callback);

    ResponseContentHome getContentHome();

    /**
     * follow is the state to set for this one group: true to follow it, false to stop.
     */
    void updateGroup(GroupContentHome group, boolean follow);
}
