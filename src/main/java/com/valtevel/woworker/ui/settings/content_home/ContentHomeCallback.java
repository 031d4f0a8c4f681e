package com.valtevel.woworker.ui.settings.content_home;

import com.valtevel.woworker.dto.response.ResponseContentHome;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * What the repository reports to the presenter of the content-home screen.
 */
interface ContentHomeCallback {

    /**
     * This carries the server's answer. The cached one is returned by
     * ContentHomeDataSource.getContentHome instead.
     */
    void onContentHomeLoaded(ResponseContentHome response);

    void onLoadingMessage(String message);

    void errorService(HappyException exception);

    void finishLoading();
}
