/*
 * Shared state and view refresh for a water log screen. Subclasses fill date, logs and the views,
 * and the listeners change logs in place before calling refresh. Each entry's amount is stored as
 * ten times its value and divided by ten for display. refresh fires an "ActivityRefresh" change
 * when a property notifier exists, notifies the list adapter, and redraws the consumed text and
 * the water man level.
 */
package com.dravoro.app.SportBracelet.secondary.waterWindow;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.UnitSettings;
import com.dravoro.app.SportBracelet.fragment.BaseFragment;
import com.dravoro.app.SportBracelet.data.model.WaterLogEntry;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.ui.WaterAmount;
import com.dravoro.app.SportBracelet.ui.WaterMan;
import com.dravoro.app.SportBracelet.ui.WaterPicker;
import com.dravoro.app.SportBracelet.ui.WaterQuickAddSelector;

import java.util.Calendar;
import java.util.List;

public abstract class WaterFragmentBase extends BaseFragment {
	WaterMan waterMan;

	WaterPicker waterPicker;

	WaterQuickAddSelector quickAddSelector;

	ListView logListView;

	TextView consumedText;
	
	/**
	 * The day whose entries are shown and saved; listeners pass it to the water log manager.
	 */
	Calendar date;
	/**
	 * Raw list of WaterLogEntry shared with the adapter and listeners; it must accept add, remove
	 * and clear.
	 */
	List logs;
	Button addButton;
	
	/**
	 * Integer division per entry drops the tenths: entries 2505 and 2505 add 250 + 250 = 500, not
	 * 501. With a goal of 2000 the level is 500 / 2000 = 0.25, and no upper clamp is applied.
	 */
	private void updateWaterMan() {
		long ammount = 0;
		for (WaterLogEntry e: (List<WaterLogEntry>)logs) {
			ammount += e.getAmount() / 10;
		}
		long goalAmount = DataManager.getInstance().getGoalDao().getEntity().getWaterVolumes();
		waterMan.setWaterLevel(ammount * 1.0 / goalAmount);
	}
	protected void updateConsumedText() {
		String string = getString(R.string.waterlog_consumed_today);
		long totalAmount = 0;
		for (WaterLogEntry e : (List<WaterLogEntry>) logs) {
			totalAmount += e.getAmount();
		}
		
		// The integer resource must equal the offset at which the amount text starts in the
		// formatted template, because the spans use this fixed offset rather than searching the
		// text.
		int start = Integer.valueOf(getResources().getString(
				R.string.waterlog_waterstring_start));
		
		// The stored total is divided by 10 in float, so 2505 becomes 250.5 before WaterAmount
		// applies the unit code.
		WaterAmount standardAmount = WaterAmount.fromCode(totalAmount * 1.0F / 10,
				UnitSettings.getWaterUnitCode());
		
		
		string = String.format(string,
				standardAmount.toString());

		SpannableStringBuilder style = new SpannableStringBuilder(string);
		
		StyleSpan bss = new StyleSpan(Typeface.BOLD);
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources()
				.getColor(R.color.water_text_color));
		
		// Bold and colour cover exactly the amount text; with start 15 and a six-character amount
		// they cover offsets 15 to 21.
		style.setSpan(bss, start, start + standardAmount.toString().length(),
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		style.setSpan(colorSpan, start,
				start + standardAmount.toString().length(),
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		
		
		consumedText.setText(style);
}

	public void refresh() {
		// Without a notifier only this screen's views are updated.
		if (SBApplication.getPropertyNotifier() != null) {
			SBApplication.getPropertyNotifier().fireObjectChange(
					"ActivityRefresh",
					null, "re_MainList");
		}
		
		// The list's adapter must be a BaseAdapter, or this cast throws.
		BaseAdapter adapter = (BaseAdapter) logListView.getAdapter();
		adapter.notifyDataSetChanged();
		updateConsumedText();
		updateWaterMan();
	}
	
	
}
