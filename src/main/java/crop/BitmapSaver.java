/*
 * Saves a given bitmap asynchronously through a CropImageView to a destination Uri, reporting
 * through a SaveCallback. Before each save, applySettings pushes only the settings that are set: a
 * non-null compress format and a non-negative quality.
 */
package crop;

import android.graphics.Bitmap;
import android.net.Uri;

import com.isseiaoki.simplecropview.callback.SaveCallback;

import com.isseiaoki.simplecropview.CropImageView;

public class BitmapSaver {

    private CropImageView cropView;
    private Bitmap bitmap;

    private Bitmap.CompressFormat compressFormat;
    /**
     * -1 marks the quality as unset, and applySettings skips any negative value.
     */
    private int compressQuality = -1;


    public BitmapSaver(CropImageView cropView, Bitmap bitmap) {
        this.cropView = cropView;
        this.bitmap = bitmap;
    }
    private void applySettings(){
        if (compressFormat != null) {
            cropView.setCompressFormat(compressFormat);
        }

        if (compressQuality >= 0) {
            cropView.setCompressQuality(compressQuality);
        }

    }

    public void execute(Uri destUri, SaveCallback saveCallback) {
        applySettings();
        cropView.saveAsync(destUri,bitmap, saveCallback);
    }
}
