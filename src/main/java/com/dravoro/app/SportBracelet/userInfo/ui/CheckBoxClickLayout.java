/*
 * LinearLayout that installs a CheckBoxClickListener on itself in every constructor, so the layout
 * gets the same click handling whether it is built in code or inflated from XML.
 */
package com.dravoro.app.SportBracelet.userInfo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CheckBoxClickLayout extends LinearLayout {
	public CheckBoxClickLayout(Context context) {
		super(context);
		initClickListener();
	}

	public CheckBoxClickLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initClickListener();
	}

	public CheckBoxClickLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initClickListener();
	}
	
	private void initClickListener() {
		setOnClickListener(new CheckBoxClickListener(this));
	}
}
