/*
 * Opens SearchInfoActivity when the find screen's search field is touched. It passes the flag and
 * the calendar extra through and asks for a result with request code 1.
 */
package com.dravoro.app.SportBracelet.secondary.foodWindow;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

class SearchOpenTouchListener implements View.OnTouchListener {
	
	final FindUsingInfoActivity activity;

	SearchOpenTouchListener(FindUsingInfoActivity activity) {
		
		this.activity = activity;
		
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		// Guards against opening the search screen more than once.
		if (!activity.searchOpened) {

			activity.searchOpened = true;
			
			Intent i = new Intent(activity, SearchInfoActivity.class);
			i.putExtra("FLAG", activity.flag);
			
			// 0 is passed on when the find screen got no calendar extra.
			long time = activity.getIntent().getLongExtra("calendar", 0);
			i.putExtra("calendar", time);
			
			activity.startActivityForResult(i, 1);

		}
		
		// Returns false so the touch still reaches the field's own handling.
		return false;
		
	}

}
