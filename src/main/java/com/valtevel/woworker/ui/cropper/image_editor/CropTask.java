package com.valtevel.woworker.ui.cropper.image_editor;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.isseiaoki.simplecropview.CropImageView;

/**
 * Brightness and contrast for the image editor: the crop view previews them through a colour
 * filter, and the same filter sits in a paint that is applied to the cropped bitmap on save.
 */
public class CropTask {
    private final CropImageView cropView;
    private final Bitmap source;
    /**
     * FILTER_BITMAP_FLAG smooths the bitmap when it is scaled while being drawn with this paint.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public CropTask(CropImageView cropView, Bitmap source) {
        this.cropView = cropView;
        this.source = source;
    }

    /** Starts with the picture unchanged: no brightness offset and a contrast factor of one. */
    public void start() {
        setBrightnessContrast(0f, 1f);
    }

    /**
     * Scales each colour channel by contrast and adds brightness (in 0..255 colour units) to it,
     * on the preview and in the paint.
     */
    public void setBrightnessContrast(float brightness, float contrast) {
        // Each channel becomes contrast * value + brightness, and the results are clamped to
        // 0..255. For example, contrast 1.2 and brightness 20 turn 100 into 140. The last row
        // leaves alpha untouched.
        ColorMatrix matrix = new ColorMatrix(new float[] {
                contrast, 0, 0, 0, brightness,
                0, contrast, 0, 0, brightness,
                0, 0, contrast, 0, brightness,
                0, 0, 0, 1, 0
        });
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        // The preview and the saved bitmap share one filter, so what is saved matches what was
        // shown.
        paint.setColorFilter(filter);
        cropView.setColorFilter(filter);
    }

    public Paint getPaint() {
        return paint;
    }
}
