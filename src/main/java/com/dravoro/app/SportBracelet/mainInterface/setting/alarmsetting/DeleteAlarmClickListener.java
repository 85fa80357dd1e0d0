/*
 * Handles the confirm button of the delete dialog. It reports result 10, removes the stored alarm
 * unless the id is the new-alarm marker 65535, and closes the editor.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting.alarmsetting;

import android.content.DialogInterface;

import com.dravoro.app.SportBracelet.data.manager.DataManager;

class DeleteAlarmClickListener implements DialogInterface.OnClickListener{
	final AlarmOneSettingActivity activity;
	
	DeleteAlarmClickListener (AlarmOneSettingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which){
		activity.setResult(10);
		long alarmId = activity.getIntent().getLongExtra("ALARM_NUMBER", 65535L);
		if (alarmId != 65535L)
				DataManager.getInstance().getAlarmDao().delete(alarmId);
		activity.finish();
	}
}
