/*
 * Feeds the fragment's shared alarms list to the ListView. The list is read afresh on every call,
 * so after refreshList reassigns it and calls notifyDataSetChanged, the new records show.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting.alarmsetting;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dravoro.app.SportBracelet.data.model.AlarmClockRecord;
import com.dravoro.app.SportBracelet.ui.AlarmItem;

class AlarmListAdapter extends BaseAdapter
{
	final AlarmListBaseFragment fragment;
	
	AlarmListAdapter(AlarmListBaseFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public int getCount()
	{
		// A null list counts as empty and gives zero rows.
		if (fragment.alarms == null)
			return 0;
		
		return fragment.alarms.size();
	}
	
	@Override
	public Object getItem(int position)
	{
		return null;
	}
	
	@Override
	public long getItemId(int position)
	{
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Recycled rows are cast straight to AlarmItem, so every row this adapter hands out must
		// be an AlarmItem.
		AlarmItem alarmItem = (AlarmItem) convertView;
		if (alarmItem == null)
			alarmItem = AlarmItem.create(fragment.getActivity());
		alarmItem.setAlarm((AlarmClockRecord) fragment.alarms.get(position));
		return alarmItem;
	}
}
