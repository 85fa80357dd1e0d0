/*
 * Positive action of the delete confirmation: it marks the editor's result as deleted, removes the
 * log by its "LogID" when one exists, and closes the editor.
 */
package com.dravoro.app.SportBracelet.secondary.activeWindow;

import android.content.DialogInterface;

import com.dravoro.app.SportBracelet.data.manager.DataManager;

class DeleteLogClickListener implements android.content.DialogInterface.OnClickListener {
    final EditorActiveLogActivity activity;

    DeleteLogClickListener(EditorActiveLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Result 20 is set even when there is no id, and handleSportResult treats it as a
        // deletion.
        activity.setResult(20, activity.getIntent());
        long logId = activity.getIntent().getLongExtra("LogID", -1);
        // -1 is the editor's marker for a new log, which has nothing stored to delete.
        if (logId != -1) {
            DataManager.getInstance()
                    .getActiveLogDao()
                    .delete(logId);
        }
        activity.finish();
    }
}
