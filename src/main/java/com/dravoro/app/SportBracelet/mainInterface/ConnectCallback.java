/*
 * BleEnsureEnabled callback made by ConnectClickListener. Once Bluetooth is on, it asks the shared
 * BleManager to reconnect if it is not connected; a failed enable does nothing, and the context
 * comes from the clicked view.
 */
package com.dravoro.app.SportBracelet.mainInterface;

import android.content.Context;
import android.view.View;

import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.BLE.scan.BleEnableListener;

class ConnectCallback implements BleEnableListener
{
	final ConnectClickListener clickListener;
	private final View view;
	ConnectCallback(final ConnectClickListener clickListener, final View view){

		this.clickListener = clickListener;
		this.view = view;
	}
	@Override public void onEnabled ()
	{
		// The manager is null when none is published, for example after MainInfoFragment.onDestroy
		// clears it.
		if ((SBApplication.getBleManager() != null) && !(SBApplication.getBleManager().isConnected()))
		{
			SBApplication.getBleManager().reconnectIfIdle();
		}//if
	}

	@Override public void onEnableFailed ()
	{
	}

	@Override public Context getContext ()
	{
		return view.getContext();
	}
}
