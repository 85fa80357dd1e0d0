/*
 * Runs on the UI thread for GoalResultListener and shows a short toast when the upload result
 * matches one of two literal strings; any other result, including one that is not a String, shows
 * nothing.
 */
package com.dravoro.app.SportBracelet.userInfo.ui;

import android.widget.Toast;

class ErrorToastTask implements Runnable {
	private final Object result;
	final GoalResultListener listener;

	ErrorToastTask(GoalResultListener listener, Object result) {
		this.listener = listener;
		this.result = result;
	}

	@Override
	public void run() {
		String res = "";
		if (result instanceof String) {
			res = (String) result;
		}
		if (res.equals("Connect error! Please try again.")) {
			Toast.makeText(listener.widget.getContext(), "connect error! info didn't post to service", Toast.LENGTH_SHORT).show();
		} else if (res.equals("1")) {
			Toast.makeText(listener.widget.getContext(), "info didn't post to service", Toast.LENGTH_SHORT).show();
		}
	}
}
