/*
 * Returns the edited log to the list with result code 1 and closes the editor.
 */
package com.dravoro.app.SportBracelet.secondary.sleepWindow;

import android.content.Intent;
import android.view.View;

class SaveLogClickListener implements View.OnClickListener
{
    final SleepEditorFragment fragment;

    SaveLogClickListener(SleepEditorFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent();
        long startTime = fragment.startCalendar.getTimeInMillis();
        // The length is in whole minutes, with any remainder cut off: 22:30 to 06:45 the next day
        // is 29,700,000 ms / 60000 = 495.
        long sleepTime = (fragment.endCalendar.getTimeInMillis() - fragment.startCalendar.getTimeInMillis()) / 60000L;
        intent.putExtra("StartTime", startTime);
        intent.putExtra("SleepTime", sleepTime);
        // Echoes the ItemNumber from the arguments, which is -1 for a new log.
        intent.putExtra("ItemNumber", fragment.getArguments().getInt("ItemNumber"));
        fragment.getActivity().setResult(1, intent);
        fragment.getActivity().finish();
    }
}
