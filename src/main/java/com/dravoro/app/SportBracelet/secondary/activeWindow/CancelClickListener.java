/*
 * Finishes the editor's activity without setting a result, so handleSportResult sees neither 19
 * nor 20 and does not reload.
 */
package com.dravoro.app.SportBracelet.secondary.activeWindow;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final EditorLogFragment editor;

    CancelClickListener(EditorLogFragment editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        editor.getActivity().finish();
    }
}
