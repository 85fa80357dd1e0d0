/*
 * Click handler for both startup buttons and end-of-animation listener in one object. A click
 * records the view and starts the owner's stage two. When that animation ends, the recorded view's
 * tag selects the home screen for log-in or the settings screen for set-new-device.
 */
package com.dravoro.app.SportBracelet.login;

import android.view.View;
import android.view.animation.Animation;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.main.LuncherActivity;
import com.dravoro.app.SportBracelet.util.AnimationListenerAdapter;

class StartupButtonListener extends AnimationListenerAdapter
			implements View.OnClickListener {
	
	final AnimatedStartupFragment owner;
	
	private View clickedView;
	
	StartupButtonListener(AnimatedStartupFragment fragment) {
		this.owner = fragment;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		// Relies on onClick having run first and on the Integer tag set in bindViews. A tag other
		// than these two ids shows no screen.
		switch((Integer)clickedView.getTag()) {
		case R.id.startup_btn_log_in:
			((LuncherActivity)owner.getActivity()).showHomeFragment();
			break;
			
		case R.id.startup_btn_set_new_device:
			((LuncherActivity)owner.getActivity()).showSettingsFragment();
			break;
		}
		
		// Release the referenced View.
		clickedView = null;
	}

	@Override
	public void onClick(View v) {
		// The view is stored before stage two starts so that it is available when that stage's
		// animation ends.
		clickedView = v;
		owner.enterStageTwo();
	}
}
