/*
 * Builds a 3-byte request packet of type 6 with two 1-byte fields; handle returns null, so it
 * gives no response.
 */
package com.dravoro.app.SportBracelet.BLE.packet;

import com.dravoro.app.SportBracelet.BLE.service.BleCommand;
import com.dravoro.app.SportBracelet.BLE.service.BleResponse;

public class RequestPacket extends PacketCodec {

	private static final int[] fieldWidths = { 1, 1 };

	public static byte[] buildInitRequest() {
		RequestPacket self = new RequestPacket();
		long[] vals = new long[fieldWidths.length];
		// The second field stays 0, giving {6, 1, 0}.
		vals[0] = 1;
		return self.encode(vals);
	}

	@Override
	public BleResponse handle(BleCommand cmd) {
		return null;
	}

	@Override
	protected int[] getFieldWidths() {
		return RequestPacket.fieldWidths;
	}

	@Override
	protected byte getTypeByte() {
		return 6;
	}

}
