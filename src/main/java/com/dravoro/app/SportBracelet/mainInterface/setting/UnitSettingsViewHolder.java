/*
 * Holds the views of the time zone, foodLocal and unit rows, which bindViews finds by id, and
 * wires their clicks in setClickListeners. Each listener gets this holder as its owner.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravoro.app.SportBracelet.R;

public class UnitSettingsViewHolder {
	public TextView timeZoneView, foodLocalView, unitView;
	public CheckBox autoCheckBox;
	
	public View timeZoneLayout;
	private View foodLocalLayout, unitLayout;
	
	/**
	 * Requires bindViews first, since it dereferences the three layout fields and they stay null
	 * until then.
	 */
	public void setClickListeners() {
		timeZoneLayout.setOnClickListener(
				new TimeZoneClickListener(this));
		foodLocalLayout.setOnClickListener(
				new ShowSettingDialogListener(this));
		unitLayout.setOnClickListener(
				new OpenSettingChildListener(this));
	}
	
	public void bindViews(LinearLayout rootView) {
		timeZoneView = (TextView) rootView.findViewById(R.id.unit_time_zone_current);
		foodLocalView = (TextView) rootView.findViewById(R.id.unit_food_local_current);
		unitView = (TextView) rootView.findViewById(R.id.unit_unit_current);
		
		timeZoneLayout = rootView.findViewById(R.id.unit_time_zone_laout);
		foodLocalLayout = rootView.findViewById(R.id.unit_food_local_laout);
		unitLayout = rootView.findViewById(R.id.unit_unit_laout);
		
		autoCheckBox = (CheckBox) rootView.findViewById(R.id.unit_time_zone_auto_checkbox);
	}
}
