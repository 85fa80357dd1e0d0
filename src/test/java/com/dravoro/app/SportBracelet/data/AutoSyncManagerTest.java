package com.dravoro.app.SportBracelet.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.SyncSettings;
import com.dravoro.app.SportBracelet.data.sync.AutoSyncManager;
import com.dravoro.app.SportBracelet.util.PropertyNotifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AutoSyncManagerTest {

    @Test
    public void startSyncsTheBandOnlyWhileAutoSyncIsOn() {
        final List<Object> events = new ArrayList<Object>();
        PropertyNotifier notifier = new PropertyNotifier();
        notifier.addListener("ble_start_sync", evt -> events.add(evt.getNewValue()));
        SBApplication.setPropertyNotifier(notifier);

        AutoSyncManager.getInstance().setAutoSync(false);
        assertFalse(SyncSettings.isAutoSync());
        AutoSyncManager.getInstance().start();
        ShadowLooper.idleMainLooper();
        assertEquals(0, events.size());

        AutoSyncManager.getInstance().setAutoSync(true);
        AutoSyncManager.getInstance().start();
        AutoSyncManager.getInstance().stop();
        ShadowLooper.idleMainLooper();
        assertEquals(0, events.size());

        AutoSyncManager.getInstance().start();
        ShadowLooper.idleMainLooper();
        assertEquals("start_sync_all", events.get(0));
        SBApplication.setPropertyNotifier(null);
    }
}
