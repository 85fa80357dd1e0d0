/*
 * Hosts one MainSettingBase page in a generated FrameLayout, reusing the page the fragment manager
 * restores under its tag. It keeps the container id across recreation so that page finds its
 * container. refreshSettings and onActivityResult both forward to the page, and the action bar
 * shows an up arrow.
 */
package com.dravoro.app.SportBracelet.main;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.dravoro.app.SportBracelet.mainInterface.setting.MainSettingBase;
import com.dravoro.app.SportBracelet.mainInterface.setting.MainSettingFragment;

import java.util.UUID;

/**
 * 快速访问更多的手环设置项
 */
public class SettingActivity extends AbsManuControlActivity
{

	private static final String fragmentTag = SettingActivity.class.getName() + ".fragment";
	private static final String rootViewIdKey = SettingActivity.class.getName() + ".rootViewId";

	/**
	 * Set in onCreate, so refreshSettings and onActivityResult depend on onCreate having run.
	 */
	private MainSettingBase settingsFragment;

	private int containerId;

	public static int generateViewId()
	{
		return Math.abs(UUID.randomUUID().hashCode());
	}

	public void refreshSettings()
	{
		settingsFragment.refresh();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Every result goes to the settings page, whatever its requestCode.
		settingsFragment.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		if (savedInstanceState != null)
		{
			// A saved id is reused so the restored settings page reattaches to a view with its
			// original id.
			containerId = savedInstanceState.getInt(rootViewIdKey, 0);
		}
		FrameLayout frameLayout = new FrameLayout(this);
		if (containerId == 0)
		{
			containerId = generateViewId();
		}
		frameLayout.setId(containerId);
		setContentView(frameLayout);

		// A recreated activity keeps the settings fragment the fragment manager restored.
		settingsFragment = (MainSettingBase) getSupportFragmentManager().findFragmentByTag(fragmentTag);
		if (settingsFragment == null)
		{
			settingsFragment = MainSettingFragment.newInstance().build();
			getSupportFragmentManager().beginTransaction().add(containerId, settingsFragment, fragmentTag).show(settingsFragment).commit();
		}
		getActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putInt(rootViewIdKey, containerId);
	}

}
