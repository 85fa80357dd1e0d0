/*
 * Caches one row's name and duration views; LogListAdapter keeps it as the row view's tag, so a
 * recycled row skips the view lookups.
 */
package com.dravoro.app.SportBracelet.secondary.activeWindow;

import android.widget.TextView;

class LogItemHolder {
    final LogListAdapter adapter;

    TextView nameView;
    TextView timeView;

    LogItemHolder(LogListAdapter adapter) {
        this.adapter = adapter;
    }

}
