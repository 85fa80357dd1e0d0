/*
 * Frame step for LineView: advances every point and segment and reposts itself after 20 ms while
 * any is unfinished. It invalidates on every run, including the final one.
 */
package com.dravoro.app.SportBracelet.ui;

import java.util.ArrayList;

class LineViewAnimator implements Runnable {
	final LineView view;

	LineViewAnimator(LineView view) {
		this.view = view;
	}

	public void run() {
		boolean needRedraw = false;
		for (LinePoint p : (ArrayList<LinePoint>) view.points) {
			p.advance();
			if (!p.isAtTarget()) {
				needRedraw = true;
			}
		}
		for (LineSegment seg : (ArrayList<LineSegment>) view.segments) {
			seg.advance();
			if (!seg.isArrived()) {
				needRedraw = true;
			}
		}
		if (needRedraw) {
			view.postDelayed(this, 20);
		}
		view.invalidate();
	}
}
