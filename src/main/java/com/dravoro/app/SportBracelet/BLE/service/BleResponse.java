/*
 * Carries what a CommandHandler returns to the CommandQueue. It holds either data with a type and
 * ConnectFlag.NULL as its result code, or a result code alone with type 3 and null data, which the
 * queue never forwards.
 */
package com.dravoro.app.SportBracelet.BLE.service;

import com.dravoro.app.SportBracelet.BLE.packet.ConnectFlag;

/**
 * The value returned after we parse the BleCommand
 */
public class BleResponse {

	protected final int type;
	protected final byte[] data;
	protected final ConnectFlag resultCode;
	
	public BleResponse(byte[] value, int type) {
		this.data = value;
		this.type = type;
		this.resultCode = ConnectFlag.NULL;
	}

	public BleResponse(ConnectFlag resultCode) {
		// 3: response carries a result code
		this.type = 3;
		this.resultCode = resultCode;
		this.data = null;
	}
	
	public byte[] getData() {
		return data;
	}
	
	public int getType() {
		return type;
	}
	
	public ConnectFlag getResultCode() {
		return resultCode;
	}
	
}
