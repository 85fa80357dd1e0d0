/*
 * Edits one activity log. When the view is created, it loads the log by "LogID", or, when the id
 * is -1, builds a new one from the sport named in "ActiveName" and the day in "calendar". It then
 * shows the sport name, favorite star, start time, duration and calories. Start time and duration
 * are not typeable, and tapping them opens pickers whose choices return through onPickerResult.
 * setStartTime and setDurationMinutes write into log and refresh the text, so log is the one state
 * that SaveLogClickListener persists. The star, save and cancel listeners reach into the
 * package-visible log, starIcon and starred fields.
 */
package com.dravoro.app.SportBracelet.secondary.activeWindow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.debug.DebugLog;
import com.dravoro.app.SportBracelet.fragment.BaseFragment;
import com.dravoro.app.SportBracelet.data.model.ActiveItem;
import com.dravoro.app.SportBracelet.data.model.ActiveLog2;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.util.TimeTextFormatter;

import java.util.Calendar;

public class EditorLogFragment extends BaseFragment {
    private View rootView;

    private EditText startTimeInput;
    private EditText durationInput;
    private Button saveButton;
    private Button cancelButton;
    private TextView caloriesView;
    private TextView sportNameView;

    /**
     * The log being edited; picker results, the star listener and the save listener all work on
     * this object.
     */
    ActiveLog2 log;
    ImageView starIcon;
    /**
     * Mirrors the shown star icon, and StarClickListener flips it on each tap.
     */
    boolean starred;

    /**
     * Views are looked up before bindData writes into them, and starred is reset before bindData
     * may set it from the stored favorite flag.
     */
    private void initViews() {
        startTimeInput = (EditText) findView(R.id.editor_active_start_time);
        durationInput = (EditText) findView(R.id.editor_active_duration_time);
        saveButton = (Button) findView(R.id.editor_log_in);
        cancelButton = (Button) findView(R.id.editor_cancel);
        starIcon = (ImageView) findView(R.id.image_star);
        caloriesView = (TextView) findView(R.id.editor_active_calories);
        sportNameView = (TextView) findView(R.id.editor_active_sportname);

        starred = false;

        bindData();

        bindButtons();

        starIcon.setOnClickListener(new StarClickListener(this));
    }

    private void bindData() {
        // Blocking focus keeps the keyboard from opening, so a tap only runs the click listener
        // that opens the picker.
        startTimeInput.setFocusable(false);
        startTimeInput.setFocusableInTouchMode(false);
        startTimeInput.setOnClickListener(new StartTimeClickListener(this));

        durationInput.setFocusable(false);
        durationInput.setFocusableInTouchMode(false);
        durationInput.setOnClickListener(new DurationClickListener(this));

        Bundle b = getArguments();
        long logId = b.getLong("LogID", -1);
        if (logId != -1) {
            log = (ActiveLog2) DataManager.getInstance()
                    .getActiveLogDao()
                    .getById(logId);
        } else {
            // Expects the name to match at least one sport and uses the first match.
            ActiveItem item = (ActiveItem) DataManager.getInstance()
                    .getSportDao()
                    .getSportExactly(b.getString("ActiveName"))
                    .get(0);

            // For a new log, c is set to the day's timestamp and cTo is a copy of it moved to the
            // current hour and minute; for example, a day stamp at 08:00 read at 14:25 gives c at
            // 08:00 and cTo at 14:25 on that same day.
            long calendarTimeStamp = b.getLong("calendar", 0);
            Calendar c = SBApplication.getToday();
            c.setTimeInMillis(calendarTimeStamp);
            Calendar now = SBApplication.getCurrentCalendar();
            Calendar cTo = (Calendar) c.clone();
            cTo.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY));
            cTo.set(Calendar.MINUTE, now.get(Calendar.MINUTE));
            log = new ActiveLog2(null, c.getTime(), cTo.getTime(), 30L, item.getName(), item.getCalories(), SBApplication.getCurrentCalendar().getTime());
        }

        // The star starts filled only when the stored flag for this sport name is set.
        if (SportFavorites.isSportFavorite(log.getSportName())) {
            starIcon.setImageResource(R.drawable.star_choosed);
            starred = true;
        }

        sportNameView.setText(log.getSportName());

        // The stored start Date is turned back into a Calendar because setStartTime takes one.
        Calendar c = SBApplication.getToday();
        c.setTimeInMillis(log.getStartTime().getTime());
        setStartTime(c);

        setDurationMinutes(log.getDuration());
    }

    private void bindButtons() {
        saveButton.setOnClickListener(new SaveLogClickListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));
    }

    /**
     * A picked start time is ignored when null, but the duration branch reads time without a null
     * check. Duration is hour * 60 + minute, so a pick of 1:30 gives 90 minutes, and 0:00 is
     * raised to 1 minute.
     */
    public void onPickerResult(int timeFlag, Calendar time) {
        // 2: start time picked, 3: duration picked
        if (timeFlag == 2 && time != null) {
            setStartTime(time);
        } else if (timeFlag == 3) {
            long hour = time.get(Calendar.HOUR_OF_DAY);
            long minute = time.get(Calendar.MINUTE);
            long len = hour * 60 + minute;
            len = len == 0 ? 1 : len;
            setDurationMinutes(len);
        }
    }

    public void setDurationMinutes(long minute) {
        log.setDuration(minute);
        // calories from the sport's rate and the duration in minutes
        float calories = log.getCaloriePerUnit().intValue() * (minute * 1.0f) / 60f / 1000f;
        caloriesView.setText((int) calories + " " + getResources().getString(R.string.main_ui_calory_name));

        // Hours and minutes are shown only when non-zero: 90 gives "1 hours 30 minutes", 60 gives
        // only the hour part, and 45 gives only the minute part, using the unit strings.
        StringBuffer sb = new StringBuffer();
        long hour = minute / 60;
        long min = minute % 60;
        if (hour != 0) {
            sb.append(hour);
            sb.append(" ");
            sb.append(getResources().getString(R.string.start_sleep_unit_hours));
        }

        if (min != 0) {
            if (sb.length() != 0)
                sb.append(" ");

            sb.append(min);
            sb.append(" ");
            sb.append(getResources().getString(R.string.start_sleep_unit_minutes));
        }
        durationInput.setText(sb.toString());
    }

    public void setStartTime(Calendar time) {
        log.setStartTime(time.getTime());
        startTimeInput.setText(TimeTextFormatter.formatCalendarTime(getActivity(), time));
    }

    @Override
    protected View getRootView() {
        return rootView;
    }

    @Override
    public boolean shouldHideKeyboard() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the base class returns an existing view, its parent's children are cleared so it
        // can be attached again; otherwise the editor layout is inflated.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeAllViewsInLayout();
        } else {
            rootView = inflater.inflate(R.layout.f_editor_active_log, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        DebugLog.logCaller("Destroy");
        super.onDestroy();
    }

    @Override
    public void onPause() {
        DebugLog.logCaller("Pause");
        super.onPause();
    }

    @Override
    public void onResume() {
        DebugLog.logCaller("Resume");
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists because findView looks inside the root view returned by
        // getRootView.
        initViews();
    }
}
