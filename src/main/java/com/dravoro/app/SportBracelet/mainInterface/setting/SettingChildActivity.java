/*
 * Hosts one settings page chosen by the SettingChildNextWindow extra: 1 gives the person page, 2
 * the device page and 3 the unit page. Any other value finishes the activity at once. The page
 * sits in a FrameLayout built in code. Its random id is saved in the instance state, so a fragment
 * restored after recreation finds its container again. Back, Up and the options menu are routed
 * through the current page.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.dravoro.app.SportBracelet.AccountSettings;
import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.main.AbsManuControlActivity;
import com.dravoro.app.SportBracelet.main.LuncherActivity;

import java.util.UUID;

public class SettingChildActivity extends AbsManuControlActivity {
	
	/**
	 * Tag used to find the page after recreation; the add in onCreate uses the same tag.
	 */
	private static final String fragmentTag = SettingChildActivity.class.getName() + ".fragment";
	private static final String rootViewIdKey = SettingChildActivity.class.getName() + ".rootViewId";
	
	public static int generateContainerId() {
		return Math.abs(UUID.randomUUID().hashCode());
	}
	
	private int containerId;
	private SettingPage page;

	public void refreshPage() {
		page.refresh();
	}
	
	@Override
	public void onBackPressed() {
		// When the page reports that it should hide the keyboard, back is consumed and the
		// activity stays open.
		if (!page.shouldHideKeyboard()) {
			super.onBackPressed();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (savedInstanceState != null) {
			containerId = savedInstanceState.getInt(rootViewIdKey, 0);
		}
		
		FrameLayout rootView = new FrameLayout(this);
		// A value of 0 means nothing was saved, so a new id is drawn. A restored id is reused, so
		// the restored fragment lands in a view with the same id.
		if (containerId == 0) containerId = generateContainerId();
		rootView.setId(containerId);
		setContentView(rootView);
		
		// A recreated activity keeps the page the fragment manager restored.
		page = (SettingPage) getSupportFragmentManager().findFragmentByTag(fragmentTag);
		if (page == null) {
			int childId = getIntent().getIntExtra("SettingChildNextWindow", -1);
			switch (childId) {
			case 1:
				page = PersonSettingFragment.builder().build();
				break;
			case 2:
				page = DeviceSettingFragment.newInstance().build();
				break;
			case 3:
				page = UnitSettingsFragment.newBuilder().build();
				break;
			default:
				// An unknown or missing extra (default -1) adds no page and skips the action bar
				// setup below.
				finish();
				return;
			}
			
			this.getSupportFragmentManager().beginTransaction()
			.add(containerId, page, fragmentTag)
			.show(page)
			.commit();
		}
		
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(rootViewIdKey, containerId);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (page instanceof PersonSettingFragment) {
			getMenuInflater().inflate(R.menu.logout, menu);
		}
		return true;
	}
	
	/**
	 * On the person page, Up finishes only if checkAndSave returns true, and log out returns to
	 * LuncherActivity. Other pages defer to the superclass.
	 */
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		boolean result = false;
		
		if (page instanceof PersonSettingFragment) {
			switch (item.getItemId()) {
			case android.R.id.home:
				if (((PersonSettingFragment)page).checkAndSave()) {
					finish();
				}
				break;
			case R.id.action_log_out:
				AccountSettings.setLoggedIn(false);
				startActivity(new Intent(this, LuncherActivity.class));
				finish();
				break;
			}
		} else {
			result = super.onMenuItemSelected(featureId, item);
		}
		
		return result;
	}
}
