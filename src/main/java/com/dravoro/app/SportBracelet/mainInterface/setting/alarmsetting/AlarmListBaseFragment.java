/*
 * Base for the alarm list screen. setupList wires the adapter and click listener to listView.
 * refreshList reloads the non-empty alarms from the DAO and swaps between the list and the empty
 * view. A result code of 10 from the editor triggers a reload and sets dataChanged.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting.alarmsetting;

import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.dravoro.app.SportBracelet.fragment.BaseFragment;
import com.dravoro.app.SportBracelet.data.manager.DataManager;

import java.util.ArrayList;
import java.util.List;

public abstract class AlarmListBaseFragment extends BaseFragment{
	protected ListView listView;
	protected View emptyView;
	protected boolean dataChanged = false;
	List alarms =  new ArrayList();
	
	/**
	 * listView and emptyView must be assigned before this runs, because refreshList reads the
	 * adapter and toggles both views.
	 */
	protected void setupList()
	{
		listView.setAdapter(new AlarmListAdapter(this));
		listView.setOnItemClickListener(new AlarmItemClickListener(this));
		refreshList();
		return;
	}
	
	public void refreshList()
	{
		alarms = DataManager.getInstance().getAlarmDao().getAllWithoutEmpty();
		((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
		if (alarms.size() != 0) {
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
		return;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only result 10, which the editor sets after a save or a delete, counts as a change. Any
		// other result leaves the list and dataChanged as they are.
		if (resultCode != 10)
			return;
		
		refreshList();
		this.dataChanged = true;
		return;
	}
}
