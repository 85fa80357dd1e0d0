package com.dravoro.app.SportBracelet.userInfo.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The back press button listener of user info
 * 
 */
class BackPressListener implements View.OnClickListener {
    /**
     * The owning object
     */
    final UserInfoFragment owner;

    /**
     * Creates the back press listener
     * 
     * @param userInfoFragment the UserInfo fragment 
     */
    BackPressListener(UserInfoFragment userInfoFragment) {
        owner = userInfoFragment;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before stepping back. The root view is null after onDestroy, and
        // then this step is skipped.
        InputMethodManager keyboard = (InputMethodManager) owner.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (owner.getRootView() != null) {
            keyboard.hideSoftInputFromWindow(owner.getRootView().getWindowToken(), 0);
        }
        // The result is ignored, so at the first page this button does nothing, unlike
        // shouldHideKeyboard.
        owner.goBack();
    }
}
