/*
 * Opens a time picker for choosing the log's duration, presented as an hour and minute of a day.
 * The duration in minutes is added to the calendar from SBApplication.getToday(), and the picker
 * shows that calendar's hour and minute. Flag 3 tells EditorLogFragment.onPickerResult to convert
 * the picked hour and minute back into minutes.
 */
package com.dravoro.app.SportBracelet.secondary.activeWindow;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.secondary.sleepWindow.SleepTimePickerFragment;

import java.util.Calendar;

class DurationClickListener implements View.OnClickListener {

    final EditorLogFragment editor;

    DurationClickListener(EditorLogFragment editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        // Assumes the clicked view's context is a FragmentActivity, which supplies the support
        // fragment manager.
        FragmentTransaction transaction = ((FragmentActivity) v.getContext()).getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

        Calendar c = SBApplication.getToday();
        c.add(Calendar.MINUTE, editor.log.getDuration().intValue());
        TimePickerFragment.newBuilder()
                .setTimeFlag(3)
                .setTime(c)
                .build()
                .show(transaction, SleepTimePickerFragment.TAG);
    }
}
