/*
 * Adds nothing to EditText but its two constructors, so code and layouts can create it by this
 * name.
 */
package com.dravoro.app.SportBracelet.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The EditText the app's own input fields build on.
 */
public class CustomEditText extends EditText {

	public CustomEditText(Context context) {
		super(context);
	}

	public CustomEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
