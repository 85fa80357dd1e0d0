/*
 * Opens the single-alarm editor for a tapped row of the alarm list. It passes the id of the record
 * at that row, so the editor loads that alarm.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting.alarmsetting;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dravoro.app.SportBracelet.data.model.AlarmClockRecord;

class AlarmItemClickListener implements AdapterView.OnItemClickListener 
{
	final AlarmListBaseFragment fragment;
	
	AlarmItemClickListener(AlarmListBaseFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		Intent intent = new Intent(fragment.getActivity(), AlarmOneSettingActivity.class);
		intent.putExtra("ALARM_NUMBER", ((AlarmClockRecord)fragment.alarms.get(position)).getId());
		// Starting from the activity sends the editor's result to the hosting activity's
		// onActivityResult. AlarmMainSettingActivity forwards that result on to the list fragment.
		fragment.getActivity().startActivityForResult(intent, 0);
		return;
	}
}
