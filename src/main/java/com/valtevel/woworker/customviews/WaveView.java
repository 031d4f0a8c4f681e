package com.valtevel.woworker.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.ViewUtils;

/**
 * The sound wave shown while a voice note is recorded: a few periods of a wave across the view's
 * width, drawn in the primary colour around its middle line. The recording screen puts it in its
 * wave container and scales that container vertically with the microphone level, so the wave
 * itself stays still.
 */
public class WaveView extends View {

    /**
     * Number of full sine periods drawn across the width.
     */
    private static final int PERIODS = 4;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public WaveView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ViewUtils.dpToPx(2));
        paint.setColor(AppUtils.primaryColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Nothing is drawn before layout, while the size is still zero.
        if (width == 0 || height == 0) {
            return;
        }
        float middle = height / 2f;
        // A quarter of the height keeps the peaks inside the view: at height 80 the wave runs
        // between y 20 and y 60.
        float amplitude = height / 4f;
        // The path is reused between draws, so it is reset first.
        path.reset();
        path.moveTo(0, middle);
        for (int x = 1; x <= width; x++) {
            // At x equal to width the angle is 2π times PERIODS, so the wave ends back on the
            // middle line.
            double angle = 2 * Math.PI * PERIODS * x / width;
            path.lineTo(x, middle - (float) (amplitude * Math.sin(angle)));
        }
        canvas.drawPath(path, paint);
    }
}
