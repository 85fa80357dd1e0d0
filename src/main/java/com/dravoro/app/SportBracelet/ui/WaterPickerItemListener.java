/*
 * Handles a unit chosen in WaterPicker's spinner. It reads the amount in mainEditText, converts it
 * from the stored unit code to the newly selected one, and rewrites the field with the formatted
 * result. It then stores the new code in UnitSettings and notifies selectListener.
 */
package com.dravoro.app.SportBracelet.ui;

import android.view.View;
import android.widget.AdapterView;

import com.dravoro.app.SportBracelet.UnitSettings;

import java.text.NumberFormat;
import java.text.ParseException;

class WaterPickerItemListener implements AdapterView.OnItemSelectedListener {
	final WaterPicker picker;

	WaterPickerItemListener(WaterPicker picker) {
		this.picker = picker;
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		// last selected unit code
		String fromCode = UnitSettings.getWaterUnitCode();
		// current selected unit code
		String toCode = picker.getUnitCode(position);
		// amount text
		String amount = picker.mainEditText.getText().toString();
		// amount value
		float value = 0;
		try {
			NumberFormat nf = NumberFormat.getInstance();
			// Default-locale parsing reads a leading number, so "12abc" gives 12. Empty or
			// non-numeric text throws ParseException, which blanks amount and skips the
			// conversion.
			value = nf.parse(amount).floatValue();
		} catch (ParseException e) {
			amount = "";
		}
		if (amount.length() != 0) {
			float converted = picker.convertAmount(value, fromCode, toCode);
			String formatAmount = WaterAmount.format(converted);
			picker.mainEditText.setText(formatAmount);
		}
		// The code is saved only after converting, because fromCode above must still read the
		// previous unit.
		UnitSettings.setUnitCode(picker.getUnitCode(position));

		if (picker.selectListener != null) {
			picker.selectListener.onChanged();
		}
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
	}
}
