package com.dravoro.app.SportBracelet.secondary.activeWindow;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final EditorLogFragment editor;

    CancelClickListener(EditorLogFragment activity) {
        editor = activity;
    }

    @Override
    public void onClick(View v) {
        // No result is set, so the list does not reload. Favorite changes were already stored.
        editor.getActivity().finish();
    }
}
