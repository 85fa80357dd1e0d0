/*
 * Hosts the food log editor fragment inside a FrameLayout built in code. The frame's id is saved
 * across recreation, so a restored fragment reattaches to a view with the same id. A new fragment
 * is made only when none is found by tag, and it gets the LogID, FoodName and calendar extras as
 * arguments. Delete from the options menu goes through a confirmation dialog to
 * DeleteLogClickListener.
 */
package com.dravoro.app.SportBracelet.secondary.foodWindow;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.dravoro.app.SportBracelet.R;

import java.util.UUID;

public class EditorFoodLogActivity extends FragmentActivity {

	/**
	 * Tag used to find the editor fragment again after the activity is recreated.
	 */
	private static final String FRAGMENT_TAG = EditorFoodLogActivity.class
			.getName() + ".fragment";
	
	private static final String ROOT_VIEW_ID_KEY = EditorFoodLogActivity.class
			.getName()
			+ ".rootViewId";

	FoodLogEditorFragment fragment;

	private int rootViewId;

	/**
	 * Derives the frame id from a random UUID's hash code, made non-negative by Math.abs.
	 */
	static public int generateViewId() {

		return Math.abs(UUID.randomUUID().hashCode());

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		if (savedInstanceState != null) {

			// 0 marks that no id was saved, and a fresh one is generated below.
			rootViewId = savedInstanceState.getInt(ROOT_VIEW_ID_KEY, 0);

		}

		FrameLayout view = new FrameLayout(this);

		if (rootViewId == 0) {

			rootViewId = generateViewId();

		}

		view.setId(rootViewId);

		setContentView(view);

		// A recreated activity keeps the editor the fragment manager restored.
		fragment = (FoodLogEditorFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);

		if (fragment == null) {

			Bundle arg = new Bundle();
				Intent it = getIntent();
				// A missing LogID passes through as -1, which the fragment reads as a new log.
				arg.putLong("LogID", it.getLongExtra("LogID", -1));
				arg.putString("FoodName", it.getStringExtra("FoodName"));
			
				arg.putLong("calendar", it.getLongExtra("calendar", 0));
				
			fragment = new FoodLogEditorFragment();
			fragment.setArguments(arg);

			getSupportFragmentManager().beginTransaction()
				.add(rootViewId, fragment, FRAGMENT_TAG)
				.show(fragment).commit();

		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);

		outState.putInt(ROOT_VIEW_ID_KEY, rootViewId);

	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		Intent it = getIntent();
		
		// Only an existing log (no food name passed) can be deleted.
		if (it.getStringExtra("FoodName") == null) {
			
			MenuInflater mi = getMenuInflater();
			mi.inflate(R.menu.deletelog, menu);
			
		}
		
		return true;
		
	}
	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		
		switch (item.getItemId()) {
		
		case R.id.delete_log : 
			DialogInterface.OnClickListener l = new DeleteLogClickListener(this);
			new AlertDialog.Builder(this)
				.setTitle(R.string.dialog_water_delete_title)
				.setMessage(R.string.dialog_water_delete_message)
				.setPositiveButton(R.string.dialog_yes, l)
				.setNegativeButton(R.string.dialog_no, null)
				.show();
			break;
			
		}
		
		// The delete case still falls through to the superclass handler.
		return super.onMenuItemSelected(featureId, item);
		
	}

}
