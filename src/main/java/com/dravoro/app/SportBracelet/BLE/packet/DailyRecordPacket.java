/*
 * Decodes one daily record from the bracelet's sync data and converts it to a DailySportsStatus.
 * SyncDataHandler calls parse, then reads getCommand to choose a case, reads either getValue as a
 * day count or getStatus, and calls toDailyRecord to collect the record. The static isStart and
 * isAck check raw bytes without decoding them.
 */
package com.dravoro.app.SportBracelet.BLE.packet;

import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.BLE.service.BleCommand;
import com.dravoro.app.SportBracelet.BLE.service.BleResponse;
import com.dravoro.app.SportBracelet.data.model.DailySportsStatus;

import java.util.Calendar;

public class DailyRecordPacket extends PacketCodec {
    /**
     * Eleven fields: index 0 is the command, 1 the status or value, 2 to 4 the date, then the
     * hour, duration, calories, distance, steps and heart rate.
     */
    private static final int[] fieldWidths = new int[] {1, 1, 2, 1, 1, 2, 2, 3, 1, 1, 4};
    long[] values;

    /**
     * Reads only the first byte, so an empty array throws; isAck needs at least two bytes.
     */
    public static boolean isStart(byte data[]) {
        return (data[0] == 0x50);
    }

    public static boolean isAck(byte data[]) {
        return (data[0] == 0x01 && data[1] == 0x00);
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
        return 0x1;
    }

    public long getCommand() {
        return values[0];
    }

    public void parse(byte[] data) {
        values = decode(data);
    }

    public long getStatus() {
        return values[1];
    }

    /**
     * Reads the same field as getStatus; which name is used depends on the command being handled.
     */
    public long getValue() {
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
        // Integer division drops the last two digits first, so 12345 becomes 123 and then 123000
        // ms.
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

    private long getHeartRate() {
        return values[10];
    }

    public DailySportsStatus toDailyRecord() {
        DailySportsStatus record = new DailySportsStatus();
        record.setSleepStatus((int)getStatus());

        // Only the date fields are set on today at 00:00, so the date matches getToday for that day.
        // The hour is stored separately. The month is 1-based on the wire and 0-based in Calendar.
        Calendar calendar = SBApplication.getToday();
        calendar.set(Calendar.YEAR, (int)getYear());
        calendar.set(Calendar.MONTH, (int)getMonth() - 1);
        calendar.set(Calendar.DATE, (int)getDay());

        record.setDate(calendar.getTime());
        record.setNumber((int)getHour());
        record.setActive(getDurationMillis());
        record.setCalories((int)getCalories());
        record.setDistance((int)getDistance());
        record.setSteps(Long.valueOf(getSteps()));
        record.setHeartRate((int)getHeartRate());
        record.setDeviceDate(SBApplication.getCurrentDate());

        return record;
    }
}
