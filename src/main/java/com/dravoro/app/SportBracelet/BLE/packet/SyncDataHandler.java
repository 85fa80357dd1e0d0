/*
 * Runs the bracelet data sync as a chain of request and reply packets, dispatching on the first
 * data byte. A header with command 5 and status 0 starts the requests. Sync data either stores a
 * sleep time range or collects daily records into the shared BodyInfoSync list, and control
 * packets finish or continue the sync. The count field holds the days left from the last command-1
 * packet, and handleControl uses it to decide whether a 0x01 control packet ends the sync.
 */
package com.dravoro.app.SportBracelet.BLE.packet;

import com.dravoro.app.SportBracelet.AppPrefs;
import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.UnitSettings;
import com.dravoro.app.SportBracelet.BLE.service.BleCommand;
import com.dravoro.app.SportBracelet.BLE.service.BleResponse;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.data.model.BraceletInfo;
import com.dravoro.app.SportBracelet.data.model.DailySportsStatus;
import com.dravoro.app.SportBracelet.data.model.SportSleepInfo;
import com.dravoro.app.SportBracelet.sync.SyncManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SyncDataHandler extends PacketCodec {
    /**
     * One width, used to encode the single zero sent when a placeholder command starts the sync.
     */
    private static final int[] sizes = new int[] {1};
    /**
     * Starts at 0, so a 0x01 control packet that arrives before any command-1 packet takes the
     * finishing path.
     */
    private long count;

    @Override
    protected int[] getFieldWidths() {
        return sizes;
    }

    @Override
    protected byte getTypeByte() {
        return 0x5;
    }

    private BleResponse handleHeader(byte[] data) {
        StatusPacket header = new StatusPacket();
        header.parse(data);
        // Both checks must hold; any other header returns a response with no payload.
        if (header.getStatus() == 0 && header.getCommand() == 5) {
            return new BleResponse(RequestPacket.buildInitRequest(), 2);
        }
        return new BleResponse(null, 1);
    }

    private BleResponse handleSyncData(byte[] data) {
        BleResponse response = null;

        if(data[2] == 0x61) {
            System.out.println("" + data[2]);
        }

        // Bytes are signed, so only 97 to 127 take this branch; values of 0x80 and above are
        // negative and are read as daily records.
        if(data[2] > 96) {
            ActivityTimeRangePacket packet = new ActivityTimeRangePacket();
            packet.parse(data);
            long end = packet.getEndTime();
            long start = packet.getStartTime();
            SportSleepInfo info = new SportSleepInfo(null);

            Calendar calendar = SBApplication.getCurrentCalendar();
            // The record time is the current time, read before clear wipes the calendar.
            info.setRecordTime(calendar.getTime());
            calendar.clear();

            calendar.setTimeInMillis(end);
            info.setSleepTime(calendar.getTime());

            // duration in minutes
            info.setDuration((start - end) / (1000 * 60));

            info.setDeviceDate(SBApplication.getCurrentDate());

            // A range that is already stored is skipped, but the next request is still sent.
            if(!DataManager.getInstance().getSleepLogRepository().isExist(info)) {
                DataManager.getInstance().getSleepLogRepository().add(info);
            }
            response = new BleResponse(RequestPacket.buildInitRequest(), 2);
        }
        else {
            DailyRecordPacket datePacket = new DailyRecordPacket();
            datePacket.parse(data);

            switch ((int) datePacket.getCommand()) {
                case 1:
                    // For command 1, the value field is the number of days left to send.
                    count = datePacket.getValue();
                    // Zero days left: the last collected entry is the trailer date and is dropped;
                    // a sync whose first packet reports zero days has collected nothing to drop.
                    if (count == 0) {

                        // 移除trailer日期
                        List<DailySportsStatus> infos = SyncManager.getBodyInfoSync().userInfoSync;
                        if (!infos.isEmpty())
                            infos.remove(infos.size() - 1);

                        response = new BleResponse(null, 2);
                        SyncManager.getBodyInfoSync().getSportRecordSync();
                    }
                    else {
                        // A nonzero count starts a new batch, so the list is emptied of records
                        // collected earlier.
                        SyncManager.getBodyInfoSync().userInfoSync.clear();

                        response = new BleResponse(RequestPacket.buildInitRequest(), 2);
                        // 96 records per day
                        UnitSettings.syncTotal = (int) count * 96;
                        UnitSettings.syncProgress = 1;

                    }
                    break;
                case 0:
                    response = new BleResponse(null, 2);
                    break;
                case 2: {
                    // A status of 0 carries no record and is not collected.
                    if(datePacket.getStatus() != 0) {
                        SyncManager.getBodyInfoSync().userInfoSync.add(datePacket.toDailyRecord());
                    }

                    // Status 96 stops requesting and calls getSportRecordSync; any other status
                    // asks for the next record.
                    if(datePacket.getStatus() == 96) {
                        response = new BleResponse(null, 2);
                        SyncManager.getBodyInfoSync().getSportRecordSync();
                    }
                    else {
                        response = new BleResponse(RequestPacket.buildInitRequest(), 2);
                    }

                    // Progress grows by one for each command-2 packet, against the syncTotal of
                    // count times 96 set under command 1.
                    UnitSettings.syncProgress ++;

                    if (SBApplication.getPropertyNotifier() != null) {
                        SBApplication.getPropertyNotifier().fireObjectChange("ble_sync_progress", "", "1");
                    }
                }
                break;
                default:
                    response = new BleResponse(null, 2);
                    break;
            }
        }

        return response;
    }

    private BleResponse handleControl(byte[] data) {
        BleResponse response = new BleResponse(StatusFlags.primaryFlag);

        // Dispatches on the second byte; unknown values keep the primary-flag response set above.
        switch (data[1]) {
            case 0x30: {
                response = new BleResponse(StatusFlags.primaryFlag);
            }
            break;
            case 0x01: {
                // The collected list is cleared before either path.
                SyncManager.getBodyInfoSync().userInfoSync.clear();
                if(count == 0) {
                    // count is the day total from the last command-1 packet, and zero means no
                    // days are left.
                    SyncManager.getSportRecordSync().getSportRecordSync();

                    // 如果同步完成了，更新当前的日期为手表的起始日期
                    Date deviceDate = SBApplication.getCurrentDate();
                    AppPrefs.setLastSyncTime(deviceDate.getTime());

                    // The start date and the sync date both take the same current device date.
                    BraceletInfo info = DataManager.getInstance().getBraceletInfoStore().getEntity();
                    info.setStartDate(deviceDate);
                    info.setSyncDate(deviceDate);
                    DataManager.getInstance().getBraceletInfoStore().save(info);

                    if (SBApplication.getPropertyNotifier() != null) {
                        SBApplication.getPropertyNotifier().fireObjectChange("ble_syncdate_change", null, null);
                    }

                    response = new BleResponse(null, 2);
                }
                else {
                    // 继续同步
                    response = new BleResponse(RequestPacket.buildInitRequest(), 2);
                }
            }
            break;
            case 0x40:
                // Unlike the other continuing replies, this one is built with 1 as its second
                // argument.
                response = new BleResponse(RequestPacket.buildInitRequest(), 1);
                break;
            default:
                break;
        }

        return response;
    }

    @Override
    public BleResponse handle(BleCommand command) {
        BleResponse response = null;
        byte data[] = command.getData();
        // A placeholder with no data starts the sync by sending one encoded zero; other commands
        // must carry data, because data[0] is read next.
        if((data == null) && (command.isPlaceholder())) {
            List<Long> args = new ArrayList<>();
            args.add(0L);
            response = new BleResponse(encodeList(args), 2);
        }
        else if(data[0] == 0) {
            response = handleHeader(data);
        }
        else if(data[0] == 1) {
            response = handleSyncData(data);
        }
        else if(data[0] == 0x20) {
            response = handleControl(data);
        }
        else {
            response = new BleResponse(StatusFlags.primaryFlag);
        }

        return response;
    }

}
