/*
 * A row of four tabs that picks the range of a chart shown in a separate ViewSwitcher. bind stores
 * the data source and item, makes sure the switcher holds a LineView at index 0 and a
 * SleepStatisticView at index 1, and draws. refresh works out the start and end calendars and axis
 * labels for the selected tab and asks the data source for values of that range type. When a sleep
 * log has been set, the day tab shows the sleep chart instead. setFocusView switches tabs and
 * redraws. The tab index is used to look up both TAB_LABELS and RANGE_TYPES.
 */
package com.dravoro.app.SportBracelet.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.data.model.SleepLogEntry;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The day / week / month / year tabs above a chart. The chart sits in the given ViewSwitcher: a
 * LineView of the data source's values over the chosen range, or, for the day of a sleep log, the
 * SleepStatisticView of that night.
 */
public class StatisticSwitcher extends LinearLayout {

	/** The data sources' range types: 1 steps by hour, 2 by day, 3 by month. */
	private static final int[] RANGE_TYPES = { 1, 2, 2, 3 };

	/**
	 * The label order must match the cases in refresh and the order of RANGE_TYPES.
	 */
	private static final int[] TAB_LABELS = { R.string.statistic_day, R.string.statistic_week,
			R.string.statistic_month, R.string.statistic_year };

	private final TextView[] tabs = new TextView[TAB_LABELS.length];
	private int selectedTab;

	private int itemIndex;
	private DataSource dataSource;
	private ViewSwitcher chartSwitcher;
	private LineView lineView;
	private SleepStatisticView sleepView;

	/**
	 * These fields are set by setSleepLog and cleared by reset.
	 */
	private boolean sleepMode;
	private SleepLogEntry sleepEntry;
	private List sleepRecords;

	public StatisticSwitcher(Context context) {
		this(context, null);
	}

	public StatisticSwitcher(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		int padding = DensityUtil.dip2px(context, 8);
		for (int i = 0; i < tabs.length; i++) {
			TextView tab = new TextView(context);
			tab.setText(TAB_LABELS[i]);
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(padding, padding, padding, padding);
			// Clicks are handled through SwitcherClickListener, which is given this switcher.
			tab.setOnClickListener(new SwitcherClickListener(this));
			// Zero width with weight 1 gives the four tabs equal widths.
			addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			tabs[i] = tab;
		}
		// Tab 0, the day tab, starts out selected.
		markSelectedTab();
	}

	/**
	 * Binds the switcher to item itemIndex of the data source and draws the chart into
	 * chartSwitcher; with animate the charts fade when the tab changes.
	 */
	public void bind(int itemIndex, DataSource dataSource, ViewSwitcher chartSwitcher, boolean animate) {
		this.itemIndex = itemIndex;
		this.dataSource = dataSource;
		this.chartSwitcher = chartSwitcher;
		// The first bind creates both charts. Later binds cast the existing children, so the
		// switcher must hold exactly these two views in this order.
		if (chartSwitcher.getChildCount() == 0) {
			lineView = new LineView(getContext());
			sleepView = new SleepStatisticView(getContext());
			chartSwitcher.addView(lineView);
			chartSwitcher.addView(sleepView);
		} else {
			lineView = (LineView) chartSwitcher.getChildAt(0);
			sleepView = (SleepStatisticView) chartSwitcher.getChildAt(1);
		}
		if (animate) {
			chartSwitcher.setInAnimation(getContext(), android.R.anim.fade_in);
			chartSwitcher.setOutAnimation(getContext(), android.R.anim.fade_out);
		} else {
			chartSwitcher.setInAnimation(null);
			chartSwitcher.setOutAnimation(null);
		}
		refresh();
	}

