/*
 * Runs when a delete is confirmed in the editor's dialog. It sets result 20 with the launching
 * intent, deletes the diet log named by the LogID extra and closes the activity.
 */
package com.dravoro.app.SportBracelet.secondary.foodWindow;

import android.content.DialogInterface;

import com.dravoro.app.SportBracelet.data.manager.DataManager;

class DeleteLogClickListener implements DialogInterface.OnClickListener {
	
	final EditorFoodLogActivity activity;

	DeleteLogClickListener(EditorFoodLogActivity activity) {
		
		this.activity = activity;
		
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		activity.setResult(20, activity.getIntent());
		
		long logId = activity.getIntent().getLongExtra("LogID", -1);
		
		// -1 means no id was passed, so nothing is deleted.
		if (logId != -1)
			DataManager.getInstance().getDietLogRepository().delete(logId);
		
		activity.finish();
		
	}

}
