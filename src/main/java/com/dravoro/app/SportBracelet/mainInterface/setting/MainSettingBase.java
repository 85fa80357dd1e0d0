/*
 * Base for the main settings list. It holds the view holders for the person, device, unit, reset
 * and logout rows plus the list of row views, and it fills the person and unit rows from the
 * stored user profile. initAdapters must run before refresh or any row binding, because both
 * dereference the holders it creates.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting;

import android.widget.ListView;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.fragment.BaseFragment;
import com.dravoro.app.SportBracelet.data.model.UserProfile;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.helper.HomeCardManager;
import com.dravoro.app.SportBracelet.mainInterface.setting.dialog.RegionSettingDialog;

import java.beans.PropertyChangeListener;
import java.util.List;

public abstract class MainSettingBase extends BaseFragment
{
	protected ListView listView;
	protected List items;
	protected PersonInfoViewHolder personInfo;
	protected DeviceInfoViewHolder deviceInfo;
	protected LogoutDialogListener logOut;
	/**
	 * Forwards every notifier event it is registered for to deviceInfo, together with the current
	 * activity.
	 */
	protected PropertyChangeListener propertyListener = new MainSettingPropertyListener(this);
	protected ResetDialogListener setNewDevice;
	protected UnitSettingsViewHolder unitSettings;

	protected void initAdapters()
	{
		personInfo = new PersonInfoViewHolder();
		deviceInfo = new DeviceInfoViewHolder();
		setNewDevice = new ResetDialogListener();
		unitSettings = new UnitSettingsViewHolder();
		logOut = new LogoutDialogListener();
	}

	public void refresh()
	{
		refreshPersonInfo();
		deviceInfo.refreshSyncInfo();
		refreshUnitInfo();
	}

	public void refreshPersonInfo()
	{

		UserProfile user = DataManager.getInstance().getUserProfileDao().getEntity();
		// A gender code of "1" selects the male avatar, and every other value selects the female
		// one.
		if (DataManager.getInstance().getUserProfileDao().getEntity().getGender().equals("1"))
		{
			personInfo.headportView.setImageResource(R.drawable.head_male);
		}
		else
		{
			personInfo.headportView.setImageResource(R.drawable.head_female);
		}

		personInfo.nameView.setText(user.getName());

		// Height, birthday and weight come as preformatted text from HomeCardManager, not from the
		// profile read above.
		personInfo.heightView.setText(HomeCardManager.getInstance().getHeightText());
		personInfo.birthdayView.setText(HomeCardManager.getInstance().getDateText());
		personInfo.weightView.setText(HomeCardManager.getInstance().getWeightText());

	}

	public void refreshUnitInfo(){
		UserProfile user = DataManager.getInstance().getUserProfileDao().getEntity();
		unitSettings.timeZoneView.setText(UserProfile.getTimeZoneText(user));

		String foodLocal = user.getFoodLocal();

		// a one-character code is an index into the region options
		if (foodLocal.length() == 1) {
            // Only a code that parses to 1 picks options[1]. Any other single character, numeric
            // or not, falls back to options[0], because a parse failure leaves index at 0. For
            // example, "1" shows options[1], while "3" or "x" shows options[0]. Longer codes are
            // shown as stored.
            int index=0;
            try {
                if(Integer.valueOf(foodLocal) == 1)
                {
                    index = Integer.valueOf(foodLocal);
                }
            } catch (Exception e) {
            }
			foodLocal = RegionSettingDialog.options[index];
        }
        unitSettings.foodLocalView.setText(foodLocal);
	}
}
