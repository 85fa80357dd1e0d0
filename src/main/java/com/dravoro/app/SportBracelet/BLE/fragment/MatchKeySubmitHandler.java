/*
 * Handles the submit button and the end of the stage-two animations. A click with valid input
 * sends the four fields to the device as one match key, marks the write so handleConnectState
 * recognises the answer, and shows the wait dialog. When the exit animation ends, it either
 * returns a result to the caller or moves LuncherActivity on to the user info fragment.
 */
package com.dravoro.app.SportBracelet.BLE.fragment;

import android.bluetooth.BluetoothGattCharacteristic;
import android.view.View;
import android.view.animation.Animation;

import com.dravoro.app.SportBracelet.BLE.gatt.GattUuids;
import com.dravoro.app.SportBracelet.BLE.packet.ConnectStatePacket;
import com.dravoro.app.SportBracelet.main.LuncherActivity;
import com.dravoro.app.SportBracelet.util.AnimationListenerAdapter;

class MatchKeySubmitHandler extends AnimationListenerAdapter
        implements View.OnClickListener {
    final MatchKeyFragmentBase fragment;
    private View clickedView;

    MatchKeySubmitHandler(MatchKeyFragmentBase fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Requires fragment arguments; the isSecondMatch flag chooses between setting a result
        // code and finishing, or continuing in LuncherActivity.
        if (this.fragment.getArguments().getBoolean("isSecondMatch")) {
            this.fragment.getActivity().setResult(8193);
            this.fragment.getActivity().finish();
        } else {
            ((LuncherActivity) this.fragment.getActivity()).showUserInfoFragment();
        }
        if (this.clickedView != null) {
            this.clickedView = null;
        }
    }

    @Override
    public void onClick(View v) {
        this.clickedView = v;
        if (this.fragment.checkInput()) {
            StringBuffer keyBuffer = new StringBuffer().append(this.fragment.firstEdit.getText().toString())
                    .append(this.fragment.secondEdit.getText().toString())
                    .append(this.fragment.thirdEdit.getText().toString())
                    .append(this.fragment.fourthEdit.getText().toString());
            // The fields are joined in order and parsed as a long; for example, 12, 34, 56 and 78
            // give 12345678.
            this.fragment.matchKey = Long.valueOf(keyBuffer.toString());
            ConnectStatePacket packet = new ConnectStatePacket();
            byte[] dataValue = packet.encodeValue(this.fragment.matchKey);
            BluetoothGattCharacteristic writeChar = this.fragment.gattService.getCharacteristic(GattUuids.getWriteCharacteristicUuid());
            this.fragment.bleService.writeCharacteristic(writeChar, dataValue);
            // The value -1 tells handleConnectState to treat the next command-0 status as the
            // answer to this key.
            this.fragment.writeState = -1;
            this.fragment.showWaitDialog();
        }
    }
}
