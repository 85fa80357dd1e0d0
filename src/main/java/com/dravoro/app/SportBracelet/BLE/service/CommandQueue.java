/*
 * Runs a list of CommandHandler objects one at a time from the head. Each incoming byte array, or
 * null as a placeholder, goes to the head handler. A handler that reports done is removed and the
 * next one is primed with an empty command. Response data goes to the DataCallback, and completion
 * or a stopping result code empties the list and fires ble_sync_over on the property notifier.
 */
package com.dravoro.app.SportBracelet.BLE.service;

import com.dravoro.app.SportBracelet.BLE.packet.StatusFlags;
import com.dravoro.app.SportBracelet.SBApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * This class processes bytes received from Gatt
 * when responding to something we sent ourself.
 */
public class CommandQueue {
    /**
     * Raw list of CommandHandler in run order; index 0 is the handler currently waiting for data.
     */
    List commands = new ArrayList();
    DataCallback callback;

    public void setCallback(DataCallback callback) {
        this.callback = callback;
    }

    public void addCommand(CommandHandler command) {
        commands.add(command);
    }

    public void insertCommand(CommandHandler command, int pos) {
        commands.add(pos, command);
    }

    public void onData(byte[] data) {
        // Data arriving with nothing queued is dropped without calling the callback.
        if (commands.size() == 0) {
            return;
        }

        BleResponse response = parseResponse(data);
        switch (response.getType()) {
            // Type 1 here means either the list ran out or the newly primed head also answered
            // done to its empty command.
            case 1:
                //Done
                finishIfLast();
                break;
            case 3:
                //Result code
                handleResult(response);
                break;
        }
        byte[] responseData = response.getData();
        // Result-code responses carry null data, so only data responses reach the callback.
        if (callback != null && responseData != null) {
            callback.onData(responseData);
        }
    }

    public boolean isEmpty() {
        return this.commands.isEmpty();
    }

    public void clear() {
        this.commands.clear();
    }

    private BleResponse parseResponse(byte[] data) {
        // The list must not be empty here; onData checks that before calling.
        CommandHandler handler = (CommandHandler) this.commands.get(0);
        BleResponse response = handler.handle(BleCommand.of(data));

        // Example: with queue [A, B], A returns done, so A is removed and B is handed
        // BleCommand.empty(); B's response, not A's, is what onData acts on.
        if (response.getType() == 1) {//Done
            commands.remove(handler);
            if (commands.size() == 0) {
                return new BleResponse(null, 1);
            }

            handler = (CommandHandler) commands.get(0);
            response = handler.handle(BleCommand.empty());
        }

        return response;
    }

    private void finishIfLast() {
        // Example: with [A, B], A is done and B also answers done, leaving size 1, so the list is
        // cleared. With [A, B, C] the size is 2, nothing is cleared, and B stays at the head.
        if (commands.size() <= 1) {
            this.commands.clear();
            if (SBApplication.getPropertyNotifier() != null) {
                SBApplication.getPropertyNotifier().fireObjectChange("ble_sync_over", null, null);
            }
        }
    }

    private void handleResult(BleResponse response) {
        // Both flags end the batch. Only the secondary flag also fires
        // ble_disconnect_wrong_device, which ManagerPropertyListener turns into a disconnect.
        // Other result codes leave the list unchanged.
        if (response.getResultCode() == StatusFlags.primaryFlag) {
            this.commands.clear();
            if (SBApplication.getPropertyNotifier() != null) {
                SBApplication.getPropertyNotifier().fireObjectChange("ble_sync_over", null, null);
            }
        } else if (response.getResultCode() == StatusFlags.secondaryFlag) {
            this.commands.clear();
            if (SBApplication.getPropertyNotifier() != null) {
                SBApplication.getPropertyNotifier().fireObjectChange("ble_sync_over", null, null);
            }

            if (SBApplication.getPropertyNotifier() != null) {
                SBApplication.getPropertyNotifier().fireObjectChange("ble_disconnect_wrong_device", null, null);
            }
        }
    }
}
