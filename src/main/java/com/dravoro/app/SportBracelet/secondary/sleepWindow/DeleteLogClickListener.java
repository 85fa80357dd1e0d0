/*
 * Handles the Yes button of the editor's delete dialog: it sends back the editor's own launch
 * intent, whose ItemNumber tells the list which log to remove, then closes the editor.
 */
package com.dravoro.app.SportBracelet.secondary.sleepWindow;

import android.content.DialogInterface;

class DeleteLogClickListener implements DialogInterface.OnClickListener
{
    final EditorSleepLogActivity activity;

    DeleteLogClickListener(EditorSleepLogActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Result code 20 tells the caller to delete the edited log.
        activity.setResult(20, activity.getIntent());
        activity.finish();

    }
}
