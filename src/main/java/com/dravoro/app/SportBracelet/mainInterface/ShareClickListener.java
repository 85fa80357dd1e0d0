/*
 * Opens the share panel for the host activity with silent off, no preset platform and no screen
 * capture.
 */
package com.dravoro.app.SportBracelet.mainInterface;

import android.view.View;

class ShareClickListener implements View.OnClickListener
{
	final MainInfoFragment fragment;

	ShareClickListener (final MainInfoFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override public void onClick (final View view)
	{
		ShareHelper.showShareDialog(fragment.getActivity(), false, null, false);
	}
}
