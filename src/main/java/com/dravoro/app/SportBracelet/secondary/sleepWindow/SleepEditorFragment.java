/*
 * Lets the user pick a sleep start and end while keeping the two calendars consistent. The
 * arguments give the initial start and a length in minutes, and a length of zero starts a new log
 * that ends now. Picked times arrive through onTimeSelected, which shifts the start by a day when
 * the span is negative or a day or more, then refreshes the Today/Yesterday label. The Save and
 * Cancel listeners read the shared calendars and finish the host activity.
 */
package com.dravoro.app.SportBracelet.secondary.sleepWindow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.debug.DebugLog;
import com.dravoro.app.SportBracelet.fragment.BaseFragment;
import com.dravoro.app.SportBracelet.util.TimeTextFormatter;

import java.util.Calendar;

import static java.util.Calendar.DATE;
import static java.util.Calendar.DAY_OF_MONTH;
import static java.util.Calendar.HOUR_OF_DAY;
import static java.util.Calendar.MILLISECOND;
import static java.util.Calendar.MINUTE;
import static java.util.Calendar.SECOND;

public class SleepEditorFragment extends BaseFragment
{
    /**
     * SaveLogClickListener reads these directly; setupTimes sets them and only onTimeSelected
     * changes them afterwards.
     */
    Calendar startCalendar;
    Calendar endCalendar;
    private View rootView;
    private EditText startTimeInput;
    private EditText endTimeInput;
    private TextView startLabel;
    private Button saveButton;
    private Button cancelButton;

    private void initViews()
    {
        startTimeInput = (EditText) findView(R.id.editor_sleep_time_picker_start);
        endTimeInput = (EditText) findView(R.id.editor_sleep_time_picker_end);
        startLabel = (TextView) findView(R.id.editor_sleep_label_start);
        saveButton = (Button) findView(R.id.editor_log_in);
        cancelButton = (Button) findView(R.id.editor_cancel);
        setupTimes();
        setupButtons();
    }

    /**
     * Builds both calendars from the arguments and shows them, so it must run after the views are
     * found, as initViews arranges.
     */
    private void setupTimes()
    {
        // The time fields can't take focus, so a tap goes to the click listener instead of
        // starting text entry.
        startTimeInput.setFocusable(false);
        startTimeInput.setFocusableInTouchMode(false);
        startTimeInput.setOnClickListener(new StartTimeClickListener(this));
        endTimeInput.setFocusable(false);
        endTimeInput.setFocusableInTouchMode(false);
        endTimeInput.setOnClickListener(new EndTimeClickListener(this));

        Bundle bundle = getArguments();
        long startTime = bundle.getLong("StartTime", 0);
        startCalendar = SBApplication.getCurrentCalendar();
        startCalendar.setTimeInMillis(startTime);
        long sleepTime = bundle.getLong("SleepTime");
        // A length of 0 marks a new log. Its end is set to now, with MILLISECOND and SECOND
        // cleared so that whole minutes are saved.
        if (sleepTime == 0)
        {
            endCalendar = SBApplication.getCurrentCalendar();
            endCalendar.set(MILLISECOND, 0);
            endCalendar.set(SECOND, 0);
        } else
        {
            // A stored log's end is its start plus its length in minutes: a 23:00 start with 480
            // minutes ends at 07:00.
            endCalendar = (Calendar) startCalendar.clone();
            endCalendar.add(MINUTE, (int) sleepTime);
        }

        startTimeInput.setText(TimeTextFormatter.formatCalendarTime(getActivity(), startCalendar));
        endTimeInput.setText(TimeTextFormatter.formatCalendarTime(getActivity(), endCalendar));
        // An end on a different day of the month from the start marks the start as yesterday.
        if (endCalendar.get(DAY_OF_MONTH) != startCalendar.get(DAY_OF_MONTH))
        {
            startLabel.setText(R.string.yesterday_uppercase);
        }
    }

    private void setupButtons()
    {
        saveButton.setOnClickListener(new SaveLogClickListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));
    }

    /**
     * Type 2 updates the start and any other type updates the end, copying only day, hour and
     * minute. The checks below then adjust the start. With a start of 23:00 and an end picked at
     * 22:00 on the same date, start is after end, so start moves back to the day before, giving a
     * 23-hour span. A span of 24 hours or more moves start forward one day, and equal times push
     * the end one minute later.
     */
    public void onTimeSelected(int type, Calendar calendar)
    {
        if (type == 2)
        {
            startCalendar.set(DATE, calendar.get(DATE));
            startCalendar.set(HOUR_OF_DAY, calendar.get(HOUR_OF_DAY));
            startCalendar.set(MINUTE, calendar.get(MINUTE));
        } else
        {
            endCalendar.set(DAY_OF_MONTH, calendar.get(DAY_OF_MONTH));
            endCalendar.set(HOUR_OF_DAY, calendar.get(HOUR_OF_DAY));
            endCalendar.set(MINUTE, calendar.get(MINUTE));
        }

        long diff = endCalendar.getTimeInMillis() - startCalendar.getTimeInMillis();
        if (diff >= 86400000L)
        {
            startCalendar.add(DAY_OF_MONTH, 1);
        }
        if (startCalendar.equals(endCalendar))
        {
            endCalendar.add(MINUTE, 1);
        }
        if (startCalendar.after(endCalendar))
        {
            startCalendar.add(DAY_OF_MONTH, -1);
        }

        if (endCalendar.get(DAY_OF_MONTH) != startCalendar.get(DAY_OF_MONTH))
        {
            startLabel.setText(R.string.yesterday_uppercase);
        } else
        {
            startLabel.setText(R.string.today_uppercase);
        }
        // Only the edited field is redrawn, and its text comes from the picked calendar.
        if (type == 2)
        {
            startTimeInput.setText(TimeTextFormatter.formatCalendarTime(getActivity(), calendar));
        } else
        {
            endTimeInput.setText(TimeTextFormatter.formatCalendarTime(getActivity(), calendar));
        }
    }

    @Override
    protected View getRootView()
    {
        return rootView;
    }

    @Override
    public boolean shouldHideKeyboard()
    {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Reuses a view returned by BaseFragment when there is one; otherwise it inflates the
        // editor layout.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.f_editor_sleep_log, container, false);
        } else
        {
            ((ViewGroup) rootView.getParent()).removeAllViewsInLayout();
        }
        return rootView;
    }

    @Override
    public void onDestroy()
    {
        DebugLog.logCaller("Destroy");
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        DebugLog.logCaller("Pause");
        super.onPause();
    }

    @Override
    public void onResume()
    {
        DebugLog.logCaller("Resume");
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // The views are wired here because onCreateView has already returned the root by this
        // point.
        initViews();
    }

}
