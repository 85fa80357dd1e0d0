/*
 * Keeps the alarm records of the account in step with the server. loadData asks for the server's
 * alarm list, and classify compares the newest local modify date with the one in the reply.
 * loadLocal uploads every non-empty local alarm, and applyRemote replaces the local alarms with
 * the server's. The running flag and pendingRequests, which come from SyncTask, stop a second
 * download from starting while one is still open.
 */
package com.dravoro.app.SportBracelet.sync;

import com.dravoro.app.SportBracelet.AccountSettings;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.data.model.AlarmClockRecord;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Syncs the alarms set on the bracelet (the device settings kept in the cloud).
 */
public class SleepLogSync extends SyncTask {

	/**
	 * Newest modify date of the local alarms, 0 when there are none.
	 */
	private long latestLocal(List alarms) {
		// Alarms with no modify date are skipped, so a list made only of such alarms also gives 0.
		long t = 0;
		for (Iterator it = alarms.iterator(); it.hasNext();) {
			AlarmClockRecord alarm = (AlarmClockRecord) it.next();
			if (alarm.getModifyDate() != null && t < alarm.getModifyDate().getTime())
				t = alarm.getModifyDate().getTime();
		}
		return t;
	}

	// 1: no alarms on the server or local is newer, 2: remote is newer, 3: equal or no answer
	@Override
	protected int classify(Object data) {
		// A String reply carries no XML, so nothing is compared and nothing changes.
		if (data instanceof String) return 3;
		List local = DataManager.getInstance().getAlarmDao().getAllWithoutEmpty();
		if (XmlUtil.isNil("AlarmSettingRecords", (Element) data)) {
			return local.size() == 0 ? 3 : 1;
		}
		// Wire dates are whole seconds
		long localDate = latestLocal(local) / 1000 * 1000;
		long remoteDate = XmlUtil.parseModifyDate((Node) data).getTime();
		if (localDate == remoteDate) return 3;
		// With no local alarms the local date is 0, so any server list with a later date gives 2.
		return localDate < remoteDate ? 2 : 1;
	}

	@Override
	protected void loadLocal(Object data) {
		// Clearing running here lets the next loadData start a new download.
		client.uploadAlarmSettingRecords(DataManager.getInstance().getAlarmDao().getAllWithoutEmpty());
		running = false;
	}

	@Override
	protected void applyRemote(Object data) {
		List remote = new ArrayList();
		AlarmSettingXml.parseAlarmSettingRecords(remote, (Node) data);
		// All current local alarms are deleted before the server's are added. If the list were
		// read after the adds, the new records would be deleted too.
		for (Iterator it = DataManager.getInstance().getAlarmDao().getAllWithoutEmpty().iterator(); it.hasNext();) {
			DataManager.getInstance().getAlarmDao().delete(((AlarmClockRecord) it.next()).getId());
		}
		for (Iterator it = remote.iterator(); it.hasNext();) {
			DataManager.getInstance().getAlarmDao().add((AlarmClockRecord) it.next());
		}
		running = false;
	}

	@Override
	protected void notifyRefresh() {
	}

	public void loadData() {
		// Only one download runs at a time. Its request id is stored with type 1.
		if (pendingRequests.size() == 0 && !running) {
			int rid = client.downloadAlarmSettingRecords(AccountSettings.getAccount());
			pendingRequests.append(rid, 1);
			running = true;
		}
	}
}
