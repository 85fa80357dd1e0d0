/*
 * Holds the state of the alarm being edited and moves it between the widgets and the DAO. loadData
 * fills alarm from the id argument and sets the checkboxes and day selector. The listeners from
 * bindListeners write changes back into alarm. saveAlarm folds in the day mask and repeat flag,
 * then adds or updates the record.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting.alarmsetting;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.data.model.AlarmClockRecord;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.mainInterface.setting.SettingPage;
import com.dravoro.app.SportBracelet.ui.WeekDaySelectionView;
import com.dravoro.app.SportBracelet.util.TimeTextFormatter;

import java.util.Calendar;

public abstract  class AlarmOneBaseFragment extends SettingPage
{
	CheckBox enabledCheckBox;
	CheckBox repeatCheckBox;
	TextView timeText;
	LinearLayout repeatLayout;
	WeekDaySelectionView  weekDaySelector;
	AlarmClockRecord alarm;
	
	/**
	 * Stores the new hour and minute and redraws the label; AlarmOneSettingActivity.loadAlarm
	 * calls this.
	 */
	public void applyTime(long time) {
		setTime(time);
		refreshTimeText();
	}

	public void saveAlarm(){
		int dayMask = weekDaySelector.getStatusSet();
		// repeating alarms carry the 0x80 flag in the day mask
		if(alarm.getIsRepeat()){
			dayMask = dayMask | 0x80;
		}
			
		alarm.setDayOfWeek(dayMask);
		// Re-running setTime on the stored time moves it to its next future occurrence, so an
		// alarm saved after its time has passed today lands on tomorrow.
		setTime(alarm.getAlarmTime().getTime());
		
		if(alarm.getId() == null){
			// A null id marks a record that was never stored, such as the one loadData creates for
			// the 65535 marker, so it is added rather than saved.
			DataManager.getInstance().getAlarmDao().add(alarm);
		}else DataManager.getInstance().getAlarmDao().save(alarm);
	}
	
	/**
	 * Only hour and minute are taken from the given time; the date, seconds and milliseconds come
	 * from now. Example: at 14:00 a time of 09:30 gives today 09:30, which is before now, so the
	 * result is tomorrow 09:30. A time of 16:15 stays today.
	 */
	public void setTime(long timeInMillis)
	{
		Calendar date = Calendar.getInstance();
		date.setTimeInMillis(timeInMillis);
		Calendar alarmDate = Calendar.getInstance();
		alarmDate.set(Calendar.HOUR_OF_DAY, date.get(Calendar.HOUR_OF_DAY));
		alarmDate.set(Calendar.MINUTE, date.get(Calendar.MINUTE));
		
		// a time already passed today moves to tomorrow
		if (alarmDate.before(Calendar.getInstance()))
			alarmDate.add(Calendar.DATE, 1);
		alarm.setAlarmTime(alarmDate.getTime());
	}

    protected void bindListeners()
    {
        enabledCheckBox.setOnCheckedChangeListener(new EnabledSwitchListener(this));
        repeatCheckBox.setOnCheckedChangeListener(new RepeatToggleListener(this));
        timeText.setOnClickListener(new TimePickerClickListener(this));
    }
	
	protected void loadData(){
		// The id comes from the "LogID" argument that AlarmOneFragmentBuilder.setAlarmId writes.
		long alarmId = getArguments().getLong("LogID");
		if(alarmId == 65535L){
			Calendar calendar = Calendar.getInstance();
			alarm = new AlarmClockRecord(null, Boolean.valueOf(false), Integer.valueOf(0), calendar.getTime(), Integer.valueOf(1),
					Integer.valueOf(0), SBApplication.getCurrentCalendar().getTime());
		}else{
			alarm= DataManager.getInstance().getAlarmDao().getById(alarmId);
		}
		// Status 1 means enabled; EnabledSwitchListener writes 1 or 2.
		enabledCheckBox.setChecked(alarm.getStatus().intValue() == 1);
		repeatCheckBox.setChecked(alarm.getIsRepeat());
		weekDaySelector.setDaysFromMask(alarm.getDayOfWeek());
	}

	protected void refreshTimeText()
	{
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(alarm.getAlarmTime());
		// Reduces the time to minutes since midnight for the formatter; for example 07:45 gives
		// 7*60+45 = 465.
		long minute = 60 * calendar.get(Calendar.HOUR_OF_DAY);
		minute += calendar.get(Calendar.MINUTE);
		String timeString = TimeTextFormatter.formatMinutes(getActivity(), minute);
		timeText.setText(timeString);
		return;
	}
}
