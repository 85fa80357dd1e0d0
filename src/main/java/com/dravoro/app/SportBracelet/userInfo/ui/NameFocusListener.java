package com.dravoro.app.SportBracelet.userInfo.ui;

import android.content.Context;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

import com.dravoro.app.SportBracelet.util.AnimationListenerAdapter;

/**
 * An animation listener for name-sex input, selecting male and focusing the
 * name editor when finished
 * 
 */
class NameFocusListener extends AnimationListenerAdapter {
    /**
     * The outer object
     */
    final NameSexPage owner;

    /**
     * Creates a name-sex focus listener
     * 
     * @param nameSexPage the name-sex page
     */
    NameFocusListener(NameSexPage nameSexPage) {
        owner = nameSexPage;
    }

    /**
     * Runs when this page's entering animations end. Male is selected by default, so a sex is
     * always chosen before the user types.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        // default to male selection and focus on name input
        owner.updateSexSelection(1);
        owner.nameEdit.requestFocus();
        InputMethodManager keyboard = (InputMethodManager) owner.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT only asks for the keyboard; the system may decline.
        keyboard.showSoftInput(owner.nameEdit, InputMethodManager.SHOW_IMPLICIT);
    }
}
