/*
 * Coordinates the bracelet link. The two-argument constructor builds a connector, a
 * GattEventHandler fed by a BluetoothLeReceiver, and a CommandQueue whose response data goes to a
 * CommandWriter. Sync requests, made directly or through the property notifier listener, fill the
 * queue and then either request a connection or prompt the head command at once. start, resume,
 * pause and destroy follow the host lifecycle, and after destroy the context is null, so start and
 * resume cannot be used again.
 */
package com.dravoro.app.SportBracelet.BLE.service;

import android.app.Activity;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.dravoro.app.SportBracelet.AppPrefs;
import com.dravoro.app.SportBracelet.BLE.packet.ActivityPacket;
import com.dravoro.app.SportBracelet.BLE.packet.ActivityRequestHandler;
import com.dravoro.app.SportBracelet.BLE.packet.DateTimePacket;
import com.dravoro.app.SportBracelet.BLE.packet.ProfilePacket;
import com.dravoro.app.SportBracelet.BLE.packet.SyncDataHandler;
import com.dravoro.app.SportBracelet.BLE.scan.BleEnsureEnabled;
import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.SyncSettings;
import com.dravoro.app.SportBracelet.data.sync.AutoSyncManager;
import com.dravoro.app.SportBracelet.debug.DebugLog;
import com.dravoro.app.SportBracelet.sync.SyncResultListener;

import java.beans.PropertyChangeListener;

/**
 * Combines all ble operations and listens for data.
 * Wires the BLE parts together and ties the broadcast receiver to the host lifecycle. registered
 * keeps register and unregister calls paired.
 */
public class BleManager {

	Activity activity;
    protected Context context;
    /**
     * Created with the field, but only start adds it to the property notifier and only destroy
     * removes it.
     */
    protected PropertyChangeListener propertyListener = new ManagerPropertyListener(this);
    public ConnectTaskBase getConnection() {
		return this.serviceConnection;
	}
	/**
	 * Serves as the ServiceConnection for the bound BluetoothLeService, which destroy unbinds. It
	 * also supplies connect() and the manual-sync flag.
	 */
	protected ConnectTaskBase serviceConnection;

    /**
     * destroy resets this to null after unbinding; getState and isConnected treat null as
     * disconnected.
     */
    protected BluetoothLeService service;
	protected CommandQueue commandQueue;
	protected ConnectCallback connectCallback;
	protected SyncResultListener switchCommandSender;
	protected BroadcastReceiver receiver;
	protected boolean started;
	protected GattEventHandler dataListener;
	protected BluetoothGattService gattService;
	
	protected ResendTimer resendTimer;

    /**
     * Must be set for {@link #isConnected()} to report a connection.
     */
    private boolean paired = false;
    
	boolean notifyEnabled = false;
	boolean deviceInfoRequested = false;
	boolean skipDeviceInfo = false;

	public int syncCount = 0;
	
	boolean syncing = false;
	boolean closed = false;
	
	public void setActivity(Activity activity){
		this.activity = activity;
	}
	
	public void setPaired(boolean paired){
		this.paired = paired;
	}
	
    public BluetoothLeService getService() {
        return this.service;
    }

	/**
	 * Sets up only the resend timer; context, queue and connector stay null unless the
	 * two-argument constructor runs, and that constructor calls this one first.
	 */
	public BleManager(){
		resendTimer = new ResendTimer(this);
	}

	public void clearQueue(){
		this.commandQueue.clear();
	}
	
	public Context getContext(){
		return this.context;
	}

	public boolean isConnected(){
		// Example: the GATT layer reports STATE_CONNECTED but paired is false, so this still
		// returns false until setPaired(true).
		if((this.service != null) && (this.service.getConnectionState() == BluetoothProfile.STATE_CONNECTED) && paired)
			return true;
		return false;
		
	}

	public int getState(){
		// Unlike isConnected, this ignores paired and returns the raw BluetoothProfile state;
		// STATE_DISCONNECTED stands in when no service is set.
		return service == null? BluetoothProfile.STATE_DISCONNECTED: service.getConnectionState();
	}

    public void reportDevice() {
        // Dereferences service directly, so it may only be called while a service is set.
        String deviceHardware = service.getDeviceHardware();
		AppPrefs.saveDeviceHardware(deviceHardware);
    }

    public void startSyncSetOnly() {
		// Does nothing during a manual sync or while commands remain queued, so repeat requests
		// cannot stack a second batch. The date-time packet always goes first.
		if(! this.serviceConnection.isManualSync() && this.commandQueue.isEmpty()){
            this.commandQueue.addCommand(new DateTimePacket());
			
			if (SyncSettings.isSettingsChanged()) {
                this.commandQueue.addCommand(new ActivityRequestHandler());
            }

            // At most one ActivityPacket is queued: the alarm check wins, and the time check is
            // consulted only when it is false.
            if (SyncSettings.needsAlarmSync()) {
                this.commandQueue.addCommand(new ActivityPacket());
            } else if (SyncSettings.needsTimeSync()) {
                this.commandQueue.addCommand(new ActivityPacket());
            }
            if (SyncSettings.needsBraceletInfoSync()) {
                this.commandQueue.addCommand(new ProfilePacket());
            }
			
			// Without a link, connect() is requested and the queue waits. With one, onData(null)
			// hands the head command a placeholder BleCommand so its first response is produced at
			// once.
			if(! isConnected()){
				this.serviceConnection.connect();
			} else {
				this.commandQueue.onData((byte[]) null);
			}
		
		}
    }
		
