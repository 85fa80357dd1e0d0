package com.dravoro.app.SportBracelet.cloud.soap;

/**
 * The base for queued requests. Each instance takes its id once, when it is constructed.
 */
abstract class RequestThread extends Thread {

	/**
	 * Static, so one counter is shared by every request from every client instance.
	 */
	private static int requestId = 100;
	private int id;

	public RequestThread(String tag) {
		super(tag);
		assignRequestId();
	}

	// Hands out ids from 100 upwards, wrapping back to 100 at each multiple of 10000
	private void assignRequestId() {
		id = requestId;
		requestId++;
		// After id 9999 is issued, the counter reaches 10000 and resets to 100. So 10000 is never
		// issued, and ids repeat after 9900 requests.
		if (requestId % 10000 == 0) {
			requestId = 100;
		}
	}

	public int getRequestId() {
		return id;
	}
}
