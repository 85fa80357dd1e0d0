/*
 * Builds the settings packet sent to the bracelet and reads the bracelet's reply. A placeholder
 * command with no data makes handle load the stored user profile and goals, pack them with
 * fillList, encode them with encodeList and return them. Any other command is read as a
 * StatusPacket, and a status of 0 clears the settings-changed flag.
 */
package com.dravoro.app.SportBracelet.BLE.packet;

import com.dravoro.app.SportBracelet.SyncSettings;
import com.dravoro.app.SportBracelet.BLE.service.BleCommand;
import com.dravoro.app.SportBracelet.BLE.service.BleResponse;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.data.model.GoalEntity;
import com.dravoro.app.SportBracelet.data.model.UserProfile;

import java.util.ArrayList;
import java.util.List;

public class ActivityRequestHandler extends PacketCodec {
    /**
     * Eight widths, matching the eight values that fillList adds, in the same order.
     */
    private static final int[] fieldWidths = new int[] {4, 4, 4, 2, 2, 1, 1, 1};

    @Override
    public BleResponse handle(BleCommand command) {
        // Default reply with no payload, returned unchanged when the command is a status reply.
        BleResponse response = new BleResponse(null, 1);
        byte data[] = command.getData();
        if(data == null && command.isPlaceholder()) {
            UserProfile profile = DataManager.getInstance().getUserProfileDao().getEntity();
            GoalEntity goals = DataManager.getInstance().getGoalDao().getEntity();
            ArrayList<Long> args = new ArrayList<>();
            fillList(profile, goals, args);

            response = new BleResponse(encodeList(args), 2);
        }
        else {
            StatusPacket packet = new StatusPacket();
            packet.parse(data);
            if(packet.getStatus() == 0) {
                SyncSettings.setSettingsChanged(false);
            }
        }
        return response;
    }

    public void fillList(UserProfile profile, GoalEntity goals, List<Long> list) {
        list.add((long)goals.getSteps());
        // The distance goal is divided by 10 with integer truncation, so 12345 becomes 1234; the
        // weight below is divided by 1000 the same way.
        list.add((long)goals.getDistance() / 10);
        list.add((long)goals.getCalories());
        list.add((long)goals.getSleepGoal());
        list.add((long)goals.getActive());
        // Fixed value 1 in the sixth slot, between the active goal and the height.
        list.add((long)1);
        list.add((long)profile.getHeight());
        list.add((long)profile.getWeight() / 1000);
    }

    @Override
    protected int[] getFieldWidths() {
        return fieldWidths;
    }

    @Override
    protected byte getTypeByte() {
        return 0x1;
    }
}
