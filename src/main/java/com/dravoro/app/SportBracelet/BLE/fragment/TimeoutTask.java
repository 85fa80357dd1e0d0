package com.dravoro.app.SportBracelet.BLE.fragment;

import java.util.TimerTask;

/**
 * Runs on the Timer's own thread, not the UI thread; presses back on the host activity.
 */
class TimeoutTask extends TimerTask {
    final MatchKeyFragmentBase fragment;

    TimeoutTask(MatchKeyFragmentBase fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.getActivity().onBackPressed();
    }

}
