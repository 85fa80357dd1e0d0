/*
 * Callback that receives the view that was clicked.
 */
package com.dravoro.app.SportBracelet.ui;

import android.view.View;

public interface ViewClickListener {
	void onViewClicked(View view);
}
