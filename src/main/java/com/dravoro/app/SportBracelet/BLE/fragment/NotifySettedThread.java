/*
 * After a 200 ms pause on its own thread, it broadcasts ACTION_GATT_NOTIFITION_SETTED; the base
 * class starts it on each battery-read broadcast, and the broadcast leads to the probe write.
 */
package com.dravoro.app.SportBracelet.BLE.fragment;

import android.content.Intent;

import com.dravoro.app.SportBracelet.BLE.service.BluetoothLeService;

class NotifySettedThread extends Thread {
    final MatchKeyFragmentBase fragment;

    NotifySettedThread(MatchKeyFragmentBase fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            sleep(200L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(BluetoothLeService.ACTION_GATT_NOTIFITION_SETTED);
        this.fragment.getActivity().sendBroadcast(intent);
    }
}
