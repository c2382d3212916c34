/*
 * Animator listener that remembers whether the animation was cancelled. The single end callback
 * that Android delivers after a cancel is then routed to onCancelledEnd instead of onNormalEnd.
 * Subclasses implement the two end hooks and may override the empty callbacks.
 */
package com.didi.nav.sdk.driver.psglocation;

import android.animation.Animator;
import android.animation.ValueAnimator;

public abstract class CancelAwareAnimatorListener implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
    /**
     * Set only on cancel and never cleared.
     */
    private boolean cancelled;

    CancelAwareAnimatorListener() {
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (cancelled) {
            onCancelledEnd();
        } else {
            onNormalEnd();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    public abstract void onNormalEnd();

    public abstract void onCancelledEnd();
}
