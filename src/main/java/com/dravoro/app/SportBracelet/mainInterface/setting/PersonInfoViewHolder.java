/*
 * Holds the views of the settings person-info row, which bindViews finds by id under the given
 * root. It also holds a click listener that opens the person settings page.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravoro.app.SportBracelet.R;

public class PersonInfoViewHolder {
	public ImageView headportView;
	public TextView nameView, birthdayView, heightView, weightView;
	
	public View.OnClickListener clickListener;
	
	{
		// Built in the initializer, so the listener exists before bindViews runs.
		clickListener = new PersonInfoClickListener(this);
	}
	
	public void bindViews(LinearLayout rootView) {
		headportView = (ImageView) rootView.findViewById(R.id.person_info_headport);
		nameView = (TextView) rootView.findViewById(R.id.person_info_name);
		birthdayView = (TextView) rootView.findViewById(R.id.person_info_birthday);
		heightView = (TextView) rootView.findViewById(R.id.person_info_height);
		weightView = (TextView) rootView.findViewById(R.id.person_info_weight);
	}
}
