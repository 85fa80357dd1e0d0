/*
 * Opens the editor for the tapped row and passes that log's id as "LogID". The row position
 * indexes fragment.logs directly, because the adapter's getItem returns null. An editor result of
 * 19 or 20 leads handleSportResult to reload the list.
 */
package com.dravoro.app.SportBracelet.secondary.activeWindow;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dravoro.app.SportBracelet.data.model.ActiveLog2;

public class LogItemClickListener implements AdapterView.OnItemClickListener {

    final BaseLogFragment fragment;

    protected LogItemClickListener(BaseLogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), EditorActiveLogActivity.class);
        intent.putExtra("LogID", ((ActiveLog2) fragment.logs.get(position)).getId());
        fragment.startActivityForResult(intent, 11);
    }
}
