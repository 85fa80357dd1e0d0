/*
 * Sends the elapsed sleep minutes and session start time back to the hosting activity as result
 * code 1, then closes that activity.
 */
package com.dravoro.app.SportBracelet.secondary.sleepWindow;

import android.content.Intent;
import android.view.View;

class AwakeClickListener implements View.OnClickListener {
	final StartSleepFragment fragment;
	AwakeClickListener(StartSleepFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("SleepTime", fragment.sleepMinutes);
		intent.putExtra("StartTime", fragment.startTimeMillis);
		// The result is set before finish so that it is delivered with the finishing activity.
		fragment.getActivity().setResult(1, intent);
		fragment.getActivity().finish();
	}
}
