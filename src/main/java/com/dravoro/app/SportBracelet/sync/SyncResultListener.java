/*
 * Callback that receives one boolean result.
 */
package com.dravoro.app.SportBracelet.sync;

public interface SyncResultListener {

	public void onResult(boolean result);
	
}
