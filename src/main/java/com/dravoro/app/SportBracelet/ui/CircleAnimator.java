/*
 * Animation step for a CircleView: advances the ring, reposts itself 20 ms later until the ring
 * finishes, then clears view.animator.
 */
package com.dravoro.app.SportBracelet.ui;

class CircleAnimator implements Runnable {
	final CircleView view;

	CircleAnimator(CircleView view) {
		this.view = view;
	}

	public void run() {
		if (view.animating) {
			view.ring.advance(view.getTag());
			if (!view.ring.isFinished()) {
				view.postDelayed(this, 20);
				view.invalidate();
			} else {
				view.removeCallbacks(view.animator);
				view.animator = null;
				view.invalidate();
			}
		}
	}
}
