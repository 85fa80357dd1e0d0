/*
 * Opens SleepTimePickerFragment on the sleep editor's start time when the start-time view is
 * tapped.
 */
package com.dravoro.app.SportBracelet.secondary.sleepWindow;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

/**
 * Opens the time picker on the start time; flag 2 brings the pick back to
 * SleepEditorFragment.onTimeSelected.
 */
class StartTimeClickListener implements View.OnClickListener
{
    final SleepEditorFragment fragment;

    StartTimeClickListener(SleepEditorFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        // The tapped view's context must be a FragmentActivity, since the transaction comes from
        // its support fragment manager.
        FragmentTransaction transaction = ((FragmentActivity) view.getContext()).getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // startCalendar is read at click time, so the picker opens on its current value.
        SleepTimePickerFragment.newBuilder()
                .setTimeFlag(2)
                .setTime(fragment.startCalendar)
                .build()
                .show(transaction, SleepTimePickerFragment.TAG);
    }
}
