/*
 * Draws a ring-shaped progress indicator. onDraw reads the current size, paints a full-circle
 * track, then paints an arc from the top whose sweep is held in sweepAngle. setProgress converts a
 * progress value to degrees and animates sweepAngle from its current value to that target,
 * invalidating on each frame, while reset jumps back to zero. The color and width setters only
 * change fields and request a redraw, and the single Paint is reconfigured before each arc.
 */
package com.valtevel.woworker.customviews;

import app.util.AppUtils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;

import com.valtevel.woworker.R;

public class CircularProgressBar extends View {

    private final Paint paint;
    private final float startAngle = -90;
    private float sweepAngle = 0;
    private float maxAngle = 360;
    private int progressColor;
    private int trackColor;
    private int strokeWidth = 0;
    private int animationDuration = 3000;
    private int maxProgress = 100;
    private boolean roundCap = true;
    private int viewWidth;
    private int viewHeight;

    public CircularProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        progressColor = ContextCompat.getColor(getContext(), R.color.bg_blue_dark);
        trackColor = ContextCompat.getColor(getContext(), R.color.bg_wall_post_recycler);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        strokeWidth = AppUtils.dpToPx(10);
    }

    /**
     * Maps progress onto degrees in float arithmetic: with maxAngle 360 and maxProgress 100,
     * progress 25 gives 3.6 × 25 = 90 degrees, a quarter ring.
     */
    private float progressToAngle(int progress) {
        return (maxAngle / maxProgress) * progress;
    }

    private void drawTrack(Canvas canvas) {
        // The oval spans strokeWidth to min(width, height) − strokeWidth on both axes, which keeps
        // the stroke inside the view; a 200×300 view with a 30 px stroke gives 30..170, a 140 px
        // circle.
        int diameter = (Math.min(viewWidth, viewHeight) - strokeWidth);
        final RectF oval = new RectF(strokeWidth, strokeWidth, diameter,
                diameter);

        paint.setColor(trackColor);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);

        paint.setStrokeCap(roundCap ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        paint.setStyle(Paint.Style.STROKE);
        // −90 degrees is 12 o'clock, because Android angles run clockwise from 3 o'clock; the
        // sweep covers the whole circle.
        canvas.drawArc(oval, -90.0f,
                360, false, paint);
    }

    private void drawProgress(Canvas canvas) {
        int diameter = (Math.min(viewWidth, viewHeight) - strokeWidth);
        final RectF oval = new RectF(strokeWidth, strokeWidth, diameter,
                diameter);

        paint.setColor(progressColor);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);

        paint.setStrokeCap(roundCap ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        paint.setStyle(Paint.Style.STROKE);
        // Uses the same oval and cap as the track, so the progress arc lies exactly over it.
        canvas.drawArc(oval, startAngle,
                sweepAngle, false, paint);
    }

    private void updateSize() {
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    public void reset() {
        sweepAngle = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updateSize();
        drawTrack(canvas);
        drawProgress(canvas);
    }

    @Override
    protected void onMeasure(int width, int height) {
        // Passes the width spec for both dimensions, so the height is measured like the width and
        // the view comes out square when the parent allows it.
        super.onMeasure(width, width);
    }

    public void setExternalColor(int trackColor) {
        this.trackColor = trackColor;
        invalidate();
    }

    public void setProgress(int progress) {
        // Starts from the current sweepAngle, so a new call made mid-animation continues from
        // where the arc is now rather than from zero.
        ValueAnimator loadAnimator = ValueAnimator.ofFloat(sweepAngle,
                progressToAngle(progress));
        loadAnimator.setInterpolator(new DecelerateInterpolator());
        loadAnimator.setDuration(animationDuration);
        loadAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sweepAngle = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        loadAnimator.start();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    /**
     * The new width applies on the next draw to the track, the progress arc and the oval inset.
     */
    public void setProgressWidth(int width) {
        this.strokeWidth = width;
        invalidate();
    }

}
