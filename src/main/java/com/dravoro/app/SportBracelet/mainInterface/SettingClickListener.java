/*
 * Opens SettingActivity from the fragment's host activity with request code 0, so the result is
 * delivered to the activity's onActivityResult.
 */
package com.dravoro.app.SportBracelet.mainInterface;

import android.content.Intent;
import android.view.View;

import com.dravoro.app.SportBracelet.main.SettingActivity;

class SettingClickListener implements View.OnClickListener
{
	final MainInfoFragment fragment;

	SettingClickListener (final MainInfoFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override public void onClick (final View view)
	{
		Intent i = new Intent(fragment.getActivity(), SettingActivity.class);
		fragment.getActivity().startActivityForResult(i, 0);
	}
}
