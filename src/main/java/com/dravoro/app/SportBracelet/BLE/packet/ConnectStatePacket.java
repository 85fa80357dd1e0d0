/*
 * Handles the connection-state packet, which is type byte 0 plus one 2-byte field. A command with
 * data, or one that is not a placeholder, is parsed as a status reply. A non-zero status marks the
 * connection down and answers with the secondary flag. Status 0 marks it up and fires a
 * "ble_connected" change when a property notifier exists.
 */
package com.dravoro.app.SportBracelet.BLE.packet;

import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.BLE.service.BleCommand;
import com.dravoro.app.SportBracelet.BLE.service.BleResponse;

public class ConnectStatePacket extends PacketCodec {

	private static final int[] fieldWidths = { 2 };

	@Override
	public BleResponse handle(BleCommand cmd) {
		byte[] payload = cmd.getData();

		if (payload != null || !cmd.isPlaceholder()) {
			StatusPacket status = new StatusPacket();
			status.parse(payload);
			if (status.getStatus() != 0L) {
				SBApplication.getConnectionStatus().setConnected(false);
				return new BleResponse(StatusFlags.secondaryFlag);
			}

            SBApplication.getConnectionStatus().setConnected(true);
            if (SBApplication.getPropertyNotifier() != null) {
                SBApplication.getPropertyNotifier().fireObjectChange("ble_connect_state",null,"ble_connected");
            }
        }
		return new BleResponse(null,1);
	}

	/**
	 * The value fills the single 2-byte field little-endian after the type byte, so 0x0102 becomes
	 * {0x00, 0x02, 0x01}.
	 */
	public byte[] encodeValue(long value) {
		long[] fieldVals = new long[] { value };
		return this.encode(fieldVals);
	}

	@Override
	protected int[] getFieldWidths() {
		return fieldWidths;
	}

	@Override
	protected byte getTypeByte() {
		return 0;
	}

}
