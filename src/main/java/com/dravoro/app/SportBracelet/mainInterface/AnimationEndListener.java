/*
 * Calls setupPager on its MainPagerFragment whenever the animation it listens to ends, which
 * builds and attaches the day pager.
 */
package com.dravoro.app.SportBracelet.mainInterface;

import android.view.animation.Animation;

import com.dravoro.app.SportBracelet.util.AnimationListenerAdapter;

class AnimationEndListener extends AnimationListenerAdapter {
    final MainPagerFragment owner;

    AnimationEndListener(MainPagerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.setupPager();
    }
}
