/*
 * Shows each of the fragment's logs as a single line of converted weight plus the unit label. Rows
 * are recycled through WeightLogViewHolder. Rows are counted and read directly from fragment.logs,
 * and getItem and getItemId expose nothing.
 */
package com.dravoro.app.SportBracelet.secondary.weightWindow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.data.model.WeightLog2;
import com.dravoro.app.SportBracelet.ui.WaterAmount;
import com.dravoro.app.SportBracelet.metric.WeightMetric;

public class WeightLogAdapter extends BaseAdapter {
  final BaseWeightLogFragment fragment;

  protected WeightLogAdapter(BaseWeightLogFragment fragment) {
    this.fragment = fragment;
  }

  private void bindLogItem(WeightLogViewHolder holder, WeightLog2 log) {
    StringBuffer weightValue = new StringBuffer();
    // The stored weight is divided by 1000 before conversion, so 70500 becomes 70.5 ahead of
    // toDisplayWeight.
    Double weight = WeightMetric.toDisplayWeight(log.getWeight().longValue() / 1000.0);
    String weightStr = WaterAmount.format(weight.floatValue());
    weightValue.append(weightStr + " ");
    weightValue.append(fragment.getResources().getString(WeightMetric.getWeightUnitHintRes()));
    holder.valueText.setText(weightValue.toString());
  }

  @Override
  public int getCount() {
    // Requires fragment.logs to be set before the adapter is attached.
    return fragment.logs.size();
  }

  @Override
  public Object getItem(int position) {
    return null;
  }

  @Override
  public long getItemId(int position) {
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View v = convertView;
    WeightLogViewHolder holder;

    // Inflates only when there is no recycled row. Otherwise the holder is taken from the view
    // tag.
    if (convertView == null) {
      v = View.inflate(fragment.getActivity(), R.layout.l_weight_log_list_item, null);
      holder = new WeightLogViewHolder(this);
      holder.valueText = (TextView) v.findViewById(R.id.weight_log_value);
      v.setTag(holder);
    } else {
      holder = (WeightLogViewHolder) v.getTag();
    }

    bindLogItem(holder, (WeightLog2) fragment.logs.get(position));
    return v;
  }
}
