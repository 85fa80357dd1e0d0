/*
 * Hosts the main screen. onCreate initialises DataRepository, places a MainInfoFragment in a
 * generated FrameLayout (or keeps the one the fragment manager restored) and creates a
 * PropertyNotifier that it registers on SBApplication. onResume and onPause fire an ActivityActive
 * change on that notifier, and onDestroy releases and unregisters it. The options menu's show-all
 * item resets HomeCardManager and is visible only while the stored card order is below a fixed
 * bound.
 */
package com.dravoro.app.SportBracelet.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.dravoro.app.SportBracelet.AppPrefs;
import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.helper.HomeCardManager;
import com.dravoro.app.SportBracelet.data.repo.DataRepository;
import com.dravoro.app.SportBracelet.mainInterface.MainInfoFragment;
import com.dravoro.app.SportBracelet.util.PropertyNotifier;

import java.util.UUID;

/**
 * 主界面管理者
 * 
 * @see SettingActivity 设置界面管理者
 */
public class MainActivity extends AbsManuControlActivity 
{

	private static final String fragmentTag = MainActivity.class.getName() + ".fragment";
	private static final String rootViewIdKey = MainActivity.class.getName() + ".rootViewId";
	/**
	 * Hosted page, set in onCreate; onActivityResult forwards to it.
	 */
	private Fragment mainFragment;
	private int containerId;
	/**
	 * Created in each onCreate and shared through SBApplication; getTracker returns this same
	 * instance.
	 */
	PropertyNotifier propertyNotifier;

	/**
	 * Container id from the absolute value of a random UUID's hash, used only when none was saved.
	 */
	public static int generateViewId()
	{
	    return Math.abs(UUID.randomUUID().hashCode());
	}
	
	public PropertyNotifier getTracker()
	{
		return propertyNotifier;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// Every activity result goes to the main page, whatever its requestCode.
		mainFragment.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		DataRepository.init();
		if (savedInstanceState != null) 
		{
			// Reusing the saved id lets the restored main page find its container after
			// recreation.
			containerId = savedInstanceState.getInt(rootViewIdKey, 0);
		}
		FrameLayout frameLayout = new FrameLayout(this);
		if (containerId == 0) 
		{
			containerId = generateViewId();
		}
		frameLayout.setId(containerId);
		setContentView(frameLayout);

		// A recreated activity keeps the main fragment the fragment manager restored.
		mainFragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
		if (mainFragment == null)
		{
			mainFragment = MainInfoFragment.newBuilder().build();
			getSupportFragmentManager().beginTransaction().add(containerId, mainFragment, fragmentTag).show(mainFragment).commit();
		}
		
		// A new notifier replaces whatever SBApplication held before.
		propertyNotifier = new PropertyNotifier();		
		SBApplication.setPropertyNotifier(propertyNotifier);
		
		AppPrefs.setKey(-1);
		getActionBar().setTitle(AppPrefs.getTitle());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
        getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		// The notifier is released and then removed from SBApplication, so later lookups through
		// the application get null instead of this activity's notifier.
		propertyNotifier.release();
		SBApplication.setPropertyNotifier(null);
		clearState();
	}

	private void clearState() 
	{

	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_showing_all:
			// After the reset the item still goes on to super.onMenuItemSelected.
			HomeCardManager.getInstance().reset();
			break;
		default:
			break;
		}
		return super.onMenuItemSelected(featureId, item);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Reports ActivityActive going from true to false; onResume fires the reverse pair.
		propertyNotifier.fireBooleanChange("ActivityActive", true, false);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		MenuItem item = menu.findItem(R.id.action_showing_all);
		// Show-all, which resets HomeCardManager, is offered only while getCardOrder() is below
		// this bound.
		if (AppPrefs.getCardOrder() < 123456789L) {
			item.setVisible(true);
		} else {
			item.setVisible(false);
		}
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		propertyNotifier.fireBooleanChange("ActivityActive", false, true);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) 
	{
		super.onSaveInstanceState(outState);
		outState.putInt(rootViewIdKey, containerId);
	}
}
