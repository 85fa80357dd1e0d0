package com.dravoro.app.SportBracelet.userInfo.ui;

import android.content.Context;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

import com.dravoro.app.SportBracelet.util.AnimationListenerAdapter;

/**
 * An animation listener for weight input, focusing weight editor on finished
 * 
 */
class WeightFocusListener extends AnimationListenerAdapter {
    /**
     * The outer object
     */
    final WeightPage owner;

    /**
     * Creates a weight focus listener
     * 
     * @param weightPage the weight page
     */
    WeightFocusListener(WeightPage weightPage) {
        owner = weightPage;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Runs when the entering animations end: the weight box gets focus and the keyboard is
        // requested.
        owner.weightEdit.requestFocus();
        InputMethodManager keyboard = (InputMethodManager) owner.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(owner.weightEdit, InputMethodManager.SHOW_IMPLICIT);
    }
}
