/*
 * Opens the log editor for the tapped row. The selected log's id is sent under "LogID", and the
 * result returns to the fragment's onActivityResult.
 */
package com.dravoro.app.SportBracelet.secondary.weightWindow;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dravoro.app.SportBracelet.data.model.WeightLog2;

/**
 * Positions index straight into fragment.logs, which the adapter's rows are built from.
 */
public class WeightLogClickListener implements AdapterView.OnItemClickListener {
  final BaseWeightLogFragment fragment;

  protected WeightLogClickListener(BaseWeightLogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    Intent intent = new Intent(fragment.getActivity(), EditorWeightLogActivity.class);
    intent.putExtra("LogID", ((WeightLog2) fragment.logs.get(position)).getId());
    fragment.startActivityForResult(intent, 11);// 打开编辑视图
  }
}
