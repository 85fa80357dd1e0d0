/*
 * Shared base for fixed-layout packets. Byte 0 holds the subclass's type byte, and the following
 * fields have the byte widths given by getFieldWidths. encode and encodeList fill a buffer sized
 * by getLength, and decode reads the fields back. withCommand keeps the result of the subclass's
 * handle so that toBytes can return its data.
 */
package com.dravoro.app.SportBracelet.BLE.packet;

import com.dravoro.app.SportBracelet.BLE.service.BleCommand;
import com.dravoro.app.SportBracelet.BLE.service.BleResponse;
import com.dravoro.app.SportBracelet.BLE.service.CommandHandler;

import java.util.List;

public abstract class PacketCodec implements CommandHandler {

    /**
     * Packet size in bytes, filled by getLength on first use; 0 means not yet computed.
     */
    private int cachedLength;

    /**
     * Response of the last withCommand call; toBytes gives its data.
     */
    private BleResponse response;

    /**
     * Runs the command through handle and keeps the response, for a packet written outside the
     * queue.
     */
    @SuppressWarnings("unchecked")
    public <T extends PacketCodec> T withCommand(BleCommand command) {
        this.response = this.handle(command);
        return (T) this;
    }

    /**
     * Needs a prior withCommand call, since response is null before that.
     */
    public byte[] toBytes() {
        return this.response.getData();
    }

    private void writeFields(byte[] packet, long[] values) {
        // Starts at 1 so the type byte at index 0 is kept. values needs at least one entry per
        // width, and extra entries are ignored.
        int pos = 1;
        int[] widths = this.getFieldWidths();
        for (int i = 0; i < widths.length; i++) {
            long value = values[i];
            int width = widths[i];
            byte[] chunk = PacketUtil.longToBytes(width, value);
            PacketUtil.writeAt(packet, pos, chunk);
            pos += width;
        }
    }

    private void readFields(long[] output, byte[] packet) {
        int[] widths = this.getFieldWidths();
        int idx = 0;
        int pos = 1;
        byte[] chunk = new byte[4];

        // The packet length, not the width table, sets how many fields are read. Each width must
        // be at most 4 to fit chunk.
        while (pos < packet.length) {
            // Cleared on each pass so a narrower field keeps no bytes from the previous one.
            PacketUtil.clearBytes(chunk);
            PacketUtil.copyRange(chunk, packet, pos, widths[idx]);
            long val = PacketUtil.bytesToLong(widths[idx], chunk);
            output[idx] = val;
            pos += widths[idx];
            idx++;
        }
    }

    protected abstract byte getTypeByte();

    public byte[] encodeList(List list) {
        long[] arr = new long[list.size()];
        int i = 0;
        while (i < list.size()) {
            // Every element must be a Long; anything else throws ClassCastException.
            arr[i] = ((Long) list.get(i)).longValue();
            i++;
        }
        return this.encode(arr);
    }

    public byte[] encode(long[] values) {
        byte[] packet = new byte[this.getLength()];
        packet[0] = this.getTypeByte();
        this.writeFields(packet, values);
        return packet;
    }

    protected abstract int[] getFieldWidths();

    public long[] decode(byte[] packet) {
        int[] widths = this.getFieldWidths();
        long[] result = new long[widths.length];
        this.readFields(result, packet);
        return result;
    }

    // one type byte followed by all field widths
    public int getLength() {
        // Counts 1 for the type byte and adds each width, so the alarm packet gives 1 + 16 = 17.
        if (this.cachedLength == 0) {
            this.cachedLength++;
            int[] widths = this.getFieldWidths();
            int i = 0;
            while (i < widths.length) {
                this.cachedLength += widths[i];
                i++;
            }
        }
        return this.cachedLength;
    }
}
