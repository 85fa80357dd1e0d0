/*
 * Decodes a short reply holding a command and a status. A reply longer than four bytes is read
 * with the MAC address layout instead, and parse saves its address to AppPrefs.
 */
package com.dravoro.app.SportBracelet.BLE.packet;

import com.dravoro.app.SportBracelet.AppPrefs;
import com.dravoro.app.SportBracelet.BLE.service.BleCommand;
import com.dravoro.app.SportBracelet.BLE.service.BleResponse;

public class StatusPacket extends PacketCodec {
    private static final int[] fieldWidths = new int[] {1, 1};
    long[] values;

    @Override
    public BleResponse handle(BleCommand command) {
        return null;
    }

    @Override
    protected int[] getFieldWidths() {
        return fieldWidths;
    }

    @Override
    protected byte getTypeByte() {
        return 0x0;
    }

    public void parse(byte[] packet) {
        // Four bytes or fewer use the two one-byte widths here; getCommand and getStatus read the
        // same two slots either way.
        if(packet.length > 4) {
            MacAddressPacket macPacket = new MacAddressPacket();
            macPacket.parse(packet);
            values = macPacket.getCommandAndStatus();
            AppPrefs.setDeviceAddress(macPacket.getMacAddress());
        }
        else {
            values = decode(packet);
        }
    }

    public long getCommand() {
        return values[0];
    }

    public long getStatus() {
        return values[1];
    }
}
