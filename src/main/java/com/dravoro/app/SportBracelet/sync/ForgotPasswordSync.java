/*
 * Asks the server to start password recovery for one account and shows the outcome as a toast.
 * classify stores 1 for a "2" reply and 2 for any other text, then posts a ForgotPasswordToast to
 * the activity's UI thread, which reads and resets that result. Every reply ends the sync.
 */
package com.dravoro.app.SportBracelet.sync;

import android.app.Activity;

public class ForgotPasswordSync extends SyncTask {

	String account = "";
	Activity activity;
	int result = 0;

	public ForgotPasswordSync(String account, Activity activity) {
		this.account = account;
		this.activity = activity;
	}

	@Override
	protected void notifyRefresh() {

	}

	@Override
	protected int classify(Object content) {
		if (content instanceof String) {
			if (((String) content).equals("2")) {
				result = 1;
			} else
				result = 2;
			activity.runOnUiThread(new ForgotPasswordToast(this));
		}
		return 3;
	}

	@Override
	protected void loadLocal(Object content) {

	}

	@Override
	protected void applyRemote(Object content) {

	}

	public void scheduleSync() {
		if (pendingRequests.size() == 0 && !running) {
			int requestCode = client.findPassword(account);
			pendingRequests.append(requestCode, 1);
			running = true;
		}
	}
}
