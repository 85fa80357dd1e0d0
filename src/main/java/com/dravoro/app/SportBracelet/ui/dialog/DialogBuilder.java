/*
 * Collects a dialog title and message, from string resources or plain strings, through chained
 * setters, then shows an alert on the activity's UI thread via ShowDialogTask, which reads the
 * fields only when it runs.
 */
package com.dravoro.app.SportBracelet.ui.dialog;

import android.app.Activity;

public class DialogBuilder {
	Activity activity;
	String title;
	String message;
	
	public DialogBuilder(Activity activity) {
		this.activity = activity;
	}
	
	public DialogBuilder setTitle(int resid) {
		this.title = activity.getResources().getString(resid);
		return this;
	}
	
	public DialogBuilder setTitle(String title) {
		this.title = title;
		return this;
	}
	
	public void showOnUiThread() {
		activity.runOnUiThread(new ShowDialogTask(this));
	}

	public DialogBuilder setMessage(int resid) {
		this.message = activity.getResources().getString(resid);
		return this;
	}

	public DialogBuilder setMessage(String message) {
		this.message = message;
		return this;
	}
	
}
