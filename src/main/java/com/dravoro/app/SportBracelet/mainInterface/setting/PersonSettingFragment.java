/*
 * Puts the person settings page on screen. onCreateView supplies the layout, onViewCreated binds
 * and fills the inputs through PersonSettingBase, and shouldHideKeyboard saves the edits and tells
 * the activity and the sync code whether anything changed. checkAndSave is the guarded entry point
 * and refuses to save while any field is blank.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravoro.app.SportBracelet.BLE.scan.BleScanner;
import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.SyncSettings;
import com.dravoro.app.SportBracelet.debug.DebugLog;
import com.dravoro.app.SportBracelet.sync.SyncManager;

public class PersonSettingFragment extends PersonSettingBase {

    private View contentView;

    public static PersonSettingFragmentBuilder builder() {
        return new PersonSettingFragmentBuilder();
    }

    @Override
    public void refresh() {
        // Only the birthday text is reloaded; the other fields keep what the user typed.
        refreshBirthday();
    }

    /**
     * Shows a dialog if a field is empty, otherwise saves the settings.
     */
    public boolean checkAndSave() {
        if (isInputEmpty()) {
            new AlertDialog.Builder(getActivity()).setTitle(R.string.dialog_empty_title).setMessage(R.string.dialog_empty_message).setPositiveButton(R.string.dialog_yes, null).show();
            return false;
        }

        // Saving happens inside shouldHideKeyboard; its return value, always false, is ignored
        // here.
        shouldHideKeyboard();
        return true;
    }

    /**
     * Sets the title, binds the views and fills them with the stored data.
     */
    public void initViews() {
        // bindViews has to come before setupBirthdayPicker and loadData, because both use the
        // bound fields.
        getActivity().getActionBar().setTitle(R.string.setting_title);
        bindViews();
        setupBirthdayPicker();
        loadData();
    }

    @Override
    protected View getRootView() {
        return contentView;
    }

    @Override
    public boolean shouldHideKeyboard() {
        // isInputEmpty is checked first so that saveSettings never parses blank text. When a save
        // changes something, the result is 4097, settings are flagged as changed and user info and
        // goal syncs start. If scanning is also enabled and a BLE manager exists, its queue is
        // cleared and a "ble_start_sync" change is fired. In every other case the result is 4098.
        if (!isInputEmpty() && saveSettings()) {
            getActivity().setResult(4097);

            SyncSettings.setSettingsChanged(true);

            SyncManager.getUserInfoSync().scheduleSync();
            SyncManager.getSportGoalSync().requestSync();

            if (BleScanner.getInstance().isEnabled()) {
                if (SBApplication.getBleManager() != null) {
                    SBApplication.getBleManager().clearQueue();
                    if (SBApplication.getPropertyNotifier() != null) {
                        SBApplication.getPropertyNotifier().fireObjectChange("ble_start_sync", null, "start_sync_only_set");
                    }
                }
            }
        } else {
            getActivity().setResult(4098);
        }
        // Returns false whether or not anything was saved.
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass may return an existing view; in that case the children of its parent are
        // cleared, otherwise the layout is inflated fresh.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.item_setting_child_person_set, container, false);
        } else {
            ((ViewGroup) contentView.getParent()).removeAllViewsInLayout();
        }
        return contentView;
    }

    @Override
    public void onDestroy() {
        DebugLog.logCaller("Destroy");
        super.onDestroy();
    }

    @Override
    public void onPause() {
        DebugLog.logCaller("Pause");
        super.onPause();
    }

    @Override
    public void onResume() {
        DebugLog.logCaller("Resume");
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }
}
