/*
 * Sends the current date and time in the user's stored time zone as packet type 2, or handles the
 * bracelet's status reply to it. The fields are year (2 bytes), then month, day, hour, minute,
 * second and day of week (1 byte each), giving a 9-byte packet. A reply with status 0 clears the
 * time sync flag.
 */
package com.dravoro.app.SportBracelet.BLE.packet;

import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.SyncSettings;
import com.dravoro.app.SportBracelet.BLE.service.BleCommand;
import com.dravoro.app.SportBracelet.BLE.service.BleResponse;
import com.dravoro.app.SportBracelet.data.model.UserProfile;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class DateTimePacket extends PacketCodec {

	private static final int[] fieldWidths = { 2, 1, 1, 1, 1, 1, 1 };

	@Override
	public BleResponse handle(BleCommand cmd) {
        BleResponse resp = new BleResponse(null,1);
		byte[] payload = cmd.getData();

		if (payload == null && cmd.isPlaceholder()) {

			List encodeList = new ArrayList();
            Calendar cal = SBApplication.getCalendar(TimeZone.getTimeZone(UserProfile.getTimeZoneId()));
			encodeList.add(Long.valueOf(cal.get(Calendar.YEAR)));
			// Calendar.MONTH counts from 0, so 1 is added to send January as 1.
			encodeList.add(Long.valueOf(1 + cal.get(Calendar.MONTH)));
			encodeList.add(Long.valueOf(cal.get(Calendar.DAY_OF_MONTH)));
			encodeList.add(Long.valueOf(cal.get(Calendar.HOUR_OF_DAY)));
			encodeList.add(Long.valueOf(cal.get(Calendar.MINUTE)));
			encodeList.add(Long.valueOf(cal.get(Calendar.SECOND)));
			// Calendar numbers days from Sunday = 1 to Saturday = 7.
			encodeList.add(Long.valueOf(cal.get(Calendar.DAY_OF_WEEK)));

            byte[] out = encodeList(encodeList);
            resp = new BleResponse(out,2);
		} else {
			StatusPacket status = new StatusPacket();
			status.parse(payload);
			if (status.getStatus() == 0L){
                SyncSettings.setTimeNeedSync(false);
			}
		}

        return resp;
	}

	protected int[] getFieldWidths() {
		return DateTimePacket.fieldWidths;
	}

	@Override
	protected byte getTypeByte() {
		return 2;
	}
}
