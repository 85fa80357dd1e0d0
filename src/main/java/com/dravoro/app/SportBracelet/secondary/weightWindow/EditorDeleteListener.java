/*
 * Positive button of the delete dialog: deletes the log named by the editor's LogID extra, returns
 * result code 20 with the starting intent, and closes the editor.
 */
package com.dravoro.app.SportBracelet.secondary.weightWindow;

import android.content.DialogInterface;

import com.dravoro.app.SportBracelet.data.manager.DataManager;

class EditorDeleteListener
    implements android.content.DialogInterface.OnClickListener
{
    final EditorWeightLogActivity activity;

    EditorDeleteListener(EditorWeightLogActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id)
    {
        // The result is set before any check, so the caller receives code 20 even when the LogID
        // extra is missing and nothing is deleted.
        activity.setResult(20, activity.getIntent());
        long logId = activity.getIntent().getLongExtra("LogID", -1L);
        if(logId != -1L)
            DataManager.getInstance().getWeightLogDao().delete(logId);
        activity.finish();
    }
}
