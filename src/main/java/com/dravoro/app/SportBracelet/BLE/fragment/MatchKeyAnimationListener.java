/*
 * Shows the wait dialog and starts its timeout when an animation it listens to ends; the base
 * class hands it out for animations in state 1.
 */
package com.dravoro.app.SportBracelet.BLE.fragment;

import android.view.animation.Animation;

import com.dravoro.app.SportBracelet.util.AnimationListenerAdapter;

class MatchKeyAnimationListener extends AnimationListenerAdapter {
    final MatchKeyFragmentBase fragment;

    MatchKeyAnimationListener(MatchKeyFragmentBase fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.fragment.showWaitDialog();
    }
}
