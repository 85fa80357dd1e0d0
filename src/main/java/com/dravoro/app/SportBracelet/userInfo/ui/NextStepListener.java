package com.dravoro.app.SportBracelet.userInfo.ui;

import android.view.View;
import android.view.animation.Animation;

import com.dravoro.app.SportBracelet.util.AnimationListenerAdapter;

/**
 * Listens for clicks on the action button and for the end of the leaving
 * animation, then advances to the next step
 */
class NextStepListener extends AnimationListenerAdapter implements View.OnClickListener {
    /**
     * The last clicked view, cleared when the animation ends
     */
    private View lastClicked;
    /**
     * The owning object
     */
    final UserInfoBaseFragment owner;

    /**
     * Creates the next step listener
     * 
     * @param userInfoFragment the target UserInfo fragment
     */
    NextStepListener(UserInfoBaseFragment userInfoFragment) {
        owner = userInfoFragment;
    }

    /**
     * Runs when the stage-two leaving animation ends, then moves to the next page.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        owner.advance();
        lastClicked = null;
    }

    @Override
    public void onClick(View v) {
        // Only a page that passes validation starts stage two; otherwise the step stays unchanged.
        if (owner.currentPage().validateAndSave()) {
            if (lastClicked != v) {
                // remember the clicked view
                lastClicked = v;
            }
            owner.enterStageTwo();
        }
    }
}