	/**
	 * Reads the values of the selected range again and redraws the chart.
	 */
	public void refresh() {
		// Before bind there is nothing to draw.
		if (dataSource == null) {
			return;
		}
		// Only the day tab has range type 1, so the sleep chart never replaces the week, month or
		// year charts.
		if (sleepMode && RANGE_TYPES[selectedTab] == 1) {
			sleepView.reset();
			sleepView.setData(sleepEntry, sleepRecords);
			sleepView.invalidate();
			showChart(1);
			return;
		}

		// Cloned so the data source's selected date is not moved.
		Calendar start = (Calendar) dataSource.getSelectedDate().clone();
		setTimeToDaily(start);
		Calendar end = (Calendar) start.clone();
		ArrayList labels = new ArrayList();
		switch (selectedTab) {
		case 0:
			// The data sources put a zero before the 24 hourly values.
			end.set(Calendar.HOUR_OF_DAY, 23);
			// This gives 25 labels, 0 to 24, one for each value the day's data holds.
			for (int hour = 0; hour <= 24; hour++) {
				labels.add(String.valueOf(hour));
			}
			break;
		case 1:
			// The week is the seven days that end on the selected day: the 10th gives the 4th to
			// the 10th.
			start.add(Calendar.DATE, -6);
			break;
		case 2:
			start.set(Calendar.DATE, 1);
			// getActualMaximum gives that month's length, from 28 to 31 days.
			end.set(Calendar.DATE, end.getActualMaximum(Calendar.DATE));
			break;
		default:
			start.set(Calendar.DAY_OF_YEAR, 1);
			end.setTime(start.getTime());
			// Start is January 1, so end becomes December 1 of the same year and the loop below
			// stops after twelve months.
			end.set(Calendar.MONTH, Calendar.DECEMBER);
			break;
		}
		if (labels.isEmpty()) {
			Calendar day = (Calendar) start.clone();
			int field = RANGE_TYPES[selectedTab] == 3 ? Calendar.MONTH : Calendar.DATE;
			while (!day.after(end)) {
				// Calendar.MONTH counts from 0, hence the +1 so the labels read 1 to 12. Week
				// labels are days of the month and can wrap, for example 29, 30, 1.
				labels.add(String.valueOf(field == Calendar.MONTH ? day.get(field) + 1 : day.get(field)));
				day.add(field, 1);
			}
		}

		ArrayList values = dataSource.getRecords(itemIndex, RANGE_TYPES[selectedTab], start, end);
		// Resetting first clears the old data before the new labels and values are set.
		lineView.reset();
		lineView.setBottomTextList(labels);
		lineView.setDataList(values);
		showChart(0);
	}

	/**
	 * Forgets the sleep log and clears both charts.
	 */
	public void reset() {
		sleepMode = false;
		sleepEntry = null;
		sleepRecords = null;
		// Clearing the charts does not redraw them. Drawing again needs refresh or bind.
		restartAnimation();
	}

	/**
	 * Clears the charts, so the next data grows in from the bottom again.
	 */
	public void restartAnimation() {
		if (lineView != null) {
			lineView.reset();
		}
		if (sleepView != null) {
			sleepView.reset();
		}
	}

	/**
	 * The day tab then shows this night's sleep segments instead of hourly values.
	 */
	public void setSleepLog(SleepLogEntry entry, List records) {
		// Nothing is redrawn here, so refresh or bind must follow for the sleep chart to appear.
		sleepMode = true;
		sleepEntry = entry;
		sleepRecords = records;
	}

	public void setFocusView(TextView view) {
		// A view that is not one of the tabs leaves the selection unchanged, but the chart is
		// still redrawn.
		for (int i = 0; i < tabs.length; i++) {
			if (tabs[i] == view) {
				selectedTab = i;
			}
		}
		markSelectedTab();
		refresh();
	}

	/**
	 * Sets the calendar to 00:00:00.000 of its day.
	 */
	public static void setTimeToDaily(Calendar calendar) {
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
	}

	private void showChart(int index) {
		// Skipping an unchanged index avoids replaying the fade animation on every refresh.
		if (chartSwitcher.getDisplayedChild() != index) {
			chartSwitcher.setDisplayedChild(index);
		}
	}

	private void markSelectedTab() {
		for (int i = 0; i < tabs.length; i++) {
			// The selected tab is shown in bold and marked selected, so state-based backgrounds
			// can highlight it.
			tabs[i].setTypeface(null, i == selectedTab ? Typeface.BOLD : Typeface.NORMAL);
			tabs[i].setSelected(i == selectedTab);
		}
	}
}
