/*
 * Draws a battery icon in code: an outlined body, a small tip on the right, and an inner fill.
 * setBattery clamps the level and asks for a redraw. onDraw sizes the fill in proportion to the
 * level and turns it red at 20 or below.
 */
package com.dravoro.app.SportBracelet.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a battery whose fill shows the wristband's battery level (0 to 100).
 */
public class BatteryView extends View {

	private int battery;
	private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();

	public BatteryView(Context context) {
		super(context);
		init();
	}

	public BatteryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		outlinePaint.setStyle(Paint.Style.STROKE);
		outlinePaint.setColor(Color.GRAY);
		outlinePaint.setStrokeWidth(DensityUtil.dip2px(getContext(), 1));
		fillPaint.setStyle(Paint.Style.FILL);
	}

	public void setBattery(int battery) {
		// Out-of-range levels are clamped: 150 draws as 100 and -5 as 0.
		this.battery = Math.max(0, Math.min(100, battery));
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The default size is 24 by 12 dp. resolveSize still lets an exact or at-most size from
		// the parent win.
		setMeasuredDimension(resolveSize(DensityUtil.dip2px(getContext(), 24), widthMeasureSpec),
				resolveSize(DensityUtil.dip2px(getContext(), 12), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float stroke = outlinePaint.getStrokeWidth();
		// The tip takes a tenth of the width, and the body is inset by the stroke so the outline
		// is not clipped.
		float tip = getWidth() / 10f;
		float bodyRight = getWidth() - tip - stroke;
		rect.set(stroke, stroke, bodyRight, getHeight() - stroke);
		canvas.drawRect(rect, outlinePaint);
		// The tip spans the middle third of the height.
		rect.set(bodyRight, getHeight() / 3f, getWidth() - stroke, getHeight() * 2 / 3f);
		canvas.drawRect(rect, outlinePaint);

		fillPaint.setColor(battery <= 20 ? Color.RED : Color.GREEN);
		float left = stroke * 2;
		// For example, with width 100 and stroke 2, bodyRight is 88 and left is 4. The inner width
		// is then 82, so a level of 50 fills from 4 to 45.
		rect.set(left, stroke * 2, left + (bodyRight - stroke - left) * battery / 100f, getHeight() - stroke * 2);
		canvas.drawRect(rect, fillPaint);
	}
}
