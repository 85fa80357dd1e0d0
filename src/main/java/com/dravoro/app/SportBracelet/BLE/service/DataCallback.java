package com.dravoro.app.SportBracelet.BLE.service;

/**
 * Callback that receives the response data passed on by the {@link CommandQueue}.
 */
public interface DataCallback {
	/**
	 * Receives only non-null response data, after the queue has handled done and result codes.
	 */
	public void onData(byte[] data);
}
