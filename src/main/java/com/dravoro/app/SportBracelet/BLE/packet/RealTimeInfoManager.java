/*
 * Stores the bracelet's latest real-time reading as a single entry. saveRealTime decodes the bytes
 * through RealTimePacket. It then adds a new entry when none is stored, or copies the new fields
 * onto the stored entry and saves it, so repeated readings update the same record.
 */
package com.dravoro.app.SportBracelet.BLE.packet;

import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.data.model.DailySportsStatus;

public class RealTimeInfoManager {
    private static RealTimeInfoManager instance;

    private RealTimeInfoManager() {}

    /**
     * Created lazily on the first call and reused afterwards.
     */
    public static RealTimeInfoManager getInstance() {
        if(instance == null) {
            instance = new RealTimeInfoManager();
        }
        return instance;
    }

    /**
     * Copies eight fields; the sleep status and time style already on dst are left as they are.
     */
    public void copyFields(DailySportsStatus dst, DailySportsStatus src) {
        dst.setDate(src.getDate());
        dst.setSteps(src.getSteps());
        dst.setCalories(src.getCalories());
        dst.setActive(src.getActive());
        dst.setDistance(src.getDistance());
        dst.setNumber(src.getNumber());
        dst.setHeartRate(src.getHeartRate());
        dst.setDeviceDate(src.getDeviceDate());
    }

    public void saveRealTime(byte[] data) {
        RealTimePacket packet = new RealTimePacket();
        packet.parse(data);

        DailySportsStatus realTime = packet.toRealTimeInfo();
        // Every stored real-time entry is tagged with time style 10.
        realTime.setTimeStyle(10);

        DailySportsStatus dstRealTime = DataManager.getInstance().getSportInfoDao().getRealTimeInfo();
        if(dstRealTime == null) {
            DataManager.getInstance().getSportInfoDao().add(realTime);
        }
        else {
            copyFields(dstRealTime, realTime);
            DataManager.getInstance().getSportInfoDao().save(dstRealTime);
        }

    }
}
