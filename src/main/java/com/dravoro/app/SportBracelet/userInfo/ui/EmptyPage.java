/*
 * Fallback page for steps outside the known range: it builds no view, queues no animations,
 * returns no listener and always accepts, so NextStepListener can still move on from it.
 */
package com.dravoro.app.SportBracelet.userInfo.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.dravoro.app.SportBracelet.fragment.AnimationFragment;

/**
 * Empty page implementation
 */
class EmptyPage implements UserInfoPage {
    /**
     * The owning outer object
     */
    final UserInfoBaseFragment owner;

    /**
     * Creates an empty page
     * 
     * @param u the UserInfoBaseFragment this owned by
     */
    EmptyPage(UserInfoBaseFragment u) {
        owner = u;
    }

    @Override
    public View createView(Context context, ViewGroup target) {
        return null;
    }

    @Override
    public void enter(AnimationFragment fragment) {
    }

    @Override
    public boolean validateAndSave() {
        // Always true, so a click on the action button passes straight to enterStageTwo with
        // nothing saved.
        return true;
    }

    @Override
    public Animation.AnimationListener createAnimationListener() {
        return null;
    }

    @Override
    public void exit(AnimationFragment fragment) {
    }

    @Override
    public void onShown(AnimationFragment fragment) {
    }

    @Override
    public void bindViews() {
    }

}
