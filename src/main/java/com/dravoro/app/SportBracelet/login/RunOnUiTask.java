/*
 * Runnable for the UI thread that starts stage two of the given SetupAccountFragment.
 */
package com.dravoro.app.SportBracelet.login;

class RunOnUiTask implements Runnable {

	final SetupAccountFragment fragment;
	
	RunOnUiTask(SetupAccountFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.enterStageTwo();
	}
}
