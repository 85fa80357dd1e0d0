/*
 * Turns Android BluetoothGatt callbacks into broadcasts sent through the owning
 * BluetoothLeService, and records connectionState and discoveryState on it. On connect, service
 * discovery and its timeout start before ACTION_GATT_CONNECTED goes out. A discovery result closes
 * the timeout's window by setting state 2. Characteristic, RSSI and descriptor events are relayed
 * as their own actions for BluetoothLeReceiver to deliver.
 */
package com.dravoro.app.SportBracelet.BLE.service;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;

import com.dravoro.app.SportBracelet.BLE.util.HexFormatter;
import com.dravoro.app.SportBracelet.debug.DebugLog;

/**
 * Implementation of callback of Gatt operations.
 */
class GattCallbackImpl extends BluetoothGattCallback {
    final BluetoothLeService service;

    GattCallbackImpl(BluetoothLeService service) {
        this.service = service;
    }

    /**
     * status is only logged. States other than connected or disconnected leave connectionState
     * unchanged and broadcast nothing.
     */
    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        DebugLog.logCaller("=======status:" + status);
        // discoveryState becomes 1 and the timeout is scheduled before discovery starts, so a
        // quick discovery's state 2 is not overwritten. The timeout task reports a failure only
        // while the state is still 1.
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            service.connectionState = BluetoothProfile.STATE_CONNECTED;
            DebugLog.logCaller("Connected to GATT server.");

            // 1: service discovery started
            service.discoveryState = 1;
            service.scheduleDiscoveryTimeout();
            // Attempts to discover services after successful connection.
            DebugLog.logCaller("Attempting to start service discovery:" +
                    service.bluetoothGatt.discoverServices());
            // Broadcast after discovery was started on the service's bluetoothGatt field rather
            // than the gatt argument, so listeners see the connection with discovery already under
            // way.
            service.broadcastAction(BluetoothLeService.ACTION_GATT_CONNECTED);
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            service.connectionState = BluetoothProfile.STATE_DISCONNECTED;
            DebugLog.logCaller("Disconnected from GATT server.");
            service.broadcastAction(BluetoothLeService.ACTION_GATT_DISCONNECTED);
        }
    }
    


	@Override
	public void onServicesDiscovered(BluetoothGatt gatt, int status) {
		
		// Success and failure are both broadcast, and state becomes 2 after either, so a later
		// timeout run no longer reports failure.
		if(status == BluetoothGatt.GATT_SUCCESS){
			
			service.broadcastAction(BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED);
						
		} else {
			DebugLog.logCaller("onServicesDiscovered received: " + status);
			
			service.broadcastAction(BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED_FAIL);
		}

		// 2: service discovery finished
		service.discoveryState = 2;
	}

  
	
	@Override
    public void onCharacteristicRead(BluetoothGatt gatt,
            BluetoothGattCharacteristic characteristic, int status) {
    	
        DebugLog.logCaller("onCharacteristicRead");

        // Failed reads are dropped with no broadcast.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            BluetoothLeService.broadcastUpdate(service, BluetoothLeService.ACTION_DATA_AVAILABLE, characteristic);
        }

    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt,
            BluetoothGattCharacteristic characteristic) {
    
    	// The hex dump is built only when debug logging is on and a value is present; the
    	// broadcast below happens either way.
    	if (DebugLog.isEnabled() && characteristic.getValue() != null) {
    		
	    	DebugLog.logCaller("String is: " + characteristic.getStringValue(0));
	    		
	    	byte[] raw = characteristic.getValue();
	        StringBuffer stringBuffer = new StringBuffer();
	        for (int i = 0; i < raw.length; i++) {
	            // Masking with 0xFF maps a negative byte into 0..255, so byte -1 prints "ff"
	            // rather than "ffffffff". There is no zero padding, so 0x05 prints "5".
	            stringBuffer.append("  " + Integer.toHexString(raw[i] & 0xFF));
	        }
	        DebugLog.logCaller("byte array is : " + stringBuffer.toString());
    	}
        DebugLog.logCaller("--------onCharacteristicChanged-----");
        BluetoothLeService.broadcastUpdate(service, BluetoothLeService.ACTION_DATA_AVAILABLE, characteristic);
    }
    
    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt,
            BluetoothGattCharacteristic characteristic, int status) {
        DebugLog.logCaller("--------write success----- status:" + status);
        DebugLog.logCaller("CharacteristicWrite "
                + HexFormatter.format(status+"", status+""));
        // The write action is broadcast whatever the status, which is only logged.
        this.service.broadcastAction(BluetoothLeService.ACTION_GATT_ON_CHARACTERISTIC_WRITE);
    }
    
	
	@Override
	public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
		
		DebugLog.logCaller("rssi = " + rssi);
		// status is ignored; only the rssi value goes to broadcastRssi.
		BluetoothLeService.broadcastRssi(service , BluetoothLeService.ACTION_GATT_READ_REMO_RSSI, rssi);
	}

		
    @Override
    public void onDescriptorWrite(BluetoothGatt gatt,
            BluetoothGattDescriptor descriptor, int status) {
        DebugLog.logCaller("onDescriptorWriteonDescriptorWrite = " + status
                + ", descriptor =" + descriptor.getUuid().toString());
        // Unlike the characteristic write, the descriptor and its status are passed on to
        // broadcastDescriptorWrite.
        service.broadcastDescriptorWrite(BluetoothLeService.ACTION_GATT_DESCRIPTOR_WRITE, descriptor, status);
    }



}
