/*
 * UI-thread runnable for a "ble_connection" event. A start-sync action replaces the icon with the
 * connecting indicator; any other action shows the icon with the connected or disconnected image
 * taken from the shared BleManager.
 */
package com.dravoro.app.SportBracelet.mainInterface;

import android.view.View;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.SBApplication;

class ConnectStateUpdater implements Runnable
{
	final MainInfoChangeListener listener;
	private final String action;

	ConnectStateUpdater (final MainInfoChangeListener listener, final String option)
	{

		this.listener = listener;
		action = option;
	}

	@Override public void run ()
	{
		View connectView = listener.fragment.rootView.findViewById(R.id.device_connect_connecting);
		// The views are reset to icon-visible first, so both branches start from the same state.
		connectView.setVisibility(View.INVISIBLE);

		listener.fragment.connectStateView.setVisibility(View.VISIBLE);

		if (action.equals("ble_connection_start_sync"))
		{
			listener.fragment.connectStateView.setVisibility(View.INVISIBLE);
			connectView.setVisibility(View.VISIBLE);
		} else
		{
			// Without a manager the icon keeps whatever image it had before.
			if (SBApplication.getBleManager() != null)
			{
				if (SBApplication.getBleManager().isConnected())
				{
					listener.fragment.connectStateView.setImageResource(R.drawable.connect);
				} else
					listener.fragment.connectStateView.setImageResource(R.drawable.disconnect);
			}//if
		}
	}
}
