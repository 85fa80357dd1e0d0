/*
 * Base for the unit settings page. It binds the length, weight and water rows, and gives each row
 * a click listener that opens that unit's dialog. It fills each row's current-value text from the
 * stored user profile. bindViews must run before bindListeners and showCurrentUnits, since both
 * use the fields it sets. UnitSettingsFragment.refresh calls showCurrentUnits again to redraw the
 * labels.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting;

import android.view.View;
import android.widget.TextView;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.data.model.UserProfile;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.helper.LengthUnitOptions;
import com.dravoro.app.SportBracelet.helper.WaterUnitOptions;
import com.dravoro.app.SportBracelet.helper.WeightUnitOptions;
import com.dravoro.app.SportBracelet.util.StringKeyValueList;

public abstract class UnitSettingsBase extends SettingPage {
	View lengthLayout, weightLayout, waterLayout;
	TextView lengthCurrent, weightCurrent, waterCurrent;
	
	protected void bindViews() {
		lengthCurrent = (TextView) findView(R.id.unit_length_set_current);
		weightCurrent = (TextView) findView(R.id.unit_weight_set_current);
		waterCurrent = (TextView) findView(R.id.unit_water_set_current);
		
		lengthLayout = findView(R.id.unit_length_set_laout);
		weightLayout = findView(R.id.unit_weight_set_layout);
		waterLayout = findView(R.id.unit_water_set_laout);
	}
	
	/**
	 * Each call attaches fresh listeners, and setOnClickListener replaces any listener set
	 * earlier.
	 */
	protected void bindListeners() {
		lengthLayout.setOnClickListener(new UnitLengthClickListener(this));
		weightLayout.setOnClickListener(new UnitWeightClickListener(this));
		waterLayout.setOnClickListener(new UnitWaterClickListener(this));
	}
	
	/**
	 * Each profile unit code is looked up in its options list and shown by its label. For example,
	 * length unit "1" shows the feet label.
	 */
	protected void showCurrentUnits() {
		// The profile is read again on each call rather than cached in a field.
		UserProfile profile = DataManager.getInstance().getUserProfileDao().getEntity();
		// Length uses the long option labels, while weight and water use buildOptions.
		StringKeyValueList lengthItems = new LengthUnitOptions().buildLongOptions();
		String labelString = lengthItems.getKeyByValue(profile.getLengthUnit());
		lengthCurrent.setText(labelString);
		
		StringKeyValueList weightItems = new WeightUnitOptions().buildOptions();
		labelString = weightItems.getKeyByValue(profile.getWeightUnit());
		weightCurrent.setText(labelString);
		
		StringKeyValueList waterItems = new WaterUnitOptions().buildOptions();
		labelString = waterItems.getKeyByValue(profile.getWaterUnit());
		waterCurrent.setText(labelString);
	}
}
