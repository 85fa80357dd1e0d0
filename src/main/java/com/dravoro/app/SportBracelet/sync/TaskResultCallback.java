/*
 * Routes each server reply for a sync task by the value stored with its id in pendingRequests,
 * then removes that id.
 */
package com.dravoro.app.SportBracelet.sync;

import com.dravoro.app.SportBracelet.cloud.soap.ResultListener;

/**
 *
 * Handle download callback for sync tasks.
 *
 */
class TaskResultCallback implements ResultListener {

	final SyncTask task;

	TaskResultCallback(SyncTask task) {
		this.task = task;
	}

	@Override
	public void onResult(int resultId, Object result) {
		switch (task.pendingRequests.get(resultId)) {
		case 1:
			task.dispatch(result);
			break;
		case 2:
		case 3:
			break;
		default:
			task.onProgress(resultId, result);
			break;
		}

		// The id is removed only after the handler runs, so onProgress can still read its value.
		task.pendingRequests.delete(resultId);
	}

}
