/*
 * Seven day checkboxes, labelled from the calendar's first day of the week, with the checked days
 * kept as Calendar DAY_OF_WEEK values. Day sets convert to and from a bitmask in which bit ix
 * stands for the ix-th box. ensureInitialized creates the calendar and formatter and binds the
 * boxes, and it must run before any other method, because the calendar and the boxes start unset.
 * The Locale.US calendar makes Sunday the first box.
 */
package com.dravoro.app.SportBracelet.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.dravoro.app.SportBracelet.R;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

public class WeekDaySelectionView extends LinearLayout implements
		CompoundButton.OnCheckedChangeListener {
	private static final int[] checkBoxIds = { R.id.chk_day_1, R.id.chk_day_2, R.id.chk_day_3,
			R.id.chk_day_4, R.id.chk_day_5, R.id.chk_day_6, R.id.chk_day_7 };

	private Calendar calendar;
	private CheckBox[] dayCheckBoxes = new CheckBox[7];
	private WeekdayFormat dateFormatter;
	/**
	 * Holds boxed DAY_OF_WEEK integers, 1 for Sunday through 7 for Saturday, sorted by the
	 * TreeSet.
	 */
	private Set checkedDays = new TreeSet(); // 1-7

	public WeekDaySelectionView(Context context) {
		super(context);
	}

	public WeekDaySelectionView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WeekDaySelectionView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	private int indexOfButton(CompoundButton checkBox) {
		for (int ix = 0; ix < dayCheckBoxes.length; ix++) {
			if (checkBox == dayCheckBoxes[ix])
				return ix;
		}

		return -1;
	}

	/**
	 * Example: with Sunday (1) first, index 2 gives Tuesday (3). This moves the shared calendar
	 * date.
	 */
	private int getDayOfWeekAt(int index) {
		calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
		calendar.add(Calendar.DAY_OF_WEEK, index);
		return calendar.get(Calendar.DAY_OF_WEEK);
	}

	private void bindCheckBoxes() {
		// Each pass moves one day forward, so box ix shows the day ix places after the first day.
		calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());

		for (int ix = 0; ix < dayCheckBoxes.length; ix++) {
			dayCheckBoxes[ix] = (CheckBox) findViewById(checkBoxIds[ix]);

			dayCheckBoxes[ix]
					.setText(dateFormatter.format(calendar.getTime()));
			dayCheckBoxes[ix].setChecked(checkedDays.contains(calendar
					.get(Calendar.DAY_OF_WEEK)));
			// On a rebind the listener is already attached, so setChecked calls onCheckedChanged,
			// which adds or removes the same day and keeps the set in step.
			dayCheckBoxes[ix].setOnCheckedChangeListener(this);
			calendar.add(Calendar.DAY_OF_WEEK, 1);
		}
	}

	protected void ensureInitialized() {
		if (calendar == null) {
			calendar = new GregorianCalendar(Locale.US);
		}

		if (dateFormatter == null) {
			dateFormatter = new WeekdayFormat(getContext());
		}

		bindCheckBoxes();
	}

	/**
	 * 按位掩码设置选中的星期，第 ix 位对应一周的第 ix 天
	 */
	public void setDaysFromMask(int mask) {
		// 把掩码的每一位转换为星期几，保存到这个set里面去
		checkedDays.clear();
		for (int ix = 0; ix < 7; ix++) {
			// Example: mask 5 (binary 101) sets bits 0 and 2, giving Sunday (1) and Tuesday (3).
			if (((mask >> ix) & 1) == 1) {
				checkedDays.add(getDayOfWeekAt(ix));
			}
		}
		bindCheckBoxes();
	}

	public Set getCheckedSet() {
		// Returns a copy, so callers cannot change the internal set.
		return new TreeSet(checkedDays);
	}

	/**
	 * Inverse of setDaysFromMask, built only from the checkbox states. Example: only the first and
	 * third boxes checked gives 5.
	 */
	public int getStatusSet() { // 每个勾选框对应掩码中的一位
		calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
		int daysMask = 0;
		for (int ix = 0, bitIx = 0; ix < dayCheckBoxes.length; ix++, bitIx++) {
			if (dayCheckBoxes[ix].isChecked()) {
				daysMask |= (1 << bitIx);
			} else {
				daysMask &= ~(1 << bitIx);
			}
		}
		return daysMask;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		int index = indexOfButton(buttonView);

		// Buttons that are not among the seven boxes give -1 and are ignored.
		if (index >= 0) {
			if (!isChecked) {
				checkedDays.remove(getDayOfWeekAt(index));
			} else {

				checkedDays.add(getDayOfWeekAt(index));
			}
		}
	}
}
