/*
 * Makes a RelativeLayout row work as a Checkable, so a ListView in choice mode can check it. It
 * keeps its own checked flag and copies it to the child with the given id every time the flag or
 * the id changes.
 */
package com.dravoro.app.SportBracelet.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.RelativeLayout;

/**
 * A list row that a ListView in choice mode checks; it passes its checked state on to the
 * checkable child whose id was given with setCheckboxID.
 */
public class CheckableWrapperRelativeLayout extends RelativeLayout implements Checkable {

	private boolean checked;
	/**
	 * Starts as NO_ID, so no child is updated until setCheckboxID is called.
	 */
	private int checkboxId = View.NO_ID;

	public CheckableWrapperRelativeLayout(Context context) {
		super(context);
	}

	public CheckableWrapperRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCheckboxID(int id) {
		this.checkboxId = id;
		// Called here as well, so a box registered after setChecked still shows the current state.
		updateCheckbox();
	}

	@Override
	public void setChecked(boolean checked) {
		this.checked = checked;
		updateCheckbox();
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	public void toggle() {
		setChecked(!checked);
	}

	private void updateCheckbox() {
		// If no view has that id, or the view is not Checkable, only this row's own flag changes.
		View box = findViewById(checkboxId);
		if (box instanceof Checkable) {
			((Checkable) box).setChecked(checked);
		}
	}
}
