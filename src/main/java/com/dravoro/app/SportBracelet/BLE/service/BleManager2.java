package com.dravoro.app.SportBracelet.BLE.service;

import android.content.Context;
import android.os.Handler;

import com.dravoro.app.SportBracelet.BLE.scan.BleEnsureEnabled;
import com.dravoro.app.SportBracelet.data.sync.AutoSyncManager;
import com.dravoro.app.SportBracelet.debug.DebugLog;

/**
 * Wires the BLE parts together and ties the broadcast receiver to the host lifecycle. registered
 * keeps register and unregister calls paired.
 */
public class BleManager2
        extends BleManager
{
    private boolean registered;

    public BleManager2(Context context, boolean started)
    {
        this.context = context;
        this.started = started;
        this.serviceConnection = new AutoConnector(this);
        ConnectHost connectHost = new ConnectHost(this);
        // Bluetooth is requested, and the service bound on success, only when debug logging is
        // off.
        if(!DebugLog.isEnabled()) {
            BleEnsureEnabled.ensureEnabled(connectHost);
        }
        this.dataListener = new GattEventHandler(this);
        this.stateMachine = new ConnectCallback(this);
        this.receiver = new BluetoothLeReceiver(this.dataListener);
        this.commandQueue = new CommandQueue();
        // Commands leaving the queue are written out by CommandWriter.
        this.commandQueue.setCallback(new CommandWriter(this));
        this.deviceInfo = new SwitchCommandSender(this);
        // Body info sync results send the switch command; sport record sync results send the reset
        // command.
        com.dravoro.app.SportBracelet.sync.SyncManager.getBodyInfoSync().setListener(this.deviceInfo);
        ResetCommandSender resetCommandSender = new ResetCommandSender(this);
        com.dravoro.app.SportBracelet.sync.SyncManager.getSportRecordSync().setListener(resetCommandSender);
        this.registered = false;
    }

    public void start()
    {
        this.context.registerReceiver(this.receiver, BluetoothLeReceiver.createIntentFilter());
        this.registered = true;
        if (com.dravoro.app.SportBracelet.SBApplication.getPropertyNotifier() != null){
            com.dravoro.app.SportBracelet.SBApplication.getPropertyNotifier().addListener(this.propertyListener);
        }
        // Auto sync starts 1 s after start(). new Handler() needs a thread with a Looper.
        new Handler().postDelayed(new ResyncTask(this), 1000L);
    }

    public void resume()
    {
        if (!this.registered)
        {
            this.context.registerReceiver(this.receiver, BluetoothLeReceiver.createIntentFilter());
            this.registered = true;
        }
    }

    public void pause()
    {
        if (this.registered){
            this.context.unregisterReceiver(this.receiver);
            this.registered = false;
        }
        // Pausing also stops any pending resend.
        if (this.callbackHandler.isRunning()){
            this.callbackHandler.stopTimeout();
        }
    }

    public void destroy()
    {
        if (this.service != null)
        {
            this.context.unbindService(this.serviceConnection);
            this.service = null;
        }
        if (this.registered){
            this.context.unregisterReceiver(this.receiver);
            this.registered = false;
        }
        // context is cleared only after the unbind and unregister that need it.
        this.context = null;
        if (com.dravoro.app.SportBracelet.SBApplication.getPropertyNotifier() != null){
            com.dravoro.app.SportBracelet.SBApplication.getPropertyNotifier().removeListener(this.propertyListener);
        }
        AutoSyncManager.getInstance().stop();
        this.callbackHandler.cancelTask();
    }
}
