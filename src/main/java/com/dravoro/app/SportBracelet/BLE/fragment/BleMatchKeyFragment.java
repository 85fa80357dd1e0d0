/*
 * Concrete match-key screen: it builds the views, then reaches a BLE service either through the
 * application's shared BleManager or by binding its own through ServiceCallback. Connection
 * requests pass through the Bluetooth enable check and a scan. Scan results are posted to this
 * fragment's handler, where ConnectSuccessRunnable connects to the found device and
 * ConnectFailRunnable offers a retry. A BluetoothLeReceiver created with this fragment is
 * registered between onResume and onPause, and onDestroy tears down whichever connection path
 * initViews chose.
 */
package com.dravoro.app.SportBracelet.BLE.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.BLE.scan.BleScanner;
import com.dravoro.app.SportBracelet.BLE.scan.ScanCallback;
import com.dravoro.app.SportBracelet.BLE.service.BleManager;
import com.dravoro.app.SportBracelet.BLE.service.BluetoothLeReceiver;
import com.dravoro.app.SportBracelet.debug.DebugLog;

public class BleMatchKeyFragment extends MatchKeyFragmentBase implements
        ScanCallback {
    private View rootView;
    /**
     * Bound to the looper of the thread that constructs the fragment; scan results are posted
     * through it so dialogs and connect calls run on that thread.
     */
    private Handler handler = new Handler();


    public static FragmentArgsBuilder newArgsBuilder() {
        return new FragmentArgsBuilder();
    }

    private void initViews() {
        this.hintView = ((TextView) findView(R.id.set_matchkey_hint));
        this.firstEdit = ((EditText) findView(R.id.set_matchkey_firstedit));
        this.secondEdit = ((EditText) findView(R.id.set_matchkey_secondedit));
        this.thirdEdit = ((EditText) findView(R.id.set_matchkey_thirdedit));
        this.fourthEdit = ((EditText) findView(R.id.set_matchkey_fourthedit));
        this.submitButton = ((Button) findView(R.id.set_matchkey_button));
        this.submitButton.setOnClickListener(this.submitHandler);

        enterStageOne();
        linkEditors();

        // With a shared manager, the existing connection and service are reused and a connection
        // is requested at once; otherwise a new service is bound, and ServiceCallback requests the
        // connection when the bind completes.
        BleManager manager = SBApplication.getBleManager();
        if (manager != null) {
            manager.setActivity(getActivity());
            serviceConnection = manager.getConnection();
            bleService = manager.getService();
            serviceConnection.setActive(true);
            bleReceiver = new BluetoothLeReceiver(this);
            serviceConnection.requestConnection();
        } else {
            serviceConnection = new ServiceCallback(this);
            serviceConnection.bindService(getActivity());
            bleReceiver = new BluetoothLeReceiver(this);
        }
    }

    @Override
    public void onNoDeviceFound() {
        // The runnable shows the retry dialog only if the fragment is still attached to an
        // activity.
        this.handler.post(new ConnectFailRunnable(this));
    }

    @Override
    public void onDeviceFound(String device) {
        // The found device string is later passed to bleService.connect by the runnable.
        this.handler.post(new ConnectSuccessRunnable(this, device));
    }

    @Override
    protected View getRootView() {
        return rootView;
    }

    /**
     * Closes the screen: it tells listeners the connection is closing, stops the scan, marks the
     * fragment finished so later wait dialogs stay hidden, dismisses the wait dialog and finishes
     * the activity. DialogDismissListener calls it when a wait dialog is dismissed while still
     * marked as showing.
     */
    @Override
    public boolean shouldHideKeyboard() {
        if (SBApplication.getPropertyNotifier() != null) {
            SBApplication.getPropertyNotifier().fireObjectChange("ble_colsed_connect", null, null);
        }
        BleScanner.getInstance().stopScan();
        this.finished = true;
        dismissWaitDialog();
        getActivity().finish();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.logCaller("on create");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        // When the base class returns an existing view, the children of that view's current parent
        // are removed so the view can be attached to the new container.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.f_set_matchkey, container, false);
        } else
            ((ViewGroup) this.rootView.getParent()).removeAllViewsInLayout();
        DebugLog.logCaller("Create View");
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        DebugLog.logCaller("Destroy");
        super.onDestroy();
        this.rootView = null;
        // Teardown follows the path that initViews took. A service this fragment bound itself is
        // unbound, disconnected and closed. A shared manager's service stays alive; only this
        // screen's active flag and activity are released, and the manager's queue is cleared.
        BleManager manager = SBApplication.getBleManager();
        if (manager == null) {
            if (this.bleService != null) {
                getActivity().unbindService(this.serviceConnection);
                this.bleService.disconnect();
                this.bleService.close();
                this.bleService = null;
            }
        } else {
            this.serviceConnection.setActive(false);
            this.bleService = null;
            manager.setActivity(null);
            manager.clearQueue();
        }
    }

    @Override
    public void onPause() {
        DebugLog.logCaller("pause");
        super.onPause();
        getActivity().unregisterReceiver(this.bleReceiver);
    }

    @Override
    public void onResume() {
        DebugLog.logCaller("Resume");
        super.onResume();
        // The receiver is created in initViews, which runs from onViewCreated before onResume, so
        // it exists by the time it is registered here.
        getActivity().registerReceiver(this.bleReceiver, BluetoothLeReceiver.createIntentFilter());
    }

    @Override
    public void onStart() {
        DebugLog.logCaller("start");
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DebugLog.logCaller("View Created");
        initViews();
    }
}
