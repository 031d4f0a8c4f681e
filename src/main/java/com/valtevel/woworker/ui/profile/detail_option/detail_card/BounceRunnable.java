/*
 * Runnable that animates the card pager on a property whose name comes from StringDecoder. The
 * values go from the content layout's height to 0, then 10, then back to 0, over 400 ms, which
 * gives a small bounce. BounceAnimatorListener is attached to handle visibility and fading.
 */
package com.valtevel.woworker.ui.profile.detail_option.detail_card;

import android.animation.ObjectAnimator;

import strings.StringDecoder;

class BounceRunnable implements Runnable {
    final ProfileCardActivity activity;
    final boolean showPoints;

    BounceRunnable(ProfileCardActivity activity, boolean showPoints) {
        this.activity = activity;
        this.showPoints = showPoints;
    }

    @Override
    public void run() {
        // contentLayout height is read when run() executes, so layout must be done by then. With a
        // height of 1200 the values are 1200, 0, 10, 0, and the four evenly spaced keyframes give
        // about 133 ms per segment.
        ObjectAnimator transition = ObjectAnimator
                .ofFloat(ProfileCardActivity.getBinding(activity).viewPager, StringDecoder.decode(-9119830154750341776L),
                        ProfileCardActivity.getBinding(activity).contentLayout.getHeight(), 0, 10, 0);
        transition.setDuration(400);
        transition.addListener(new BounceAnimatorListener(this));
        transition.start();
    }
}
