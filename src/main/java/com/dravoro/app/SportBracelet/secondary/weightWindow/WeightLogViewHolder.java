package com.dravoro.app.SportBracelet.secondary.weightWindow;

import android.widget.TextView;

/**
 * Caches the value text view of one log row, along with its owning adapter.
 */
class WeightLogViewHolder {
  TextView valueText;
  final WeightLogAdapter adapter;

  WeightLogViewHolder(WeightLogAdapter adapter) {
    this.adapter = adapter;
  }
}
