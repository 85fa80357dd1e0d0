/*
 * Pairs a byte array with a placeholder flag. of(null) and empty() both give a placeholder with
 * null data, and that is how CommandQueue.onData(null), and the priming of the next command, reach
 * a handler.
 */
package com.dravoro.app.SportBracelet.BLE.service;

/**
 * Utility class to discern (possible empty) BLE command.
 */
public class BleCommand {

    protected final byte[] data;
	protected final boolean placeholder;
	
	public BleCommand(byte[] data, boolean isPlaceholder){
		this.data = data;
		this.placeholder = isPlaceholder;
	}
	
	public static BleCommand of( byte[] data){
		if(data == null)
			return empty();
		return new BleCommand(data, false);
	}
	
	public static BleCommand empty(){
		return new BleCommand(null, true);
	}
	
	public byte[] getData(){
		return this.data;
	}
	
	public boolean isPlaceholder(){
		return this.placeholder;
	}
	
}
