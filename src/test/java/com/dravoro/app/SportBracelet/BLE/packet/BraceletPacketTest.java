/*
 * Feeds raw reply bytes to StatusPacket, DailyRecordPacket and SyncDataHandler, then checks what
 * they return and what they leave in shared statics: AppPrefs, UnitSettings.syncTotal, the
 * body-info sync's collected list and the sleep log. Because those statics are shared, the no-days
 * test clears the list first.
 */
package com.dravoro.app.SportBracelet.BLE.packet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dravoro.app.SportBracelet.AppPrefs;
import com.dravoro.app.SportBracelet.UnitSettings;
import com.dravoro.app.SportBracelet.BLE.service.BleCommand;
import com.dravoro.app.SportBracelet.BLE.service.BleResponse;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.data.model.DailySportsStatus;
import com.dravoro.app.SportBracelet.data.model.SleepLogEntry;
import com.dravoro.app.SportBracelet.sync.SyncManager;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How the app reads the bracelet's replies and drives the data sync with them. */
@RunWith(RobolectricTestRunner.class)
public class BraceletPacketTest {
	/**
	 * The request the handler sends to ask for the next packet; PacketCodecTest shows it equals
	 * RequestPacket.buildInitRequest.
	 */
	private static final byte[] NEXT = {6, 1, 0};

	@Test
	public void statusRepliesGiveCommandStatusAndTheLongFormTheMac() {
		StatusPacket reply = new StatusPacket();
		// One StatusPacket is reused, so each parse must overwrite the command and status of the
		// one before.
		reply.parse(new byte[] {0, 2, 1});
		assertEquals(2, reply.getCommand());
		assertEquals(1, reply.getStatus());

		// The nine-byte form also stores a device address in AppPrefs, in lowercase, which is why
		// BraceletLinkTest compares addresses ignoring case.
		reply.parse(new byte[] {0, 0, 0, 0x1A, 0x00, 0x7D, 0x13, 0x71, (byte) 0xDA});
		assertEquals(0, reply.getCommand());
		assertEquals(0, reply.getStatus());
		assertEquals("00:1a:7d:da:71:13", AppPrefs.getDeviceAddress());

		assertTrue(DailyRecordPacket.isStart(new byte[] {0x50, 80}));
		assertTrue(DailyRecordPacket.isAck(new byte[] {1, 0, 1}));
		assertFalse(DailyRecordPacket.isAck(new byte[] {1, 2, 1}));
	}

	@Test
	public void quarterHourRecordBecomesADayRecord() {
		DailyRecordPacket packet = new DailyRecordPacket();
		// The assertions below pin which of the twenty bytes become steps, distance, calories,
		// active time and number, and show that the date is cut to midnight.
		packet.parse(new byte[] {1, 2, 73, (byte) 0xEA, 7, 12, 15, 18, 0, 0x4C, 0x1D, 7, 0, 0, 105, (byte) 150, 90, 0, 0, 0});
		DailySportsStatus record = packet.toDailyRecord();
		assertEquals(150L, record.getSteps().longValue());
		assertEquals(105, record.getDistance().intValue());
		assertEquals(7, record.getCalories().intValue());
		assertEquals(75000L, record.getActive().longValue());
		assertEquals(18, record.getNumber().intValue());
		Calendar day = Calendar.getInstance();
		day.setTime(record.getDate());
		assertEquals(2026, day.get(Calendar.YEAR));
		assertEquals(Calendar.DECEMBER, day.get(Calendar.MONTH));
		assertEquals(15, day.get(Calendar.DAY_OF_MONTH));
		assertEquals(0, day.get(Calendar.HOUR_OF_DAY));
	}

	@Test
	public void dataSyncAsksForTheNextPacketUntilItIsDone() {
		SyncDataHandler sync = new SyncDataHandler();
		// One handler instance takes the whole exchange below in order, starting from an empty
		// command.
		assertArrayEquals(new byte[] {5, 0}, sync.handle(BleCommand.empty()).getData());
		assertArrayEquals(NEXT, answer(sync, 0, 5, 0).getData());
		// A non-zero status in the last byte of this reply is refused with type 1 and no data,
		// where status 0 just got the next request.
		BleResponse refused = answer(sync, 0, 5, 1);
		assertEquals(1, refused.getType());
		assertNull(refused.getData());

		assertArrayEquals(NEXT, answer(sync, 1, 1, 2).getData());
		// This reply sets the static UnitSettings.syncTotal, so it is checked right away.
		assertEquals(192, UnitSettings.syncTotal);
		// This is the live list inside the shared body-info sync, so the day record parsed next
		// shows up in it.
		List<DailySportsStatus> collected = SyncManager.getBodyInfoSync().userInfoSync;
		assertArrayEquals(NEXT, answer(sync, 1, 2, 5, 0xEA, 7, 12, 15, 1, 0, 0, 0, 0, 0, 0, 0, 0, 60, 0, 0, 0).getData());
		assertEquals(1, collected.size());

		// a sleep range: woke 2026-12-15 06:30, fell asleep 2026-12-14 23:00
		assertArrayEquals(NEXT, answer(sync, 1, 3, 97, 0xEA, 7, 12, 15, 6, 30, 0xEA, 7, 12, 14, 23, 0, 0, 0).getData());
		List<SleepLogEntry> sleep = DataManager.getInstance().getSleepLogRepository().getLogList(Calendar.getInstance());
		// Sleep goes straight into the sleep log rather than into the collected list; 23:00 to
		// 06:30 is 7 h 30 min, that is 450 minutes.
		assertEquals(1, sleep.size());
		assertEquals(450L, sleep.get(0).getSleepTime().longValue());

		assertEquals(StatusFlags.primaryFlag, answer(sync, 0x20, 0x30).getResultCode());
		// the reset after the day upload ends this command with the next request
		BleResponse reset = answer(sync, 0x20, 0x40);
		assertEquals(1, reset.getType());
		assertArrayEquals(NEXT, reset.getData());
	}

	@Test
	public void aSyncWithNoDaysToSendEndsAtOnce() {
		// Empties the list an earlier test in this class may have filled, so the final assertion
		// means this reply added nothing.
		SyncManager.getBodyInfoSync().userInfoSync.clear();
		BleResponse done = answer(new SyncDataHandler(), 1, 1, 0);
		// Type 2 with no data ends the sync at once, unlike the type 1 refusal and reset in the
		// test above.
		assertEquals(2, done.getType());
		assertNull(done.getData());
		assertTrue(SyncManager.getBodyInfoSync().userInfoSync.isEmpty());
	}

	/**
	 * int varargs keep literals such as 0xEA readable; the cast keeps the low eight bits, so
	 * values 128 to 255 become negative bytes with the same bit pattern.
	 */
	private static BleResponse answer(SyncDataHandler sync, int... bytes) {
		byte[] data = new byte[bytes.length];
		for (int i = 0; i < bytes.length; i++) {
			data[i] = (byte) bytes[i];
		}
		return sync.handle(BleCommand.of(data));
	}
}
