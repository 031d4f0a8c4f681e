/*
 * fadeOut and fadeIn animate a view's alpha through its ViewPropertyAnimator, change its
 * visibility around the animation and then call an optional listener. crossfade opens a delayed
 * container transform on the parent and then swaps the two views' visibilities, so the transition
 * animates that swap. Every animation uses the single stored duration.
 */
package app.view;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.transition.TransitionManager;

import com.google.android.material.transition.MaterialArcMotion;
import com.google.android.material.transition.MaterialContainerTransform;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fades views with ViewPropertyAnimator and crossfades them through a MaterialContainerTransform, all using the
 * one duration given at construction.
 */
public class FadeTransitionHelper {

  /**
   * Milliseconds, passed both to ViewPropertyAnimator and to the transition.
   */
  private final int duration;

  public FadeTransitionHelper(int duration) {
    this.duration = duration;
  }

  private MaterialContainerTransform createTransition() {
    MaterialContainerTransform transitionSet = new MaterialContainerTransform();
    // A scrim color of 0 is fully transparent, so nothing behind the morph is dimmed.
    transitionSet.setScrimColor(0);
    transitionSet.setDuration(duration);
    transitionSet.setInterpolator(new FastOutSlowInInterpolator());
    transitionSet.setPathMotion(new MaterialArcMotion());
    transitionSet.setFadeMode(3);
    return transitionSet;
  }

  public void fadeOut(final View view, final FadeListener listener) {
    // setListener replaces the view animator's listener, so a fade started on the same view before
    // this one ends takes over its callbacks.
    view.animate()
        .alpha(0.0f)
        .setDuration(duration)
        .setListener(
            new AnimatorListenerAdapter() {
              @Override
              public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // GONE is set only once alpha reaches 0, so the view keeps its layout space while
                // fading.
                view.setVisibility(View.GONE);
                if (listener != null) {
                  // The listener receives View.GONE, the state the view has just been set to.
                  listener.onFadeEnd(View.GONE);
                }
              }
            });
  }

  public void crossfade(ViewGroup container, View fadeOutView, View fadeInView, boolean reverse) {
    MaterialContainerTransform transitionSet = createTransition();
    // reverse swaps the morph direction; for example, reverse=true morphs from fadeInView into
    // fadeOutView.
    transitionSet.setStartView(reverse ? fadeInView : fadeOutView);
    transitionSet.setEndView(reverse ? fadeOutView : fadeInView);
    transitionSet.addTarget(fadeOutView);
    // Must come before the visibility changes so the transition records the start state and
    // animates the change to the new one.
    TransitionManager.beginDelayedTransition(container, transitionSet);
    fadeOutView.setVisibility(reverse ? View.VISIBLE : View.INVISIBLE);
    fadeInView.setVisibility(reverse ? View.INVISIBLE : View.VISIBLE);
  }

  public void fadeIn(final View view, final FadeListener listener) {
    view.animate()
        .alpha(1.0f)
        .setDuration(duration)
        .setListener(
            new AnimatorListenerAdapter() {
              @Override
              public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Visible from the first frame, so a view left GONE at alpha 0 by fadeOut is seen
                // rising.
                view.setVisibility(View.VISIBLE);
              }

              @Override
              public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (listener != null) {
                  // The listener is called at the end of the fade, with View.VISIBLE.
                  listener.onFadeEnd(View.VISIBLE);
                }
              }
            });
  }
}
