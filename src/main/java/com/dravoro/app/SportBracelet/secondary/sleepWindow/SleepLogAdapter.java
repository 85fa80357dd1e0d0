/*
 * Feeds the day's logs to the list view, one row for each entry in the fragment's logs list,
 * showing each as a start - end time range. Rows reuse recycled views and keep their text view in
 * a holder stored as the view's tag.
 */
package com.dravoro.app.SportBracelet.secondary.sleepWindow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.data.model.SleepLogEntry;
import com.dravoro.app.SportBracelet.util.TimeTextFormatter;

import java.util.Calendar;

public class SleepLogAdapter extends BaseAdapter
{
    final SleepLogListFragment fragment;

    protected SleepLogAdapter(SleepLogListFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    /**
     * The end time is derived rather than stored: it is the start plus the sleep time in minutes,
     * so a 22:30 start with 495 minutes reads 22:30 - 06:45.
     */
    private void bindItem(SleepLogViewHolder holder, SleepLogEntry entry)
    {
        Calendar beginCalendar = SBApplication.getCurrentCalendar();
        beginCalendar.setTimeInMillis(entry.getStartTime().getTime());
        Calendar endCalendar = (Calendar) beginCalendar.clone();
        endCalendar.add(Calendar.MINUTE, entry.getSleepTime().intValue());
        String begin = TimeTextFormatter.formatCalendarTime(fragment.getActivity(), beginCalendar);
        String end = TimeTextFormatter.formatCalendarTime(fragment.getActivity(), endCalendar);
        holder.valueView.setText(begin + " - " + end);
    }

    @Override
    public int getCount()
    {
        // Reads the fragment's list live, so a replaced or cleared list shows after
        // notifyDataSetChanged.
        return fragment.logs.size();
    }

    @Override
    public Object getItem(int index)
    {
        return null;
    }

    @Override
    public long getItemId(int index)
    {
        return 0;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent)
    {
        SleepLogViewHolder holder = null;
        // A new row is inflated and its holder is attached as the tag; a recycled row gives its
        // holder back through getTag.
        if (convertView == null)
        {
            convertView = View.inflate(fragment.getActivity(), R.layout.l_sleep_log_list_item, null);
            holder = new SleepLogViewHolder(this);
            holder.valueView = (TextView) convertView.findViewById(R.id.sleep_log_value);
            convertView.setTag(holder);
        } else
        {
            holder = (SleepLogViewHolder) convertView.getTag();
        }
        bindItem(holder, (SleepLogEntry) fragment.logs.get(index));
        return convertView;
    }

}
