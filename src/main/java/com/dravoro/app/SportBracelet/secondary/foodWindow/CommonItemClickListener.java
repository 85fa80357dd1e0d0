/*
 * Handles taps on the common-items list of FindUsingInfoActivity. The activity's flag decides the
 * item type and the target editor: 1 opens the food editor with FoodName, anything else opens the
 * activity editor with ActiveName. Both branches forward the screen's calendar extra and start the
 * editor for a result with request code 1.
 */
package com.dravoro.app.SportBracelet.secondary.foodWindow;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dravoro.app.SportBracelet.data.model.ActiveItem;
import com.dravoro.app.SportBracelet.data.model.FoodItem;
import com.dravoro.app.SportBracelet.secondary.activeWindow.EditorActiveLogActivity;

/**
 * Opens the food editor or the activity editor for a tapped entry in the common list.
 */
class CommonItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * Read at tap time, so changes to its flag or commonItems take effect on the next tap.
	 */
	final FindUsingInfoActivity activity;

	CommonItemClickListener(FindUsingInfoActivity activity) {
		
		this.activity = activity;
		
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
		
		if (activity.flag == 1) {

			Intent i = new Intent(activity, EditorFoodLogActivity.class);
			
			// The position indexes commonItems directly, so it must match the adapter's order.
			String name = ((FoodItem) activity.commonItems.get(position)).getName();
			
			i.putExtra("FoodName", name);
			// The calendar extra is passed on as is, or as 0 when this screen got none.
			long time = activity.getIntent().getLongExtra("calendar", 0);
			i.putExtra("calendar", time);
			
			// Request code 1; a result of 19 then closes FindUsingInfoActivity in
			// onActivityResult.
			activity.startActivityForResult(i, 1);

		} else {

			Intent i = new Intent(activity, EditorActiveLogActivity.class);
			
			// With any flag other than 1, the common list holds ActiveItem entries.
			String name = ((ActiveItem) activity.commonItems.get(position)).getName();

			i.putExtra("ActiveName", name);
			long time = activity.getIntent().getLongExtra("calendar", 0);
			i.putExtra("calendar", time);
			
			activity.startActivityForResult(i, 1);

		}
		
	}

}
