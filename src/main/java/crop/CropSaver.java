/*
 * Crops the image at a source Uri asynchronously through a CropImageView and reports through a
 * CropCallback. execute first pushes the output settings to the view: width and height only when
 * positive, and the max size from the two ratio fields on every call.
 */
package crop;

import android.net.Uri;

import com.isseiaoki.simplecropview.callback.CropCallback;

import com.isseiaoki.simplecropview.CropImageView;

public class CropSaver {

    private CropImageView cropView;
    private Uri sourceUri;
    private int ratioX;
    private int ratioY;
    private int outputWidth;
    private int outputHeight;


    public CropSaver(CropImageView cropView, Uri sourceUri) {
        this.cropView = cropView;
        this.sourceUri = sourceUri;
    }

    private void applySettings(){
        // A zero or negative width or height leaves the view's own setting unchanged.
        if (outputWidth > 0) {
            cropView.setOutputWidth(outputWidth);
        }

        if (outputHeight > 0) {
            cropView.setOutputHeight(outputHeight);
        }

        cropView.setOutputMaxSize(ratioX,ratioY);
    }

    public void execute(CropCallback cropCallback) {
        applySettings();
        cropView.cropAsync(sourceUri,cropCallback);
    }
}
