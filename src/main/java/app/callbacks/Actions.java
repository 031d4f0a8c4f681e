/*
 * Commands a host exposes: open camera, video, location, gallery, file or contact pickers, close,
 * and receive data.
 */
package app.callbacks;

public interface Actions {
    void openCamera();
    void openVideoCamera();
    void openLocationPicker();
    void openGallery(int position, int max, boolean canOpenGallery, boolean isVideoGallery);
    void close();
    void openFilePicker();
    void openContactPicker();
    void onDataReceived(Object data);

}
