/*
 * Shared logic of the match-key pairing screen: four input fields, a submit button, staged enter
 * and exit animations, a wait dialog with a 60 second timeout, and the BLE exchange with the
 * device. GATT broadcasts arrive in onBleIntent, which enables notifications, reads status and
 * device info, writes a connect-state probe and sorts incoming payloads by their shape. Status
 * payloads reach handleConnectState, where writeState tells a probe answer from a match-key answer
 * and other commands trigger the next write. Subclasses supply the views, the BLE service, the
 * connection and the receiver.
 */
package com.dravoro.app.SportBracelet.BLE.fragment;

import android.app.AlertDialog;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dravoro.app.SportBracelet.AccountSettings;
import com.dravoro.app.SportBracelet.AppPrefs;
import com.dravoro.app.SportBracelet.MatchKeyPrefs;
import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.BLE.gatt.GattUuids;
import com.dravoro.app.SportBracelet.BLE.packet.ActivityPacket;
import com.dravoro.app.SportBracelet.BLE.packet.ActivityRequestHandler;
import com.dravoro.app.SportBracelet.BLE.packet.ConnectStatePacket;
import com.dravoro.app.SportBracelet.BLE.packet.DailyRecordPacket;
import com.dravoro.app.SportBracelet.BLE.packet.DateTimePacket;
import com.dravoro.app.SportBracelet.BLE.packet.ProfilePacket;
import com.dravoro.app.SportBracelet.BLE.packet.RealTimeInfoManager;
import com.dravoro.app.SportBracelet.BLE.packet.StatusPacket;
import com.dravoro.app.SportBracelet.BLE.service.BleCommand;
import com.dravoro.app.SportBracelet.BLE.service.BleIntentListener;
import com.dravoro.app.SportBracelet.BLE.service.BluetoothLeService;
import com.dravoro.app.SportBracelet.BLE.service.ConnectTaskBase;
import com.dravoro.app.SportBracelet.debug.DebugLog;
import com.dravoro.app.SportBracelet.fragment.AnimationFragment;
import com.dravoro.app.SportBracelet.fragment.AnimationPair;
import com.dravoro.app.SportBracelet.fragment.StageTracker;
import com.dravoro.app.SportBracelet.ui.MatchKeyInputText;
import com.dravoro.app.SportBracelet.ui.dialog.DialogBuilder;
import com.dravoro.app.SportBracelet.ui.dialog.WaitingDialog;
import com.dravoro.app.SportBracelet.util.FadeInAnimation;
import com.dravoro.app.SportBracelet.util.SlideAnimations;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public abstract class MatchKeyFragmentBase extends AnimationFragment implements BleIntentListener 
{
	/**
	 * Subclasses assign these fields; the four edits must be MatchKeyInputText views, because
	 * linkEditors casts them.
	 */
	protected EditText firstEdit;
	protected EditText secondEdit;
	protected EditText thirdEdit;
	protected EditText fourthEdit;
	protected Button submitButton;
	protected TextView hintView;
	
	/**
	 * Once true, showWaitDialog still builds the waiting dialog and starts its timeout but no
	 * longer shows it; set when the screen is closing.
	 */
	protected boolean finished = false;
	
	protected Animation.AnimationListener animationListener = new MatchKeyAnimationListener(this);

	/**
	 * The current wait dialog; each call to showWaitDialog replaces it.
	 */
	AlertDialog dialog;
	
	/**
	 * True from showWaitDialog until dismissWaitDialog; DialogDismissListener closes the screen
	 * only when a dismissal happens while this is still true.
	 */
	boolean dialogShowing = false;
	
	protected BluetoothLeService bleService;
    protected ConnectTaskBase serviceConnection;
    /**
     * Filled when services are discovered; every characteristic write in this class and in
     * MatchKeySubmitHandler looks up its characteristic through it.
     */
    protected BluetoothGattService gattService;
    protected BroadcastReceiver bleReceiver;
    protected final MatchKeySubmitHandler submitHandler = new MatchKeySubmitHandler(this);


	/**
	 * 0 when idle, 1 after the connect-state probe is written, -1 after a match key is submitted.
	 * handleConnectState resets it to 0 whenever a command-0 status arrives.
	 */
	protected int writeState = 0;
	/**
	 * Track the descriptor-write sequence. The factory-info branch in onBleIntent runs only while
	 * secondWriteDone is true and factoryInfoPending is false, which means only for the first
	 * non-start payload after the device info read.
	 */
	private boolean firstWriteDone = false;
	private boolean secondWriteDone = false;
	private boolean factoryInfoPending = false;
	
	/**
	 * Key parsed from the four fields on submit; it is saved to MatchKeyPrefs only when the device
	 * answers it with status 0.
	 */
	long matchKey = 0L;
	//----------------------------------------------------------------------------------------
    // Timeout of the waiting dialog
	//----------------------------------------------------------------------------------------
	private Timer timeoutTimer;
	private TimerTask timeoutTask;

    
    
	/**
	 * Enter animation in four tracker steps. First, the fields slide in for 300 ms each, starting
	 * 0, 100, 200 and 300 ms apart, together with the button's first animation. Next come two more
	 * button animations. Last, the hint and the button fade in together.
	 */
	@Override
	protected void onStageOne() {
		List<AnimationPair> pairs = new ArrayList<AnimationPair>();
		
		StageTracker tracker = new StageTracker();
		
		Animation firstEditAnim = SlideAnimations.createSlide(getActivity(), 2, 19);
		firstEditAnim.setDuration(300);
		pairs.add(new AnimationPair(firstEdit, firstEditAnim));
		
		Animation secondEditAnim = SlideAnimations.createSlide(getActivity(), 2, 19);
		secondEditAnim.setDuration(300);
		secondEditAnim.setStartOffset(100);
		pairs.add(new AnimationPair(secondEdit, secondEditAnim));
	
		Animation thirdEditAnim = SlideAnimations.createSlide(getActivity(), 2, 19);
		thirdEditAnim.setDuration(300);
		thirdEditAnim.setStartOffset(200);
		pairs.add(new AnimationPair(thirdEdit, thirdEditAnim));
		
		Animation fourthEditAnim = SlideAnimations.createSlide(getActivity(), 2, 19);
		fourthEditAnim.setDuration(300);
		fourthEditAnim.setStartOffset(300);
		pairs.add(new AnimationPair(fourthEdit, fourthEditAnim));
		
		Animation buttonAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.l_bt_from_right_first);
		pairs.add(new AnimationPair(submitButton, buttonAnim));
		

		addAnimations(tracker.advance(), pairs);
		
		//button
		pairs = new ArrayList<AnimationPair>();
		buttonAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.l_bt_from_right_second);
		pairs.add(new AnimationPair(submitButton, buttonAnim));
		
		addAnimations(tracker.advance(), pairs);
		
		//button
		pairs = new ArrayList<AnimationPair>();
		buttonAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.l_bt_from_right_third);
		pairs.add(new AnimationPair(submitButton, buttonAnim));
		
		addAnimations(tracker.advance(), pairs);
		
		//fadein
		pairs = new ArrayList<AnimationPair>();
		FadeInAnimation fadein = new FadeInAnimation(getActivity());
		fadein.addTextView(hintView);
		fadein.addTextView(submitButton);
		pairs.add(new AnimationPair(hintView, fadein));
		
		addAnimations(tracker.advance(), pairs);
	}

	/**
	 * Exit animation in a single step: the fields slide out over 500 ms, with the second and third
	 * starting 100 ms late, while the button and the hint share one hide animation.
	 */
	@Override
	protected void onStageTwo() {
		List<AnimationPair> pairs = new ArrayList<AnimationPair>();
		
		StageTracker tracker = new StageTracker();
		
		Animation hintAnim = SlideAnimations.createSlide(getActivity(), 1, 10);
		hintAnim.setDuration(500);
		pairs.add(new AnimationPair(firstEdit, hintAnim));
		
		hintAnim = SlideAnimations.createSlide(getActivity(), 1, 10);
		hintAnim.setDuration(500);
		hintAnim.setStartOffset(100);
		pairs.add(new AnimationPair(secondEdit, hintAnim));
			
		hintAnim = SlideAnimations.createSlide(getActivity(), 2, 10);
		hintAnim.setDuration(500);
		hintAnim.setStartOffset(100);
		pairs.add(new AnimationPair(thirdEdit, hintAnim));
		
		hintAnim = SlideAnimations.createSlide(getActivity(), 2, 10);
		hintAnim.setDuration(500);
		pairs.add(new AnimationPair(fourthEdit, hintAnim));
		
		Animation buttonAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.l_image_to_hide);
		pairs.add(new AnimationPair(submitButton, buttonAnim));
		
		
		pairs.add(new AnimationPair(hintView, buttonAnim));
		
		addAnimations(tracker.advance(), pairs);

	}

	@Override
	protected void onStageThree() {
		
	}
	
	/**
	 * Picks the listener for the current state's animations. In state 1 the wait dialog appears
	 * when they end; in state 2 the submit handler leaves the screen; in any other state there is
	 * no listener.
	 */
	@Override
	protected Animation.AnimationListener createStageListener() {
		Animation.AnimationListener listener = null;
		switch (getState()) {
		case 1 :
			listener = animationListener;
			break;
		case 2 :
			listener = submitHandler;
			break;
		default :
			listener = null;
			break;
		}
		return listener;
	}
	

	/**
	 * Sets each field's next editor, from first to fourth; a field that is not a MatchKeyInputText
	 * makes the cast throw ClassCastException.
	 */
	protected void linkEditors() 
	{
		((MatchKeyInputText) firstEdit)
				.setNextEditor(secondEdit);
		((MatchKeyInputText) secondEdit)
				.setNextEditor(thirdEdit);
		((MatchKeyInputText) thirdEdit)
				.setNextEditor(fourthEdit);

	}


	/**
	 * Each call restarts the timeout and builds a new dialog with DialogDismissListener attached.
	 * dialogShowing becomes true even when finished keeps the dialog hidden.
	 */
	public void showWaitDialog() 
	{
		startTimeout();
		dialog = WaitingDialog.create(getActivity());
        dialog.setOnDismissListener(new DialogDismissListener(this));
        if(!finished)
        dialog.show();
        
        dialogShowing = true;
	}

	/**
	 * Cancels the timeout and clears dialogShowing before dismissing, so DialogDismissListener
	 * sees false and this dismissal does not close the screen. If no dialog has been built yet,
	 * only the timeout is cancelled.
	 */
	public void dismissWaitDialog()
    {
		cancelTimeout();
		dialogShowing = false;
		if(dialog != null)
		{
			dialog.dismiss();
		}
    }
	
	//----------------------------------------------------------------------------------------
    // Timeout of the waiting dialog
	//----------------------------------------------------------------------------------------
    private void startTimeout()
    {
        // Any earlier timer is cancelled first, so at most one timeout is pending at a time.
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
            timeoutTask = null;
        }

        timeoutTimer = new Timer();
        timeoutTask = new TimeoutTask(this);
        // After 60000 ms, that is 60 s, TimeoutTask presses back on the host activity unless
        // cancelTimeout runs first.
        timeoutTimer.schedule(timeoutTask, 60000L);
    }


    /**
     * Reacts to a parsed status packet according to its command. Command 0 answers a connect-state
     * write and is read against writeState. Commands 2, 1 and 4 answer by writing an activity
     * request, a profile or an activity packet respectively. Command 3 closes the wait dialog and
     * submits the fields if they pass checkInput.
     */
    private void handleConnectState(StatusPacket packet)
    {
    	if(packet.getCommand() == 0)
    	{
    		if(writeState == -1)
    		{
    			// Status 0 for a submitted key means the key was accepted: it is saved, the
    			// pairing is recorded, and the date and time packet is written next. Any other
    			// status closes the wait dialog and shows the match-key error.
    			if(packet.getStatus() == 0)
        		{
    				MatchKeyPrefs.setMatchKey(matchKey);
        			
    				// With a shared manager, the pairing is marked on the manager, reported,
    				// stored in account settings and announced as connected. Without one, only the
    				// service's device address is saved.
    				if(SBApplication.getBleManager() != null)
        			{
        				SBApplication.getBleManager().setPaired(true);
        				SBApplication.getBleManager().reportDevice();
        				AccountSettings.setDeviceBound(true);
        				AppPrefs.setDeviceAddress( AppPrefs.getDeviceAddress() );
        				
        				if(SBApplication.getPropertyNotifier() != null)
        				{
        					SBApplication.getPropertyNotifier().fireObjectChange("ble_connect_state", null, "ble_connected");
        				}
        			}
        			else
        			{
        				AppPrefs.setDeviceAddress(bleService.getDeviceAddress());
        			}
        			
        			BluetoothGattCharacteristic writeChar = gattService.getCharacteristic(GattUuids.getWriteCharacteristicUuid());
            		DateTimePacket date = new DateTimePacket()
                      .withCommand( new BleCommand(null, true) );
            		byte[] dataValue = date.toBytes();
            		bleService.writeCharacteristic(writeChar, dataValue);
        		}
        		else
        		{
        			dismissWaitDialog();
        			showMatchKeyError();
        		}
    		}
    		
    		else if(writeState == 1)
    		{
    			// This is the answer to the probe: the wait dialog closes, and on status 0 the
    			// first field takes focus and the soft keyboard is shown so the key can be typed.
    			dismissWaitDialog();
    			if(packet.getStatus() == 0)
    			{
    				firstEdit.requestFocus();
    				InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    				imm.showSoftInput(firstEdit, InputMethodManager.SHOW_IMPLICIT);
    			}
    		}
    		// Any command-0 packet ends the pending write, whatever writeState was.
    		writeState = 0;  			
    	}
    	else if(packet.getCommand() == 2)
    	{   		
    		BluetoothGattCharacteristic writeChar = gattService.getCharacteristic(GattUuids.getWriteCharacteristicUuid());
    		ActivityRequestHandler request = new ActivityRequestHandler()
                    .withCommand( new BleCommand(null, true) );
    		byte[] dataValue = request.toBytes();
    		bleService.writeCharacteristic(writeChar, dataValue);
    	}
    	
    	else if(packet.getCommand() == 1)
    	{    		
    		BluetoothGattCharacteristic writeChar = gattService.getCharacteristic(GattUuids.getWriteCharacteristicUuid());
    		
    		ProfilePacket profile = new ProfilePacket()
                    .withCommand( new BleCommand(null, true) );

    		byte[] dataValue = profile.toBytes();
    		bleService.writeCharacteristic(writeChar, dataValue);
    	}
    	
    	else if(packet.getCommand() == 4)
    	{    		
    		BluetoothGattCharacteristic writeChar = gattService.getCharacteristic(GattUuids.getWriteCharacteristicUuid());
    		
    		ActivityPacket alarms = new ActivityPacket()
                    .withCommand( new BleCommand(null, true) );

    		byte[] dataValue = alarms.toBytes();
    		bleService.writeCharacteristic(writeChar, dataValue);
    	}
    	
    	else if(packet.getCommand() == 3)
    	{
			dismissWaitDialog();
			submitIfValid();
    	}
    	
    }
    
    /**
     * Stops the pending timeout, if there is one; dismissWaitDialog calls it on every dismissal.
     */
    private void cancelTimeout()
    {
    	if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
            timeoutTask = null;
        }
    }
    
    /**
     * Returns true when all four fields have text; otherwise it shows an error dialog and returns
     * false. While DebugLog is enabled, the check is skipped and any input passes.
     */
    boolean checkInput()
    {
    	if (!DebugLog.isEnabled())
        {
            boolean valid = true;

            if ((firstEdit.getText().length() == 0) || (secondEdit.getText().length() == 0) || (thirdEdit.getText().length() == 0) || (fourthEdit.getText().length() == 0))
            {
              valid = false;
              new AlertDialog.Builder(getActivity()).setTitle("Match Number Error").setMessage("Please input right number!").show();
            }
            return valid;
        }
    	
    	return true;
    }
    
    
    private void showMatchKeyError()
    {
        new DialogBuilder(getActivity()).setTitle("Error Match Key").setMessage("Please check it and input again!").showOnUiThread();
    }
    
    
	/**
	 * Moves the GATT setup forward one broadcast at a time. Discovered services lead to enabling
	 * and reading the status characteristic. A battery read schedules the probe. Descriptor writes
	 * first enable the notify characteristic and then read device info. Incoming data is sorted by
	 * its shape.
	 */
	@Override
	public void onBleIntent(Intent intent) {
		final String action = intent.getAction();

        if (action.equals(BluetoothLeService.ACTION_GATT_CONNECTED)) 
        {	
        	// nothing to do until the services are discovered
        } 
        else if (action.equals(BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED)) 
        {
        
        	final UUID serviceUUID = GattUuids.getServiceUuid();
        	gattService = bleService.getService(serviceUUID);
        	
        	if(gattService == null)
        	DebugLog.logCaller("can't find service");
        	else
        	{
        		// Turns on notifications for the status characteristic and reads it once.
        		final BluetoothGattCharacteristic battChar = bleService.getService(GattUuids.getStatusServiceUuid()).getCharacteristic(GattUuids.getStatusCharacteristicUuid());
        		bleService.setCharacteristicNotification(battChar, true);
            	bleService.readCharacteristic(battChar);
        	}
        	
        	
        } 
        
        else if (action.equals(BluetoothLeService.ACTION_BATTARY_READ))
        {
        	// The thread broadcasts ACTION_GATT_NOTIFITION_SETTED 200 ms later, which leads to the
        	// probe write below. Notification and a read are then requested again on the status
        	// characteristic.
        	NotifySettedThread settedThread = new NotifySettedThread(this);
        	settedThread.start();
        	
        	BluetoothGattCharacteristic battChar = bleService.getService(GattUuids.getStatusServiceUuid()).getCharacteristic(GattUuids.getStatusCharacteristicUuid());
        	bleService.setCharacteristicNotification(battChar, true);
        	bleService.readCharacteristic(battChar);
        }
        
        else if (action.equals(BluetoothLeService.ACTION_GATT_NOTIFITION_SETTED))
        {
    		BluetoothGattCharacteristic writeChar = gattService.getCharacteristic(GattUuids.getWriteCharacteristicUuid());
    		
    		ConnectStatePacket state = new ConnectStatePacket();
    		// The probe encodes 65535 instead of a user key; its command-0 answer is handled under
    		// writeState 1.
    		byte[] dataValue = state.encodeValue(65535L);
    		bleService.writeCharacteristic(writeChar, dataValue);
    		
    		writeState = 1;
        }
        
        
        else if (action.equals(BluetoothLeService.ACTION_GATT_DESCRIPTOR_WRITE))
        {  	
        	// The status defaults to -1 when the extra is absent, which fails the GATT_SUCCESS
        	// test.
        	final int status = intent.getIntExtra(BluetoothLeService.EXTRA_STATUS, -1);

    		if(status == BluetoothGatt.GATT_SUCCESS)
    		{
    			// The first successful descriptor write enables the notify characteristic. The
    			// second reads the device info characteristic and starts NotifyDescriptorThread,
    			// which later triggers the probe. Neither flag is reset here, so later writes do
    			// nothing.
    			if(!firstWriteDone)
    			{
    				BluetoothGattCharacteristic writeChar = gattService.getCharacteristic(GattUuids.getNotifyCharacteristicUuid());
	                bleService.setCharacteristicNotification(writeChar, true);
	                
	                firstWriteDone = true;
	                secondWriteDone = false;
	                factoryInfoPending = true;
    			}
    			else if(!secondWriteDone)
    			{
    				final BluetoothGattCharacteristic syncAsciiValue = bleService.getService(GattUuids.getDeviceInfoServiceUuid()).getCharacteristic(GattUuids.getDeviceInfoCharacteristicUuid());
    	            bleService.readCharacteristic(syncAsciiValue);
    	            
    	            secondWriteDone = true;
    	            factoryInfoPending = false;
    	            
    	            NotifyDescriptorThread descriptorThread = new NotifyDescriptorThread(this);
    	        	descriptorThread.start();
    			}
    		}
        }
        
        else if (action.equals(BluetoothLeService.ACTION_GATT_ON_CHARACTERISTIC_WRITE))
        { 
        	// A completed characteristic write closes the wait dialog only while the probe is
        	// pending.
        	if(writeState == 1)
        	{
        		dismissWaitDialog();
        	}
        }
        
    	else if (action.equals(BluetoothLeService.ACTION_DATA_AVAILABLE)) 
    	{
    		final byte[] data = intent.getByteArrayExtra(BluetoothLeService.EXTRA_ASCII);
    		
    		StringBuffer hexString = new StringBuffer();
  		  	for(int i = 0; i < data.length; i++){
  		  		hexString.append("  " + Integer.toHexString(0xFF&data[i]));
  		  	}	    		
	  		
  		  	// Payloads are classified in order. A start packet carries the battery level in byte 1
  		  	// and stops here. The first other payload after the device info read is taken as
  		  	// factory info. An ack is saved as real-time data. Any payload of 15 bytes or fewer,
  		  	// ack or not, is also parsed as a status packet.
  		  	if(DailyRecordPacket.isStart(data))
  		  	{
  		  		if(SBApplication.getBleManager() != null)
  		  		{
  		  			DebugLog.logCaller("battary number:" + data[1]);
  		  			// The battery level is stored and announced only when a shared BleManager
  		  			// exists.
  		  			AppPrefs.setBatteryLevel(data[1]);
  		  			
  		  			if(SBApplication.getPropertyNotifier() != null)
  		  			{
  		  				SBApplication.getPropertyNotifier().fireObjectChange("ble_battary_callback", 0, data[1]);
  		  			}
  		  		}
  		  		
  		  		return;
  		  	}
  		  	
  		  	if(!factoryInfoPending && secondWriteDone)
  		  	{
  		  		// new String decodes the bytes with the platform default charset; setting
  		  		// factoryInfoPending again means only one payload is taken as factory info.
  		  		AppPrefs.setFactoryInfo(new String(data));	
  		  		
  		  		if(SBApplication.getPropertyNotifier() != null)
  		  		{
  		  			SBApplication.getPropertyNotifier().fireObjectChange("ble_factory_info_refresh", "", "1");
  		  		}
  		  		
  		  		factoryInfoPending = true;  		  		
  		  		return;
  		  	}
  		  	
  		  	
  		  	if(DailyRecordPacket.isAck(data))
  		  	{
  		  		RealTimeInfoManager.getInstance().saveRealTime(data);
  		  		
  		  		if(SBApplication.getPropertyNotifier() != null)
				{
  		  			SBApplication.getPropertyNotifier().fireObjectChange("ActivityRefresh", null, "re_MainList");
				}
  		  	}
  		  	
	  		// Payloads longer than 15 bytes skip status handling; for example, a 20-byte payload
	  		// is never parsed as a StatusPacket.
	  		if(data.length <= 15)
	  		{
	    		StatusPacket packet = new StatusPacket();
	    		packet.parse(data);
	    		handleConnectState( packet );
	  		}
    	}
	}
	
	/**
	 * Moves to the exit stage only when checkInput passes; it runs when a command-3 status
	 * arrives.
	 */
	protected void submitIfValid()
	{
		if(checkInput() == true)
		{
			enterStageTwo();
		}
	}

}
