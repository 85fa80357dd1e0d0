/*
 * Persists the edited log, marks the result as 19 (which handleSportResult treats as a save) and
 * closes the editor.
 */
package com.dravoro.app.SportBracelet.secondary.activeWindow;

import android.view.View;

import com.dravoro.app.SportBracelet.data.manager.DataManager;

class SaveLogClickListener implements View.OnClickListener {
    final EditorLogFragment editor;

    SaveLogClickListener(EditorLogFragment editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        // Both branches save the log, but only a new log (no "LogID", read as -1) also adds its
        // sport through addSportOfCommon.
        if (editor.getArguments().getLong("LogID", -1) != -1) {
            DataManager.getInstance()
                    .getActiveLogDao()
                    .saveLog(editor.log);
        } else {
            DataManager.getInstance()
                    .getActiveLogDao()
                    .saveLog(editor.log);
            DataManager.getInstance()
                    .getSportDao()
                    .addSportOfCommon(editor.log.getSportName());
        }
        editor.getActivity().setResult(19);
        editor.getActivity().finish();
    }
}
