/*
 * Runs syncs on its own while the auto-sync setting is on. A cloud sync starts at once, and the
 * full band sync starts when the ble_sync_over event arrives. One process-wide instance shares a
 * listener and a posted task between start, stop and the listener, and start and the listener both
 * call stop first. Each start therefore leads to at most one band sync, and repeated starts never
 * stack listeners.
 */
package com.dravoro.app.SportBracelet.data.sync;

import android.os.Handler;
import android.os.Looper;

import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.SyncSettings;
import com.dravoro.app.SportBracelet.sync.SyncManager;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Syncs the band and the cloud by itself while the auto-sync setting is on: each start runs one
 * sync with the cloud at once, and one with the band once it has connected.
 */
public class AutoSyncManager {
    /**
     * Created on first use by the synchronized getInstance, so every caller shares this one.
     */
    private static AutoSyncManager instance;

    /**
     * Bound to the main looper, so syncTask runs on the main thread whichever thread delivers the
     * event.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable syncTask = new Runnable() {
        @Override
        public void run() {
            // The same event the settings screen fires to sync everything with the band.
            if (SBApplication.getPropertyNotifier() != null) {
                SBApplication.getPropertyNotifier().fireObjectChange("ble_start_sync", null, "start_sync_all");
            }
        }
    };

    /**
     * The connect ends with ble_sync_over once its commands are done; a sync asked for earlier is
     * dropped while they are queued.
     */
    private final PropertyChangeListener connectListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent event) {
            if (SBApplication.getBleManager() != null && SBApplication.getBleManager().isConnected()) {
                // Removing the listener before posting means later ble_sync_over events do nothing
                // until start runs again.
                stop();
                handler.post(syncTask);
            }
        }
    };

    public static synchronized AutoSyncManager getInstance() {
        if (instance == null) {
            instance = new AutoSyncManager();
        }
        return instance;
    }

    /** Stores the setting; turning it off drops a sync not yet run. */
    public void setAutoSync(boolean autoSync) {
        SyncSettings.setAutoSync(autoSync);
        if (!autoSync) {
            stop();
        }
    }

    /**
     * When auto-sync is on, syncs with the cloud now, linked or not, and runs the band sync on the
     * main thread once the band has connected.
     */
    public void start() {
        if (SyncSettings.isAutoSync() && SBApplication.getPropertyNotifier() != null) {
            // Clearing first keeps a repeated start from registering the listener twice or leaving
            // an earlier task queued.
            stop();
            SBApplication.getPropertyNotifier().addListener("ble_sync_over", connectListener);
            // The cloud sync runs only when an activity is in front; otherwise only the band
            // listener is set.
            if (SBApplication.getActivityTracker().getCurrentActivity() != null) {
                SyncManager.syncAllOnUi();
            }
        }
    }

    /** Drops a sync not yet run. */
    public void stop() {
        // removeCallbacks does nothing when no task is queued, so stop can run at any point.
        handler.removeCallbacks(syncTask);
        if (SBApplication.getPropertyNotifier() != null) {
            SBApplication.getPropertyNotifier().removeListener("ble_sync_over", connectListener);
        }
    }
}
