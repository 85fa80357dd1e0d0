/*
 * UI-thread runnable posted by MainInfoChangeListener for connect-state and sync-over events. It
 * sets the connection icon from the shared BleManager's state and swaps the connecting indicator
 * for the icon once the state settles.
 */
package com.dravoro.app.SportBracelet.mainInterface;

import android.bluetooth.BluetoothProfile;
import android.view.View;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.SBApplication;

class ConnectIconUpdater implements Runnable
{
	final MainInfoChangeListener listener;

	ConnectIconUpdater (final MainInfoChangeListener listener)
	{
		this.listener = listener;
	}

	@Override public void run ()
	{
		// With no manager the icon shows disconnected, but the connecting indicator keeps its
		// current visibility.
		if (SBApplication.getBleManager() == null)
		{
			listener.fragment.connectStateView.setImageResource(R.drawable.disconnect);
		} else if ((SBApplication.getBleManager()).isConnected())
		{
			listener.fragment.connectStateView.setImageResource(R.drawable.connect);
			// When connected, the connecting indicator is hidden and the icon takes its place.
			listener.fragment.rootView.findViewById(R.id.device_connect_connecting).setVisibility(View.INVISIBLE);
			listener.fragment.connectStateView.setVisibility(View.VISIBLE);
		} else
		{
			// While syncing or connecting, nothing changes, so a visible connecting
			// indicator stays up.
			if (!(SBApplication.getBleManager().isSyncing()) && SBApplication.getBleManager().getState() != BluetoothProfile.STATE_CONNECTING)
			{
				// When the manager is neither syncing nor connecting, the page settles on the
				// disconnected icon.
				listener.fragment.connectStateView.setImageResource(R.drawable.disconnect);
				listener.fragment.rootView.findViewById(R.id.device_connect_connecting).setVisibility(View.INVISIBLE);
				listener.fragment.connectStateView.setVisibility(View.VISIBLE);
			}// if
		}//if
	}
}
