/*
 * Opens a picker for the log's start time, seeded with the log's current start time. Flag 2 tells
 * EditorLogFragment.onPickerResult to apply the choice through setStartTime.
 */
package com.dravoro.app.SportBracelet.secondary.activeWindow;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dravoro.app.SportBracelet.secondary.sleepWindow.SleepTimePickerFragment;

class StartTimeClickListener implements View.OnClickListener {

    final EditorLogFragment editor;

    StartTimeClickListener(EditorLogFragment editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        // Assumes the clicked view's context is a FragmentActivity.
        FragmentTransaction transaction = ((FragmentActivity) v.getContext()).getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        StartTimePickerFragment
                .builder()
                .setTime(editor.log.getStartTime())
                .setTimeFlag(2)
                .build()
                .show(transaction, SleepTimePickerFragment.TAG);
    }
}
