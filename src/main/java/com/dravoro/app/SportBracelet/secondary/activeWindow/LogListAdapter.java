/*
 * Lists the fragment's logs by reading fragment.logs on every call, so a list replaced by
 * reloadLogs appears after notifyDataSetChanged. Each row shows the sport name and the duration as
 * hours and minutes. getItem returns null and getItemId returns 0, so callers such as
 * LogItemClickListener index fragment.logs by position. Rows are recycled through a LogItemHolder
 * kept as each view's tag.
 */
package com.dravoro.app.SportBracelet.secondary.activeWindow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.data.model.ActiveLog2;

public class LogListAdapter extends BaseAdapter {
    final BaseLogFragment fragment;

    protected LogListAdapter(BaseLogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The duration is split into whole hours and leftover minutes, and only non-zero parts are
     * shown: 135 gives "2 hours 15 minutes", 45 gives only the minutes, and 0 leaves the text
     * empty.
     */
    private void bindLogItem(LogItemHolder holder, ActiveLog2 log) {
        holder.nameView.setText(log.getSportName());

        StringBuffer sb = new StringBuffer();
        int hour = log.getDuration().intValue() / 60;
        int minute = log.getDuration().intValue() % 60;
        if (hour != 0) {
            sb.append(hour);
            sb.append(" ");
            sb.append(fragment.getResources().getString(R.string.start_sleep_unit_hours));
        }

        if (minute != 0) {
            if (sb.length() != 0)
                sb.append(" ");

            sb.append(minute);
            sb.append(" ");
            sb.append(fragment.getResources().getString(R.string.start_sleep_unit_minutes));
        }
        holder.timeView.setText(sb.toString());
    }

    @Override
    public int getCount() {
        return fragment.logs.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LogItemHolder holder;
        // The row layout is inflated once per new view and its lookups are kept in the holder; a
        // recycled view just hands back its holder.
        if (convertView == null) {
            convertView = View.inflate(fragment.getActivity(), R.layout.l_active_log_list_item, null);
            holder = new LogItemHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.active_log_name);
            holder.timeView = (TextView) convertView.findViewById(R.id.active_log_time);
            convertView.setTag(holder);
        } else {
            holder = (LogItemHolder) convertView.getTag();
        }
        // The position indexes the shared list directly and is cast to ActiveLog2.
        bindLogItem(holder, (ActiveLog2) fragment.logs.get(position));

        return convertView;
    }
}
