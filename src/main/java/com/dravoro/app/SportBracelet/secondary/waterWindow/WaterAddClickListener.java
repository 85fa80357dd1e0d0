/*
 * Adds the amount typed in the water picker to the fragment's day log. It parses the text with the
 * default locale's NumberFormat and passes it through waterPicker.convertAmount with the current
 * unit code and "0". If the day's total would pass 99999, it shows a warning dialog and stops.
 * Otherwise it appends an entry stored as ten times the amount, saves the whole list through the
 * water log manager, refreshes the fragment and clears the field.
 */
package com.dravoro.app.SportBracelet.secondary.waterWindow;

import android.app.AlertDialog;
import android.view.View;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.UnitSettings;
import com.dravoro.app.SportBracelet.data.model.WaterLogEntry;
import com.dravoro.app.SportBracelet.data.manager.DataManager;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.List;

public class WaterAddClickListener implements View.OnClickListener {
	final WaterFragmentBase fragment;

	protected WaterAddClickListener(WaterFragmentBase fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		String toUnit = UnitSettings.getWaterUnitCode();
		String textAmmount = fragment.waterPicker.getMainEditText().getText().toString();
		// Empty input is ignored without any message.
		if (textAmmount.length() == 0) {
			return;
		}
		
		float ammount;
		try {
			// Unparsable text returns silently; NumberFormat.parse reads a leading number, so
			// "12abc" gives 12.
			ammount = NumberFormat.getInstance().parse(textAmmount).floatValue();
		} catch (ParseException e) {
			return;
		}
		
		ammount = fragment.waterPicker.convertAmount(ammount, toUnit, "0");
		
		long totalAmount = 0;
		for (WaterLogEntry e : (List<WaterLogEntry>) fragment.logs) {
			totalAmount += e.getAmount();
		}
		// Stored amounts are ten times the value, so the total is divided by 10 before adding. For
		// example, a stored total of 999000 (99900.0) plus 150 gives 100050, which is over 99999
		// and shows the warning.
		if (totalAmount * 1.0F / 10 + ammount > 99999) {
			AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
			builder.setTitle(R.string.dialog_water_log_warning_title).setMessage(R.string.dialog_water_log_warning_message).setPositiveButton(R.string.dialog_yes, null).show();
			return;
		}
		
		
		// ammount × 10 is truncated toward zero, so 250.37 becomes 2503.7 and is stored as 2503.
		// The entry carries the fragment's day and the current time.
		WaterLogEntry entry = new WaterLogEntry(null, fragment.date.getTime(), Long.valueOf(Float
										.valueOf(ammount * 10).longValue()),
								SBApplication.getCurrentCalendar().getTime());
		fragment.logs.add(entry);
		DataManager.getInstance().getWaterLogManager().saveLogList(fragment.date, fragment.logs);
		fragment.refresh();
		// The field is cleared only after a successful save.
		fragment.waterPicker.getMainEditText().setText("");
	}

}
