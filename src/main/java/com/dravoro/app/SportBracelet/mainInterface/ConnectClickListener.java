package com.dravoro.app.SportBracelet.mainInterface;

import android.view.View;

import com.dravoro.app.SportBracelet.BLE.scan.BleEnsureEnabled;

/**
 * Tap handler for the connect icon. A new callback bound to the tapped view is made on each click.
 */
class ConnectClickListener implements View.OnClickListener
{
	final MainInfoFragment fragment;
	ConnectClickListener (final MainInfoFragment fragment)
	{
		this.fragment = fragment;
	}
	@Override public void onClick (final View view)
	{
		// Make sure BLE is enabled; the callback does the reconnect.
		BleEnsureEnabled.ensureEnabled(new ConnectCallback(this, view));


	}

}
