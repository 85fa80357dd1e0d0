/*
 * Routes property events to MainInfoFragment. "ActivityRefresh" is handled on the calling thread:
 * re_UserInfo refreshes the profile views, and re_MainList, re_SleepStatistic and re_Statistic
 * each redraw the pager. The four Bluetooth event names instead post a ConnectStateUpdater,
 * TitleUpdater or ConnectIconUpdater to the UI thread, and they are dropped while the fragment has
 * no activity.
 */
package com.dravoro.app.SportBracelet.mainInterface;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class MainInfoChangeListener implements PropertyChangeListener
{
	final MainInfoFragment fragment;

	MainInfoChangeListener (final MainInfoFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void propertyChange (final PropertyChangeEvent event)
	{
		if (event.getPropertyName().equals("ActivityRefresh"))
		{
			// For this event the new value must be a non-null String, or the cast or the equals
			// calls fail.
			String option = (String) event.getNewValue();
			if (option.equals("re_UserInfo"))
			{
				fragment.refreshUserInfo();
			}
			if (option.equals("re_MainList"))
			{
				// The redraw is skipped until both the pager and its adapter exist.
				if (fragment.viewPager != null && fragment.viewPager.getAdapter() != null)
					fragment.viewPager.getAdapter().notifyDataSetChanged();
			}
			if (option.equals("re_SleepStatistic"))
			{
				if (fragment.viewPager != null && fragment.viewPager.getAdapter() != null)
					fragment.viewPager.getAdapter().notifyDataSetChanged();
			}
			if (option.equals("re_Statistic"))
			{
				if (fragment.viewPager != null && fragment.viewPager.getAdapter() != null)
					fragment.viewPager.getAdapter().notifyDataSetChanged();
			}
		}

		if (event.getPropertyName().equals("ble_connection"))
		{

			final String option = (String) event.getNewValue();
			// getActivity returns null once the fragment is detached, and then nothing is posted.
			if (fragment.getActivity() != null)
			{

				Runnable updateConnectedState = new ConnectStateUpdater(this, option);
				fragment.getActivity().runOnUiThread(updateConnectedState);
			}
		}//if
		if (event.getPropertyName().equals("ble_factory_info_refresh"))
		{
			if (fragment.getActivity() != null)
			{
				Runnable updateTitle = new TitleUpdater(this);
				fragment.getActivity().runOnUiThread(updateTitle);
			}
		}//if
		if ((event.getPropertyName().equals("ble_connect_state")) || (event.getPropertyName().equals("ble_sync_over")))
		{
			if (fragment.getActivity() != null)
			{
				Runnable updateConnectIcon = new ConnectIconUpdater(this);
				fragment.getActivity().runOnUiThread(updateConnectIcon);
			}
		}//if

	}
}
