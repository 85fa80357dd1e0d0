/*
 * When the setup fragment's state-2 animation ends, moves the hosting activity on. It shows the
 * user info screen if BLE is unsupported and the device screen otherwise.
 */
package com.dravoro.app.SportBracelet.login;

import android.view.animation.Animation;

import com.dravoro.app.SportBracelet.BLE.scan.BleScanner;
import com.dravoro.app.SportBracelet.main.LuncherActivity;
import com.dravoro.app.SportBracelet.util.AnimationListenerAdapter;

class SetupAnimationEndListener extends AnimationListenerAdapter {
	
	final SetupAccountFragment fragment;
	
	SetupAnimationEndListener(SetupAccountFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		// Both branches cast the host, so the fragment must be attached to a LuncherActivity or a
		// ClassCastException follows.
		if (!BleScanner.isBleSupported()) {
			((LuncherActivity)fragment.getActivity()).showUserInfoFragment();
		} else {
			((LuncherActivity)fragment.getActivity()).showDeviceFragment(false);
		}
	}
}
