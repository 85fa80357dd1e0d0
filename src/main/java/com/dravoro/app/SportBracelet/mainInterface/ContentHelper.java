/*
 * Builds the expanded content row for each card. It inflates or reuses the child layout and binds
 * its StatisticSwitcher to a chart switcher and to a SwitcherDataProvider that reads records from
 * items. setItems must run before getChildView because it creates the provider; the adapter calls
 * it in its constructor.
 */
package com.dravoro.app.SportBracelet.mainInterface;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.ui.StatisticSwitcher;

import java.util.List;

class ContentHelper
{
	final MainInfoListAdapter adapter;
	List items;
	private SwitcherDataProvider dataProvider;

	public ContentHelper (MainInfoListAdapter adapter)
	{
		this.adapter = adapter;
	}


	public View getChildView (int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			LayoutInflater mInflater = (LayoutInflater) parent.getContext().
					getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.item_main_info_sportlist_child, parent, false);
		}//if

		//procedures to get the view, and bind the chart here.
		StatisticSwitcher childView = (StatisticSwitcher) convertView.findViewById(R.id.statistic_switcher);
		ViewSwitcher chartSwitcher = (ViewSwitcher) convertView.findViewById(R.id.statistic_Switchee);
		// The animation restarts before bind on every call, including calls for reused rows.
		childView.restartAnimation();
		childView.bind(position, dataProvider, chartSwitcher, true);

		return convertView;
	}

	public void setItems (List things)
	{
		items = things;
		// The provider reads owner.items when asked, so it sees whatever list the most recent
		// setItems call stored.
		dataProvider = new SwitcherDataProvider(this);
	}
}
