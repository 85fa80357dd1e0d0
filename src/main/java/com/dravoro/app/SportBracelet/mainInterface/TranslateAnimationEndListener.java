/*
 * Lowers the owner adapter's shared runningAnimations count each time an animation ends.
 */
package com.dravoro.app.SportBracelet.mainInterface;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Counts down the adapter's running row animations and calls finallyAnimationEnd after the last
 * one; listviewanimations 2.6.0 has no such callback of its own.
 */
class TranslateAnimationEndListener extends AnimatorListenerAdapter {
    final TranslateAnimationAdapter owner;

    TranslateAnimationEndListener(TranslateAnimationAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Each started animation must first have raised runningAnimations by one; with three rows
        // animating, finallyAnimationEnd runs only when the third one ends.
        if (--owner.runningAnimations == 0) {
            owner.finallyAnimationEnd();
        }
    }
}
