/*
 * Decodes a status reply that also carries the bracelet's six-byte address and formats that
 * address as colon-separated lower-case hex. StatusPacket uses it for replies longer than four
 * bytes and takes the command and status from getCommandAndStatus.
 */
package com.dravoro.app.SportBracelet.BLE.packet;

import com.dravoro.app.SportBracelet.BLE.service.BleCommand;
import com.dravoro.app.SportBracelet.BLE.service.BleResponse;

import java.util.Locale;

public class MacAddressPacket extends PacketCodec {
    private final static int[] fieldWidths = new int[] {1, 1, 2, 1, 3};
    long[] values;

    /**
     * Keeps only the low byte and pads it to two digits, so 10 becomes "0a" and 255 becomes "ff".
     */
    private String toHex(int value) {
        String hexStr = Integer.toHexString(value & 0xFF);
        if (hexStr.length() == 1) {
            hexStr = '0' + hexStr;
        }
        return hexStr.toLowerCase(Locale.US);
    }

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

    public void parse(byte[] data) {
        values = decode(data);
    }

    public long[] getCommandAndStatus() {
        return new long[] {values[0], values[1]};
    }

    /**
     * The address fields have widths 2, 1 and 3, which gives six octets; for example, values[2] =
     * 0x1A2B yields "1a:2b" for the first two.
     */
    public String getMacAddress() {
        return new StringBuilder().
                append(toHex((int)(values[2] >> 8) & 0xFF)).
                append(":").
                append(toHex((int)values[2] & 0xFF)).
                append(":").
                append(toHex((int)values[3] & 0xFF)).
                append(":").
                append(toHex((int)(values[4] >> 16) & 0xFF)).
                append(":").
                append(toHex((int)(values[4] >> 8) & 0xFF)).
                append(":").
                append(toHex((int)values[4] & 0xFF)).
                toString();
    }
}
