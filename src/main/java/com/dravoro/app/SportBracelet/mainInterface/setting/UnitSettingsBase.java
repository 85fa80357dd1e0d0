package com.dravoro.app.SportBracelet.mainInterface.setting;

import android.view.View;
import android.widget.TextView;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.data.entity.UserProfile;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.manager.LengthUnitOptions;
import com.dravoro.app.SportBracelet.manager.WaterUnitOptions;
import com.dravoro.app.SportBracelet.manager.WeightUnitOptions;
import com.dravoro.app.SportBracelet.util.StringKeyValueList;

/**
 * Each row shows the current unit label and opens its own picker dialog when clicked.
 */
public abstract class UnitSettingsBase extends SettingPage {
	View lengthLayout, weightLayout, waterLayout;
	TextView lengthCurrent, weightCurrent, waterCurrent;
	
	/**
	 * Must run before bindListeners and showCurrentUnits, which use the fields set here.
	 */
	protected void bindViews() {
		lengthCurrent = (TextView) findView(R.id.unit_length_set_current);
		weightCurrent = (TextView) findView(R.id.unit_weight_set_current);
		waterCurrent = (TextView) findView(R.id.unit_water_set_current);
		
		lengthLayout = findView(R.id.unit_length_set_laout);
		weightLayout = findView(R.id.unit_weight_set_layout);
		waterLayout = findView(R.id.unit_water_set_laout);
	}
	
	protected void bindListeners() {
		lengthLayout.setOnClickListener(new UnitLengthClickListener(this));
		weightLayout.setOnClickListener(new UnitWeightClickListener(this));
		waterLayout.setOnClickListener(new UnitWaterClickListener(this));
	}
	
	/**
	 * Each profile unit value is used as an index into its options list, so it must lie within
	 * that list. For example, length unit 1 shows the second long label.
	 */
	protected void showCurrentUnits() {
		UserProfile profile = DataManager.getInstance().getUserProfileStore().getEntity();
		StringKeyValueList lengthItems = new LengthUnitOptions().buildLongOptions();
		String labelString = lengthItems.getValueAt(profile.getLengthUnit());
		lengthCurrent.setText(labelString);
		
		StringKeyValueList weightItems = new WeightUnitOptions().buildOptions();
		labelString = weightItems.getValueAt(profile.getWeightUnit());
		weightCurrent.setText(labelString);
		
		StringKeyValueList waterItems = new WaterUnitOptions().buildOptions();
		labelString = waterItems.getValueAt(profile.getWaterUnit());
		waterCurrent.setText(labelString);
	}
}
