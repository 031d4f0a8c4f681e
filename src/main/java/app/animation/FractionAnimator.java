/*
 * Drives a ValueAnimator from 0 to 1 and forwards its lifecycle and each frame's animated fraction
 * to a single AnimationListener. The constructor registers the instance as both lifecycle and
 * update listener. After that, start() leads to onAnimationStart, repeated onAnimationUpdate calls
 * and finally onAnimationEnd or onAnimationCancel, each relayed to the current listener.
 */
package app.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

public class FractionAnimator implements AnimationController, Animator.AnimatorListener,
        ValueAnimator.AnimatorUpdateListener {

    private ValueAnimator animator;

    /**
     * Starts as a no-op listener so callbacks have a target before setListener is called;
     * setListener never replaces it with null.
     */
    private AnimationListener listener =
            new AnimationListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onProgress(float fraction) {
                }

                @Override
                public void onEnd() {
                }
            };

    /**
     * One animator is built here and reused by every start call; the interpolator shapes how the
     * reported fraction moves over the duration.
     */
    public FractionAnimator( Interpolator interpolator ) {
        this.animator = ValueAnimator.ofFloat(0f, 1f);
        this.animator.addListener(this);
        this.animator.addUpdateListener(this);
        animator.setInterpolator( interpolator );
    }


    /**
     * Despite its name, this cancels any running animation; the cancel callback below then reports
     * it to the listener as an end.
     */
    @Override
    public void onStart() {
        animator.cancel();
    }

    @Override
    public void setListener( AnimationListener listener ) {
        if( listener != null ) {
            this.listener = listener;
        }
    }

    @Override
    public void start( long duration ) {
        // Negative durations fall back to 150 ms; zero is accepted as given.
        if( duration >= 0 ) {
            animator.setDuration( duration );
        } else {
            animator.setDuration( 150 );
        }
        animator.start( );
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // When the animation finished, it is the same if was
        // canceled or not
        listener.onEnd();
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        listener.onEnd();
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
        listener.onStart();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        listener.onProgress(valueAnimator.getAnimatedFraction());
    }
}