	public void startSyncAll() {
		// Same guard and order as startSyncSetOnly, with SyncDataHandler possibly added as the
		// last command.
		if(! this.serviceConnection.isManualSync() && this.commandQueue.isEmpty()){
            this.commandQueue.addCommand(new DateTimePacket());
			
			if (SyncSettings.isSettingsChanged()) {
                this.commandQueue.addCommand(new ActivityRequestHandler());
            }

            if (SyncSettings.needsAlarmSync()) {
                this.commandQueue.addCommand(new ActivityPacket());
            } else if (SyncSettings.needsTimeSync()) {
                this.commandQueue.addCommand(new ActivityPacket());
            }
            if (SyncSettings.needsBraceletInfoSync()) {
                this.commandQueue.addCommand(new ProfilePacket());
            }
			
			// the data sync is only queued when a network is available
			ConnectivityManager conMan = (ConnectivityManager) SBApplication.getInstance()
			.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = conMan.getActiveNetworkInfo();
			if (netInfo != null) {
                this.commandQueue.addCommand(new SyncDataHandler());
			 }

			if(! isConnected()){
				this.serviceConnection.connect();
			} else {
				this.commandQueue.onData((byte[]) null);
			}		
		}
    }

	public void reconnectIfIdle(){
		// Nothing happens without a service. A bound service with an unpaired link counts as not
		// connected, so connect is called even while the GATT link is up.
		if(service != null && ! isConnected()){
			this.serviceConnection.connect();
		}
	}
	
	public boolean isSyncing(){
		return syncing;
	}

	/**
	 * Drops the link to the bracelet and forgets its GATT service, so the next link's is looked up
	 * on first write; the service stays bound for the next connect.
	 */
	public void closeConnection(){
		// The service reference itself is kept here, unlike in destroy, so a later connect can
		// reuse it.
		if(service != null){
			service.disconnect();
			service.close();
		}
		gattService = null;
	}
	
    private boolean registered;

    public BleManager(Context context, boolean started)
    {
        this();
        this.context = context;
        this.started = started;
        this.serviceConnection = new AutoConnector(this);
        ConnectHost connectHost = new ConnectHost(this);
        // The Bluetooth-enabled check through ConnectHost is skipped when debug logging is on.
        if(!DebugLog.isEnabled()) {
            BleEnsureEnabled.ensureEnabled(connectHost);
        }
        this.dataListener = new GattEventHandler(this);
        this.connectCallback = new ConnectCallback(this);
        // The receiver forwards every filtered intent to the GattEventHandler.
        this.receiver = new BluetoothLeReceiver(this.dataListener);
        this.commandQueue = new CommandQueue();
        this.commandQueue.setCallback(new CommandWriter(this));
        this.switchCommandSender = new SwitchCommandSender(this);
        // The body-info and sport-record syncs get listeners built on this manager, so their
        // results come back to it.
        com.dravoro.app.SportBracelet.sync.SyncManager.getBodyInfoSync().setListener(this.switchCommandSender);
        ResetCommandSender resetCommandSender = new ResetCommandSender(this);
        com.dravoro.app.SportBracelet.sync.SyncManager.getSportRecordSync().setListener(resetCommandSender);
        this.registered = false;
    }

    public void start()
    {
        this.context.registerReceiver(this.receiver, BluetoothLeReceiver.createIntentFilter());
        // Set so that pause and destroy unregister it later, and so that resume skips registering
        // while it is true.
        this.registered = true;
        if (com.dravoro.app.SportBracelet.SBApplication.getPropertyNotifier() != null){
            com.dravoro.app.SportBracelet.SBApplication.getPropertyNotifier().addListener(this.propertyListener);
        }
        // new Handler() binds to the calling thread's Looper, so start must run on a thread that
        // has one; ResyncTask runs about 1000 ms later.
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
        // Unregistering only while registered avoids the IllegalArgumentException Android throws
        // for a receiver that is not registered.
        if (this.registered){
            this.context.unregisterReceiver(this.receiver);
            this.registered = false;
        }
        // A pending resend timeout is stopped so it does not fire while the host is paused.
        if (this.resendTimer.isRunning()){
            this.resendTimer.stopTimeout();
        }
    }

    public void destroy()
    {
        // Unbinds only while a service reference is held, then drops it so getState reports
        // disconnected.
        if (this.service != null)
        {
            this.context.unbindService(this.serviceConnection);
            this.service = null;
        }
        if (this.registered){
            this.context.unregisterReceiver(this.receiver);
            this.registered = false;
        }
        this.context = null;
        if (com.dravoro.app.SportBracelet.SBApplication.getPropertyNotifier() != null){
            com.dravoro.app.SportBracelet.SBApplication.getPropertyNotifier().removeListener(this.propertyListener);
        }
        AutoSyncManager.getInstance().stop();
        this.resendTimer.cancelTask();
    }
}
