/*
 * Stand-in for simplecropview's CropImageView (the library is served by no registry). It holds
 * only what the image editor and the crop classes call: it loads a picture from a uri, shows it
 * fitted into the view with a crop frame the user can move and resize, rotates it, crops the
 * picture to the frame and saves a bitmap to a uri, the slow work on a background thread and the
 * callbacks on the main thread.
 */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import crop.BitmapSaver;
import crop.CropLoader;
import crop.CropSaver;

public class CropImageView extends ImageView {

    /**
     * Only FREE exists in this stub, and setCropMode only stores it. The library also has modes
     * such as SQUARE and FIT_IMAGE.
     */
    public enum CropMode { FREE }

    public enum RotateDegrees {
        /**
         * The library also has the positive turns, ROTATE_90D and the like. This stub has only the
         * negative ones.
         */
        ROTATE_M90D(-90), ROTATE_M180D(-180), ROTATE_M270D(-270);

        private final int value;

        RotateDegrees(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** Corner area, in pixels, where a touch resizes the frame instead of moving it. */
    private static final float HANDLE = 48f;
    private static final float MIN_FRAME = 50f;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();

    private Bitmap bitmap;
    /** The crop frame in bitmap coordinates. */
    private RectF frame;
    private CropMode cropMode = CropMode.FREE;
    private float initialFrameScale = 1f;
    private int outputWidth;
    private int outputHeight;
    private int outputMaxWidth;
    private int outputMaxHeight;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
    private int compressQuality = 100;

    private float lastX;
    private float lastY;
    private int dragCorner = -1;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3f);
        framePaint.setColor(Color.WHITE);
        shadePaint.setColor(0x88000000);
    }

    public void setCropMode(CropMode mode) {
        this.cropMode = mode;
        invalidate();
    }

    public void setInitialFrameScale(float scale) {
        this.initialFrameScale = scale;
    }

    public void setOutputWidth(int width) {
        this.outputWidth = width;
        this.outputHeight = 0;
    }

    public void setOutputHeight(int height) {
        this.outputHeight = height;
        this.outputWidth = 0;
    }

    public void setOutputMaxSize(int maxWidth, int maxHeight) {
        this.outputMaxWidth = maxWidth;
        this.outputMaxHeight = maxHeight;
    }

    public void setCompressFormat(Bitmap.CompressFormat format) {
        this.compressFormat = format;
    }

    public void setCompressQuality(int quality) {
        this.compressQuality = quality;
    }

    public CropLoader load(Uri sourceUri) {
        return new CropLoader(this, sourceUri);
    }

    public CropSaver crop(Uri sourceUri) {
        return new CropSaver(this, sourceUri);
    }

    public BitmapSaver save(Bitmap bitmap) {
        return new BitmapSaver(this, bitmap);
    }

    /**
     * Decodes the picture behind the uri and shows it with the frame at initialFrameRect, or centred at the initial frame scale.
     */
    public void loadAsync(final Uri sourceUri, final boolean useThumbnail, final RectF initialFrameRect, final LoadCallback callback) {
        executor.execute(() -> {
            try {
                // The library showed a thumbnail first when asked; here the whole picture is
                // decoded at once, which the crop needs anyway.
                Bitmap decoded;
                try (InputStream in = getContext().getContentResolver().openInputStream(sourceUri)) {
                    decoded = BitmapFactory.decodeStream(in);
                }
                if (decoded == null) {
                    throw new IllegalStateException("cannot decode " + sourceUri);
                }
                final Bitmap loaded = decoded;
                mainHandler.post(() -> {
                    setBitmap(loaded, initialFrameRect);
                    if (callback != null) {
                        callback.onSuccess();
                    }
                });
            } catch (final Throwable e) {
                mainHandler.post(() -> {
                    if (callback != null) {
                        callback.onError(e);
                    }
                });
            }
        });
    }

