/*
 * Opens SleepTimePickerFragment on the sleep editor's end time when the end-time view is tapped.
 */
package com.dravoro.app.SportBracelet.secondary.sleepWindow;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

/**
 * Opens the time picker on the end time; flag 3 brings the pick back to
 * SleepEditorFragment.onTimeSelected.
 */
class EndTimeClickListener implements View.OnClickListener
{
    final SleepEditorFragment fragment;

    EndTimeClickListener(SleepEditorFragment fragment)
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
        // endCalendar is read at click time, so the picker opens on its current value.
        SleepTimePickerFragment.newBuilder()
                .setTimeFlag(3)
                .setTime(fragment.endCalendar)
                .build()
                .show(transaction, SleepTimePickerFragment.TAG);
    }
}
