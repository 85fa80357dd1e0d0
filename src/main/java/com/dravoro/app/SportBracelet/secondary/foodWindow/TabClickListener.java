/*
 * Switches the find screen between its common list (child 0) and favorite list (child 1) and swaps
 * the two tab backgrounds to match.
 */
package com.dravoro.app.SportBracelet.secondary.foodWindow;

import android.view.View;

import com.dravoro.app.SportBracelet.R;

class TabClickListener implements View.OnClickListener {

	final FindUsingInfoActivity activity;

	TabClickListener(FindUsingInfoActivity activity) {
		
		this.activity = activity;
		
	}

	@Override
	public void onClick(View v) {

		// Any view other than commonTab counts as the favorite tab.
		if (v == activity.commonTab) {

			activity.viewSwitcher.setDisplayedChild(0);

			activity.commonTab
					.setBackgroundResource(R.drawable.find_left_focus);
			activity.favoriteTab
					.setBackgroundResource(R.drawable.find_right_unfocus);

		} else {

			activity.viewSwitcher.setDisplayedChild(1);

			activity.commonTab
					.setBackgroundResource(R.drawable.find_left_unfocus);
			activity.favoriteTab
					.setBackgroundResource(R.drawable.find_right_focus);

		}

	}

}
