/*
 * Builds the bracelet's alarm packet and handles the bracelet's reply to it. The packet is type
 * byte 3 followed by sixteen 1-byte fields. For a placeholder command with no data, handle reads
 * the stored non-empty alarms and has appendRecord turn each one into status, day bitmask, hour
 * and minute. It then pads the list to four slots and encodes it. Any other command is parsed as a
 * status reply, and status 0 clears the alarm sync flag.
 */
package com.dravoro.app.SportBracelet.BLE.packet;

import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.SyncSettings;
import com.dravoro.app.SportBracelet.BLE.service.BleCommand;
import com.dravoro.app.SportBracelet.BLE.service.BleResponse;
import com.dravoro.app.SportBracelet.data.model.AlarmClockRecord;
import com.dravoro.app.SportBracelet.data.model.UserProfile;
import com.dravoro.app.SportBracelet.data.manager.DataManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class ActivityPacket extends PacketCodec {

    /**
     * Four alarm slots of four 1-byte values each; with the type byte the packet is 17 bytes long.
     */
    private static final int[] slotWidths = { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
            1, 1, 1, 1, 1 };

    @Override
    public BleResponse handle(BleCommand cmd) {
        BleResponse resp = new BleResponse(null, 1);

        byte[] payload = cmd.getData();
        if (payload == null && cmd.isPlaceholder()) {
            List realRecords = DataManager.getInstance().getAlarmDao()
                    .getAllWithoutEmpty();
            List encodeList = new ArrayList();

            for (Object obj : realRecords) {
                AlarmClockRecord rec = (AlarmClockRecord) obj;
                appendRecord(rec, encodeList);
            }

            // fill the remaining of the 4 slots with empty entries
            int padSlots = 4 - realRecords.size();
            // Each padding slot is status 255 with zero day, hour and minute. With more than four
            // records padSlots is negative, so nothing is added and encode writes only the first
            // sixteen values.
            int i = 0;
            while (i < padSlots) {
                encodeList.add(255L);
                encodeList.add(0L);
                encodeList.add(0L);
                encodeList.add(0L);
                i++;
            }

            byte[] out = encodeList(encodeList);
            resp = new BleResponse(out, 2);
        } else {
            StatusPacket status = new StatusPacket();
            status.parse(payload);
            if (status.getStatus() == 0L) {
                SyncSettings.setAlarmNeedSync(false);
            }
        }

        return resp;
    }

    public void appendRecord(AlarmClockRecord record, List encodeList) {
        // A one-off alarm still in status 1 whose time has passed is set to status 2 and saved, so
        // status 2 is what gets encoded.
        if (!record.getIsRepeat() && record.getStatus().intValue() == 1) {
            if (record.getAlarmTime().getTime() < Calendar.getInstance()
                    .getTimeInMillis()) {
                record.setStatus(2);
                DataManager.getInstance().getAlarmDao().save(record);
            }
        }

        TimeZone tz = Calendar.getInstance().getTimeZone();
        TimeZone targetTz = TimeZone.getTimeZone(UserProfile.getTimeZoneId());
        Calendar cal = SBApplication.convertCalendar(tz, targetTz, record.getAlarmTime().getTime());
        cal.setTime(record.getAlarmTime());

        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        // Minutes since midnight, split back below: 07:30 gives 450, then 450 / 60 = 7 and 450 %
        // 60 = 30.
        long timeVal = hour * 60 + minute;

        // Subtraction binds before the shift, so Sunday (1) gives bit 0 = 1 and Saturday (7) gives
        // bit 6 = 64.
        int dayBitmask = 1 << cal.get(Calendar.DAY_OF_WEEK) - 1;
        encodeList.add(Long.valueOf(record.getStatus().intValue()));
        // Repeating alarms send their stored day mask; one-off alarms send the single day bit of
        // their alarm date.
        if (record.getIsRepeat()) {
            encodeList.add(Long.valueOf(record.getDayOfWeek().intValue()));
        } else {
            encodeList.add(Long.valueOf(dayBitmask));
        }

        encodeList.add(Long.valueOf(timeVal / 60));
        encodeList.add(Long.valueOf(timeVal % 60));
    }

    @Override
    protected int[] getFieldWidths() {
        return slotWidths;
    }

    @Override
    protected byte getTypeByte() {
        return 3;
    }
}
