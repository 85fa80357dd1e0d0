package com.dravoro.app.SportBracelet.userInfo.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.dravoro.app.SportBracelet.fragment.AnimationFragment;

/**
 * A page in the user information fragment, which is a simple widget
 */
public interface UserInfoPage {
    /**
     * Creates user-information widget view in given fragment
     * 
     * @param context the context of the page
     * @param parent the parent view group that this will be added to
     * @return the view created
     */
    View createView(Context context, ViewGroup parent);

    /**
     * Enters user information widget; this is supposed to be called when the
     * page is about to show
     * 
     * @param fragment the animation fragment showing the widget
     */
    void enter(AnimationFragment fragment);

    /**
     * Validates the input of current step and saves it if it's correct
     * 
     * @return true when validation was successful; false otherwise.
     */
    boolean validateAndSave();

    /**
     * Creates the listener for the end of the page's entering animations
     * 
     * @return the Animation.AnimationListener to control further actions
     */
    Animation.AnimationListener createAnimationListener();

    /**
     * Called when the page is going to be replaced by another page
     * 
     * @param fragment the AnimationFragment which is playing animations.
     */
    void exit(AnimationFragment fragment);

    /**
     * Called when the page has been shown to user
     * 
     * @param fragment the AnimationFragment which is playing animations.
     */
    void onShown(AnimationFragment fragment);

    /**
     * Called when all elements of this page has been created. This page is
     * expected to complete items binding when being called.
     */
    void bindViews();
}
