/*
 * Data source that loads profile frames and reports them to an attached listener.
 */
package app.profile.frame;

import app.presenter.BasePresenter;

public interface UserDataContract extends BasePresenter {

    void loadFrames();

    void attachView(FramePickerListener view);
}
