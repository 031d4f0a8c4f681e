/*
 * Listener for the card pager slide-in that BounceRunnable starts. On start it makes the pager
 * visible, and the page indicator too when showPoints is set. On end it fades the indicator and
 * info layout to full opacity over 400 ms. It reaches the views through
 * ProfileCardActivity.getBinding.
 */
package com.valtevel.woworker.ui.profile.detail_option.detail_card;

import android.animation.Animator;
import android.view.View;

class BounceAnimatorListener implements Animator.AnimatorListener {
    final BounceRunnable runnable;

    BounceAnimatorListener(BounceRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        ProfileCardActivity.getBinding(runnable.activity).viewPager.setVisibility(View.VISIBLE);

        if (runnable.showPoints) {
            ProfileCardActivity.getBinding(runnable.activity).pageIndicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ProfileCardActivity.getBinding(runnable.activity).pageIndicator.animate().alpha(1f).setDuration(400);
        ProfileCardActivity.getBinding(runnable.activity).infoLayout.animate().alpha(1f).setDuration(400);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
