/*
 * Runnable that holds a final BarView reference; its run method does nothing.
 */
package com.dravoro.app.SportBracelet.ui;

class BarViewRunnable implements Runnable {

	final BarView barView;

	BarViewRunnable(BarView view) {
		this.barView = view;
	}

	@Override
	public void run() {
	}
}
