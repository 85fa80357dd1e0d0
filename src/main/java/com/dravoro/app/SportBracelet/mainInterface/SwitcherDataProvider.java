package com.dravoro.app.SportBracelet.mainInterface;

import java.util.ArrayList;
import java.util.Calendar;

import com.dravoro.app.SportBracelet.metric.DistanceMetric;
import com.dravoro.app.SportBracelet.metric.Metric;
import com.dravoro.app.SportBracelet.ui.DataSource;

/**
 * Supplies the per-step values for one item's chart.
 */
class SwitcherDataProvider implements DataSource
{
	final ContentHelper owner;

	SwitcherDataProvider (final ContentHelper owner)
	{
		this.owner = owner;
	}

	/**
	 * The range is inclusive. startDay is advanced in place and ends past endDay, so a caller that
	 * needs it again must pass a copy. Distance items give Doubles; other items give ints,
	 * truncated.
	 */
	@Override
	public ArrayList getRecords(final int itemIndex, final int statType, final Calendar startDay, final Calendar endDay)
	{
		//check time span
		int stepField =Calendar.MONTH; //use this type of time
		// Step size: type 1 steps by hour, 2 by day, 3 by month.
		switch (statType)
		{
			case 1:
				stepField = Calendar.HOUR; //use this type of time
				break;
			case 3:
				stepField = Calendar.MONTH; //use this type of time
				break;
			case 2:
				stepField = Calendar.DAY_OF_MONTH; //use this type of time
				break;
			default:
				stepField = 0; //any other stat type steps by Calendar.ERA
		}//switch

		ArrayList dataResult;
		if (owner.items.get(itemIndex) instanceof DistanceMetric)
		{
			dataResult = new ArrayList<Double>();
		}
		else
		{
			dataResult = new ArrayList<Integer>();
		}



		// Example: a day from 00:00 to 23:00 gives a leading 0 plus 24 hourly values, 25 in all. A
		// seven-day range by day gives 7 values.
		if(stepField == Calendar.HOUR) { //only in the day timespan, hour will be used as the value source
			if (owner.items.get(itemIndex) instanceof DistanceMetric)
			{
				((ArrayList<Double>) dataResult).add(0.0); //add one first, for the bar drawer
			}
			else
			{
				((ArrayList<Integer>) dataResult).add(0); //add one first, for the bar drawer
			}
		}
		while(!startDay.after(endDay)) { //one record for each step up to the end day
			if (owner.items.get(itemIndex) instanceof DistanceMetric)
				((ArrayList<Double>) dataResult).add(((Metric) owner.items.get(itemIndex)).getDayValue(statType,startDay));
			else
				((ArrayList<Integer>) dataResult).add((int)((Metric) owner.items.get(itemIndex)).getDayValue(statType,startDay));
			startDay.add(stepField, 1);
		}
		return dataResult;
	}

	@Override
	public Calendar getSelectedDate ()
	{
		return owner.adapter.getDate();
	}
}
