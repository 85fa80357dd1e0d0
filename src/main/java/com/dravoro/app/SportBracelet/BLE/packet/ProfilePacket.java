/*
 * Sends the bracelet's display and placement settings as packet type 4, or handles the bracelet's
 * status reply to it. For a placeholder command without data, it loads the stored BraceletInfo and
 * saves it back. It then encodes clock display, stats display, main goal and wrist placement as
 * four 1-byte fields, 5 bytes in all. A reply with status 0 clears the bracelet-info sync flag.
 */
package com.dravoro.app.SportBracelet.BLE.packet;

import com.dravoro.app.SportBracelet.SyncSettings;
import com.dravoro.app.SportBracelet.BLE.service.BleCommand;
import com.dravoro.app.SportBracelet.BLE.service.BleResponse;
import com.dravoro.app.SportBracelet.data.model.BraceletInfo;
import com.dravoro.app.SportBracelet.data.manager.DataManager;

import java.util.ArrayList;
import java.util.List;

public class ProfilePacket extends PacketCodec {

    private static final int[] fieldWidths = { 1, 1, 1, 1 };

    @Override
    public BleResponse handle(BleCommand cmd) {

        BleResponse resp = new BleResponse(null, 1);

        byte[] payload = cmd.getData();
        if (payload == null && cmd.isPlaceholder()) {
            List encodeList = new ArrayList();
            BraceletInfo info = DataManager.getInstance().getBraceletInfoStore().getEntity();
            DataManager.getInstance().getBraceletInfoStore().save(info);

            // Each field is 1 byte wide, so only the low 8 bits of a value are sent; 300 goes out
            // as 44.
            encodeList.add(Long.valueOf(info.getClockDisplay().intValue()));
            encodeList.add(Long.valueOf(info.getStatsDisplay().intValue()));
            encodeList.add(Long.valueOf(info.getMainGoal()));
            encodeList.add(Long.valueOf(info.getWristPlacement()));

            byte[] out = encodeList(encodeList);
            resp = new BleResponse(out, 2);
        } else {
            StatusPacket status = new StatusPacket();
            status.parse(payload);
            if (status.getStatus() == 0L) {
                SyncSettings.setBraceletInfoNeedSync(false);
            }
        }

        return resp;
    }

    @Override
    protected int[] getFieldWidths() {
        return fieldWidths;
    }

    @Override
    protected byte getTypeByte() {
        return 4;
    }
}
