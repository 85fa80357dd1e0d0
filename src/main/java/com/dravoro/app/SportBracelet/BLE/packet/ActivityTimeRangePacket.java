/*
 * Decodes a packet holding a start date-time and an end date-time and turns each into epoch
 * milliseconds. parse must run before getStartTime or getEndTime, which read the stored values
 * array. Indexes 2 to 6 give the start year, month, day, hour and minute, and indexes 7 to 11 give
 * the end.
 */
package com.dravoro.app.SportBracelet.BLE.packet;

import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.BLE.service.BleCommand;
import com.dravoro.app.SportBracelet.BLE.service.BleResponse;

import java.util.Calendar;

public class ActivityTimeRangePacket extends PacketCodec {
    private static final int[] fieldWidths = new int[] {1, 1, 2, 1, 1, 1, 1, 2, 1, 1, 1, 1, 1, 1};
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
        return 0x1;
    }

    public void parse(byte[] data) {
        values = decode(data);
    }

    public long getStartTime() {
        Calendar calendar = SBApplication.getCurrentCalendar();
        // clear zeroes every field first, so seconds and milliseconds are 0 and the result is
        // exact to the minute in the calendar's time zone.
        calendar.clear();
        calendar.set(Calendar.YEAR, (int)values[2]);
        // The wire month is 1-based: a value of 3 sets MONTH to 2, which is March.
        calendar.set(Calendar.MONTH, (int)values[3] - 1);
        calendar.set(Calendar.DATE, (int)values[4]);

        calendar.set(Calendar.HOUR_OF_DAY, (int)values[5]);
        calendar.set(Calendar.MINUTE, (int)values[6]);

        return calendar.getTimeInMillis();
    }

    public long getEndTime() {
        Calendar calendar = SBApplication.getCurrentCalendar();
        calendar.clear();
        calendar.set(Calendar.YEAR, (int)values[7]);
        calendar.set(Calendar.MONTH, (int)values[8] - 1);
        calendar.set(Calendar.DATE, (int)values[9]);

        calendar.set(Calendar.HOUR_OF_DAY, (int)values[10]);
        calendar.set(Calendar.MINUTE, (int)values[11]);

        return calendar.getTimeInMillis();
    }
}
