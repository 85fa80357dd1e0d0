/*
 * Lets the user pick a time zone from every ID the JVM knows and highlights the profile's current
 * zone. A pick is saved to the user profile and the settings are marked as changed.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.dravoro.app.SportBracelet.SyncSettings;
import com.dravoro.app.SportBracelet.data.model.UserProfile;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.main.SettingActivity;

import java.util.Calendar;
import java.util.TimeZone;

public class TimeZoneFragment extends SettingOptionDialog
{
	public final static String TAG = TimeZoneFragment.class.getSimpleName();
	
	public TimeZoneFragment()
	{
	}
	
	public static DefaultSettingDialogFactory create()
	{
		return new DefaultSettingDialogFactory();
	}
	
	@Override
	public int getSelectedIndex()
	{
		int i = 0;
		
		UserProfile profile = DataManager.getInstance().getUserProfileDao().getEntity();
		String tz = UserProfile.getTimeZoneId(profile);
		for (i = 0; i < getOptions().length; i ++)
		{
			if (tz.equals(getOptions()[i]))
				break;
		}
		
		// no matching id, fall back to matching the current offset
		if (i == getOptions().length)
		{
			tz = UserProfile.getTimeZoneOffset(profile);
			for (i = 0; i < getOptions().length; i ++)
			{
				TimeZone zone = TimeZone.getTimeZone(getOptions()[i]);
				// Offsets are compared as millisecond strings at the current instant, such as
				// "3600000" for a zone one hour ahead of UTC at that moment, so summer time
				// counts. The first matching zone wins.
				if (tz.equals(String.valueOf(zone.getOffset(Calendar.getInstance().getTimeInMillis()))))
					break;
			}
		}
		
		// If neither pass finds a match, the result equals the option count, one past the last
		// index.
		return i;
	}
	
	@Override
	public void onOptionSelected(AdapterView parent, View view, int position, long id)
	{
		UserProfile profile = DataManager.getInstance().getUserProfileDao().getEntity();
        profile.setTimeZone(UserProfile.toTimeZoneCode(getOptions()[position]));
		DataManager.getInstance().getUserProfileDao().save(profile);
		SyncSettings.setSettingsChanged(true);
		
		// The hosting activity must be a SettingActivity, because the following line casts it in
		// order to refresh the settings screen.
		dismiss();
		((SettingActivity)getActivity()).refreshSettings();
		return;
	}
	
	@Override
	public String[] getOptions()
	{
		return TimeZone.getAvailableIDs();
	}
}
