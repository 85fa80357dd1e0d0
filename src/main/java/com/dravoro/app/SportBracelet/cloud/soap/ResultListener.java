/*
 * Callback for the outcome of an asynchronous request, identified by an integer.
 */
package com.dravoro.app.SportBracelet.cloud.soap;

public interface ResultListener {
	void onResult(int uid, Object result);
}
