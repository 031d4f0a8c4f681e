/*
 * Loads an image Uri into a CropImageView asynchronously, with the result arriving on a
 * LoadCallback. Circle mode and a starting frame rectangle are set through chainable setters
 * before execute.
 */
package crop;

import android.graphics.RectF;
import android.net.Uri;

import com.isseiaoki.simplecropview.callback.LoadCallback;

import com.isseiaoki.simplecropview.CropImageView;

public class CropLoader {

    private CropImageView cropView;
    private Uri sourceUri;
    private float initialScale;
    private boolean circle;
    private RectF frameRect;

    public CropLoader(CropImageView cropView, Uri sourceUri) {
        this.cropView = cropView;
        this.sourceUri = sourceUri;
    }

    public void execute(LoadCallback loadCallback) {
        // The initial frame scale is applied only when no frame rectangle was given; a set
        // rectangle goes straight to loadAsync instead.
        if (frameRect == null) {
            cropView.setInitialFrameScale(initialScale);
        }

        cropView.loadAsync(sourceUri, circle, frameRect, loadCallback);

    }

    public CropLoader setFrameRect(RectF frameRect) {
        this.frameRect = frameRect;
        return this;
    }
    public CropLoader setCircle(boolean circle) {
        this.circle = circle;
        return this;
    }
}
