package com.dravoro.app.SportBracelet.sync;

/**
 *
 * Runs the UI refresh of a sync task.
 *
 */
class RefreshRunnable implements Runnable{

	/**
	 * Wraps the task so that notifyRefresh can run as a Runnable.
	 */
	final SyncTask task;

	RefreshRunnable(SyncTask task){
		this.task = task;
	}

	@Override
	public void run(){
		task.notifyRefresh();
	}
}
