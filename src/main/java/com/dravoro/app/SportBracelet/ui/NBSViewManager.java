/*
 * Hosts a single NBSView, built in initView with the text size read from XML and centred in this
 * layout, and forwards text, size, tag and listener calls to it. Every forwarder reaches the child
 * through getChildAt(0), so it must stay the first child.
 */
package com.dravoro.app.SportBracelet.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.dravoro.app.SportBracelet.R;

public class NBSViewManager extends RelativeLayout {

	public NBSViewManager(Context context) {
		super(context);
		initView(context);
	}

	public NBSViewManager(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	public NBSViewManager(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs);
	}

	private NBSView getNBSView() {
		// The cast holds only while the NBSView added in initView is the child at index 0.
		return (NBSView) getChildAt(0);
	}

	public void restartAnimation() {
		// Restarts only when this layout itself is VISIBLE; INVISIBLE or GONE leaves the child as
		// it is.
		if (getVisibility() == View.VISIBLE)
			getNBSView().startAnimation();
	}

	void initView(Context context) {
		initView(context, null);
	}

	void initView(Context context, AttributeSet attrs) {
		// Used when attrs is null or has no textSize; getDimensionPixelSize rounds the XML
		// dimension to whole pixels.
		int tempSize = 11;
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.TextSetting);
			final int N = a.getIndexCount();
			for (int i = 0; i < N; i++) {
				int attr = a.getIndex(i);
				// index 0 of TextSetting is the text size
				if (attr == R.styleable.TextSetting_textSize) {
					tempSize = a.getDimensionPixelSize(attr, 0);
				}
			}
			a.recycle();
		}
		// This constructor is the one that installs a paint, so the child can draw without a later
		// setDrawPaint.
		NBSView nbsView = new NBSView(context, tempSize);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		addView(nbsView, params);
	}

	@Override
	public Object getTag() {
		// Tags live on the child, so an unset tag reads as "" rather than null.
		return getNBSView().getTag();
	}

	public void setChangeListener(SwitcherCallback listener) {
		getNBSView().setChangeListener(listener);
	}

	@Override
	public void setTag(Object tag) {
		getNBSView().setTag(tag);
	}

	public void setText(String s) {
		getNBSView().setText(s);
	}

	public void setTextSize(int size) {
		getNBSView().setTextSize(size);
	}
}
