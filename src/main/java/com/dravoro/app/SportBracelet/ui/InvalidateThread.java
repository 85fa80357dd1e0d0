/*
 * Background loop that posts an invalidate to the target NBSView about every 33 ms while it is
 * shown, also setting the parent's running flag. setRunning(false) or an interrupt ends the loop.
 */
package com.dravoro.app.SportBracelet.ui;

class InvalidateThread extends Thread {
	private NBSView targetView;
	private boolean running = false;
	final NBSView parentView;

	public InvalidateThread(NBSView parent, NBSView target) {
		super();
		parentView = parent;
		targetView = target;
	}

	public void setRunning(boolean run) {
		running = run;
	}

	public boolean isRunning() {
		return running;
	}

	@Override
	public void run() {
		while (running) {
			try {
				if (targetView != null && targetView.isShown()) {
					parentView.running = true;
					targetView.postInvalidate();
				}
				Thread.sleep(33);
			} catch (InterruptedException e) {
				e.printStackTrace();
				running = false;
			}
		}
	}
}
