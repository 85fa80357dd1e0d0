/*
 * Decodes a real-time activity packet and converts it to a DailySportsStatus. parse must be called
 * first, because every getter reads the stored values array; RealTimeInfoManager then calls
 * toRealTimeInfo and saves the result.
 */
package com.dravoro.app.SportBracelet.BLE.packet;

import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.BLE.service.BleCommand;
import com.dravoro.app.SportBracelet.BLE.service.BleResponse;
import com.dravoro.app.SportBracelet.data.model.DailySportsStatus;

import java.util.Calendar;

public class RealTimePacket extends PacketCodec {
    /**
     * Index 1 is the status, 2 to 4 the date, then the hour, duration, calories, distance and
     * steps; unlike the daily record, there is no heart-rate field.
     */
    private static final int[] fieldWidths = new int[] {1, 1, 2, 1, 1, 3, 3, 3, 2, 2};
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

    public long getStatus() {
        return values[1];
    }

    private long getYear() {
        return values[2];
    }

    private long getMonth() {
        return values[3];
    }

    private long getDay() {
        return values[4];
    }

    private long getHour() {
        return values[5];
    }

    private long getDurationMillis() {
        // Drops the last two digits before scaling, so 4599 becomes 45 and then 45000 ms.
        return (values[6] / 100) * 1000;
    }

    private long getCalories() {
        return values[7];
    }

    private long getDistance() {
        return values[8];
    }

    private long getSteps() {
        return values[9];
    }

    public DailySportsStatus toRealTimeInfo() {
        DailySportsStatus realTime = new DailySportsStatus();
        realTime.setSleepStatus((int)getStatus());

        // The date is set on today at 00:00, and the month is shifted from 1-based to 0-based.
        Calendar calendar = SBApplication.getToday();
        calendar.set(Calendar.YEAR, (int)getYear());
        calendar.set(Calendar.MONTH, (int)getMonth() - 1);
        calendar.set(Calendar.DATE, (int)getDay());

        realTime.setDate(calendar.getTime());
        // The hour goes into number rather than into the date, so the date stays at midnight.
        realTime.setNumber((int)getHour());
        realTime.setActive(getDurationMillis());
        realTime.setCalories((int)getCalories());
        realTime.setDistance((int)getDistance());
        realTime.setSteps(Long.valueOf(getSteps()));
        // The device date comes from the app's current date, not from the packet.
        realTime.setDeviceDate(SBApplication.getCurrentDate());

        return realTime;
    }
}
