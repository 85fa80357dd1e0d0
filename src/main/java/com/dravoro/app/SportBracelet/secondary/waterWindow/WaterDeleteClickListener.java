/*
 * Asks for confirmation before deleting a water log row. The row index comes from the delete
 * button's tag, which WaterLogAdapter.getView sets on each bind. The positive button runs a
 * WaterDeleteConfirmListener holding that index, and the negative button just closes the dialog.
 */
package com.dravoro.app.SportBracelet.secondary.waterWindow;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.dravoro.app.SportBracelet.R;

class WaterDeleteClickListener implements View.OnClickListener {
	final WaterFragmentBase fragment;

	WaterDeleteClickListener(WaterFragmentBase fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The tag is read at click time, so the index is that of the row as last bound.
		int position = (Integer) v.getTag();
		
		DialogInterface.OnClickListener click = new WaterDeleteConfirmListener(this, position);
		
		Context context = v.getContext();
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.dialog_water_delete_title)
				.setMessage(R.string.dialog_water_delete_message)
				.setPositiveButton(R.string.dialog_yes, click)
				.setNegativeButton(R.string.dialog_no, null).show();
	}
}