    public void rotateImage(RotateDegrees degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix rotation = new Matrix();
        rotation.postRotate(degrees.getValue());
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotation, true);
        setBitmap(rotated, null);
    }

    /** Crops the shown picture to the frame, scaled to the output size, and hands it back. */
    public void cropAsync(Uri sourceUri, final CropCallback callback) {
        if (bitmap == null || frame == null) {
            if (callback != null) {
                callback.onError(new IllegalStateException("no image loaded"));
            }
            return;
        }
        // In this stub sourceUri is not read, and the frame is cut from the bitmap already shown.
        // The library decodes the picture again from the uri.
        final Bitmap source = bitmap;
        final RectF area = new RectF(frame);
        executor.execute(() -> {
            try {
                Bitmap cropped = Bitmap.createBitmap(source, Math.round(area.left), Math.round(area.top),
                        Math.max(1, Math.round(area.width())), Math.max(1, Math.round(area.height())));
                final Bitmap result = scaleToOutput(cropped);
                mainHandler.post(() -> {
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                });
            } catch (final Throwable e) {
                mainHandler.post(() -> {
                    if (callback != null) {
                        callback.onError(e);
                    }
                });
            }
        });
    }

    /** Writes the bitmap to the uri in the compress format and quality set. */
    public void saveAsync(final Uri saveUri, final Bitmap image, final SaveCallback callback) {
        executor.execute(() -> {
            try {
                try (OutputStream out = getContext().getContentResolver().openOutputStream(saveUri)) {
                    if (out == null || !image.compress(compressFormat, compressQuality, out)) {
                        throw new IllegalStateException("cannot write " + saveUri);
                    }
                }
                mainHandler.post(() -> {
                    if (callback != null) {
                        callback.onSuccess(saveUri);
                    }
                });
            } catch (final Throwable e) {
                mainHandler.post(() -> {
                    if (callback != null) {
                        callback.onError(e);
                    }
                });
            }
        });
    }

    private Bitmap scaleToOutput(Bitmap cropped) {
        int width = cropped.getWidth();
        int height = cropped.getHeight();
        float scale = 1f;
        if (outputWidth > 0) {
            scale = outputWidth / (float) width;
        } else if (outputHeight > 0) {
            scale = outputHeight / (float) height;
        }
        if (outputMaxWidth > 0 && width * scale > outputMaxWidth) {
            scale = outputMaxWidth / (float) width;
        }
        if (outputMaxHeight > 0 && height * scale > outputMaxHeight) {
            scale = outputMaxHeight / (float) height;
        }
        if (scale == 1f) {
            return cropped;
        }
        return Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(width * scale)),
                Math.max(1, Math.round(height * scale)), true);
    }

    private void setBitmap(Bitmap image, RectF initialFrameRect) {
        this.bitmap = image;
        setImageBitmap(image);
        if (initialFrameRect != null) {
            frame = new RectF(initialFrameRect);
        } else {
            float w = image.getWidth() * initialFrameScale;
            float h = image.getHeight() * initialFrameScale;
            float left = (image.getWidth() - w) / 2f;
            float top = (image.getHeight() - h) / 2f;
            frame = new RectF(left, top, left + w, top + h);
        }
        updateImageMatrix();
        invalidate();
    }

    /** Scale and offset that fit the bitmap into the view, centred. */
    private float displayScale() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return 1f;
        }
        return Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
    }

    private float offsetX() {
        return (getWidth() - bitmap.getWidth() * displayScale()) / 2f;
    }

    private float offsetY() {
        return (getHeight() - bitmap.getHeight() * displayScale()) / 2f;
    }

    private void updateImageMatrix() {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(displayScale(), displayScale());
        matrix.postTranslate(offsetX(), offsetY());
        setImageMatrix(matrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateImageMatrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || frame == null) {
            return;
        }
        float s = displayScale();
        RectF shown = new RectF(offsetX() + frame.left * s, offsetY() + frame.top * s,
                offsetX() + frame.right * s, offsetY() + frame.bottom * s);
        canvas.drawRect(0, 0, getWidth(), shown.top, shadePaint);
        canvas.drawRect(0, shown.bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, shown.top, shown.left, shown.bottom, shadePaint);
        canvas.drawRect(shown.right, shown.top, getWidth(), shown.bottom, shadePaint);
        canvas.drawRect(shown, framePaint);
    }

    /** A drag near a corner resizes the frame from that corner, anywhere else it moves the frame. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || frame == null) {
            return false;
        }
        float s = displayScale();
        float x = (event.getX() - offsetX()) / s;
        float y = (event.getY() - offsetY()) / s;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragCorner = cornerAt(x, y, HANDLE / s);
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX;
                float dy = y - lastY;
                lastX = x;
                lastY = y;
                if (dragCorner < 0) {
                    moveFrame(dx, dy);
                } else {
                    resizeFrame(dragCorner, dx, dy);
                }
                invalidate();
                return true;
            default:
                dragCorner = -1;
                return true;
        }
    }

    private int cornerAt(float x, float y, float reach) {
        float[][] corners = {{frame.left, frame.top}, {frame.right, frame.top}, {frame.left, frame.bottom}, {frame.right, frame.bottom}};
        for (int i = 0; i < corners.length; i++) {
            if (Math.abs(corners[i][0] - x) <= reach && Math.abs(corners[i][1] - y) <= reach) {
                return i;
            }
        }
        return -1;
    }

    private void moveFrame(float dx, float dy) {
        dx = Math.max(-frame.left, Math.min(dx, bitmap.getWidth() - frame.right));
        dy = Math.max(-frame.top, Math.min(dy, bitmap.getHeight() - frame.bottom));
        frame.offset(dx, dy);
    }

    private void resizeFrame(int corner, float dx, float dy) {
        RectF next = new RectF(frame);
        if (corner == 0 || corner == 2) next.left += dx; else next.right += dx;
        if (corner == 0 || corner == 1) next.top += dy; else next.bottom += dy;
        if (next.width() < MIN_FRAME || next.height() < MIN_FRAME || next.left < 0 || next.top < 0
                || next.right > bitmap.getWidth() || next.bottom > bitmap.getHeight()) {
            return;
        }
        frame.set(next);
    }
}
