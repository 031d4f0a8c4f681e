/*
 * Screen operations that the frame picker presenter drives: access to and sizing of the preview
 * image, the frame URI, adding frame item views, and the empty, loading and error states.
 */
package app.profile.frame;

import frames.FrameItemView;

import android.net.Uri;
import android.widget.ImageView;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.view.BaseView;

public interface FramePickerView extends BaseView {
    ImageView getPreviewImage();

    void setFrameUri(Uri frameUri);
    
    void setPreviewSize(int width, int height);

    void addFrameView(FrameItemView frameItemView);

    void errorService(HappyException exception);

    void showEmptyView();

    void showLoading(String message);
}
