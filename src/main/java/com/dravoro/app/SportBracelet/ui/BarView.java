/*
 * Holds the chart area and one reusable Rect for bar drawing by classes in this package. It adds
 * no drawing of its own to View.
 */
package com.dravoro.app.SportBracelet.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bar chart: its bars (BarSegment) are drawn between chartTop and chartTop + chartHeight into
 * the shared barRect.
 */
public class BarView extends View {
	int chartTop;
	int chartHeight;
	/**
	 * It is final and reused for every bar, so no Rect is allocated while drawing.
	 */
	final Rect barRect = new Rect();

	public BarView(Context context) {
		super(context);
	}

	public BarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
