/*
 * Draws a cached icon inside a ProgressRing whose sweep shows value against goal. The colors and
 * sweep are kept in fields, so they survive setImageResourceId, which builds a fresh ring and
 * stops any pending animation. startAnimation posts one CircleAnimator. The package fields
 * animating, ring and animator are shared with that animator. onDraw renders the ring into its
 * buffer and centres the buffer in the view.
 */
package com.dravoro.app.SportBracelet.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.dravoro.app.SportBracelet.helper.DrawableCache;

/**
 * A dashboard card's icon inside a ring that shows the progress towards the goal; startAnimation
 * lets the ring grow to it.
 */
public class CircleView extends View {

	/**
	 * These three fields are package-private, so CircleAnimator can use them.
	 */
	boolean animating;
	ProgressRing ring;
	Runnable animator;

	private int lineColor;
	private int circleColor;
	private float progressSweep;

	public CircleView(Context context) {
		super(context);
	}

	public CircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageResourceId(int resId) {
		// A new ring starts still, showing its final progress until startAnimation.
		removeCallbacks(animator);
		animator = null;
		animating = false;
		ring = new ProgressRing(DrawableCache.getDrawable(resId).getBitmap(),
				getResources().getDisplayMetrics().density);
		ring.progressPaint.setColor(lineColor);
		ring.trackPaint.setColor(circleColor);
		ring.setMaxSweep(progressSweep);
		// requestLayout is needed because the measured size follows the new ring's buffer.
		requestLayout();
		invalidate();
	}

	public void setColors(int line, int circle) {
		lineColor = line;
		circleColor = circle;
		if (ring != null) {
			ring.progressPaint.setColor(line);
			ring.trackPaint.setColor(circle);
		}
		invalidate();
	}

	/**
	 * The full circle stands for the goal; values above it draw the full circle.
	 */
	public void setProgress(float value, float goal) {
		// For example, 5000 of a 10000 goal gives 180 degrees, and 15000 is capped at 360. A goal
		// of 0 or less gives 0.
		progressSweep = goal > 0 ? Math.min(360f, value / goal * 360f) : 0f;
		if (ring != null) {
			ring.setMaxSweep(progressSweep);
		}
		invalidate();
	}

	public void startAnimation() {
		if (ring == null) {
			return;
		}
		animating = true;
		// Repeated calls while an animator exists do not post a second one.
		if (animator == null) {
			animator = new CircleAnimator(this);
			post(animator);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (ring == null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		// Asks for the buffer's size, limited by the parent's measure spec.
		setMeasuredDimension(resolveSize(ring.getBuffer().getWidth(), widthMeasureSpec),
				resolveSize(ring.getBuffer().getHeight(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (ring == null) {
			return;
		}
		// Until the animation runs, the ring shows the final progress.
		ring.draw(!animating);
		// Centres the buffer. If the view is smaller than the buffer, the offsets go negative and
		// the edges are cut off.
		canvas.drawBitmap(ring.getBuffer(), (getWidth() - ring.getBuffer().getWidth()) / 2f,
				(getHeight() - ring.getBuffer().getHeight()) / 2f, null);
	}
}
