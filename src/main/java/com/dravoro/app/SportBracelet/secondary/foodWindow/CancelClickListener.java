/*
 * Closes the editor's hosting activity without saving, so the edited record is dropped and no
 * result code is set here.
 */
package com.dravoro.app.SportBracelet.secondary.foodWindow;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	

	final FoodLogEditorFragment fragment;

	CancelClickListener(FoodLogEditorFragment fragment) {
		
		this.fragment = fragment;
		
	}

	@Override
	public void onClick(View v) {
		
		fragment.getActivity().finish();
		
	}

}
