/*
 * Creates MainInfoFragment instances; the same arguments Bundle, to which this class adds no
 * values, is passed to every fragment it builds.
 */
package com.dravoro.app.SportBracelet.mainInterface;

import android.os.Bundle;

public class FragmentBuilder
{
	private Bundle arguments;

	public MainPagerFragment build ()
	{
		final MainInfoFragment pagerFragment = new MainInfoFragment();
		pagerFragment.setArguments(arguments);
		return pagerFragment;
	}

	FragmentBuilder ()
	{
		arguments = new Bundle();
	}

}
