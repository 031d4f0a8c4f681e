/*
 * Callbacks through which frame loading delivers the frame list or a service error.
 */
package app.profile.frame;

import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface FramePickerListener {

    void onFramesLoaded(ArrayList frames);

    void errorService(HappyException exception);
}
