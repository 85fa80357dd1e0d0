package com.dravoro.app.SportBracelet.BLE.fragment;

import android.app.Activity;

import java.util.TimerTask;

/**
 * Runs on the Timer's own thread, so it presses back on the host activity through its UI thread.
 */
class TimeoutTask extends TimerTask {
    final MatchKeyFragmentBase fragment;

    TimeoutTask(MatchKeyFragmentBase fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        final Activity activity = this.fragment.getActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.onBackPressed();
            }
        });
    }

}
