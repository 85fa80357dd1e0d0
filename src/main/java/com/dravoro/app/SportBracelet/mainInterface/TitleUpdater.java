/*
 * Runnable posted for "ble_factory_info_refresh" that sets the action bar title to the name stored
 * in AppPrefs; it requires the fragment to be attached and the activity to have an action bar.
 */
package com.dravoro.app.SportBracelet.mainInterface;

import com.dravoro.app.SportBracelet.AppPrefs;

class TitleUpdater implements Runnable
{
	final MainInfoChangeListener listener;

	TitleUpdater (final MainInfoChangeListener listener)
	{
		this.listener = listener;
	}

	@Override public void run ()
	{
			String deviceName = AppPrefs.getTitle();
			listener.fragment.getActivity().getActionBar().setTitle(deviceName);
	}
}
