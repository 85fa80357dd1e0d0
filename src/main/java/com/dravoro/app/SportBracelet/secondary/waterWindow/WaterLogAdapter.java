/*
 * Lists the fragment's logs, one row per entry, showing the stored amount divided by ten as a
 * WaterAmount in the current unit, plus a delete button. A newly inflated row gets a
 * WaterLogViewHolder and one WaterDeleteClickListener. Every bind then sets the text and the
 * button's position tag, so recycled rows stay correct.
 */
package com.dravoro.app.SportBracelet.secondary.waterWindow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.UnitSettings;
import com.dravoro.app.SportBracelet.data.model.WaterLogEntry;
import com.dravoro.app.SportBracelet.ui.WaterAmount;

public class WaterLogAdapter extends BaseAdapter {
	final WaterFragmentBase fragment;

	protected WaterLogAdapter(WaterFragmentBase fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return fragment.logs.size();
	}

	@Override
	public Object getItem(int position) {
		// Items and ids are not exposed; rows are identified only by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WaterLogViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(fragment.getActivity(),
					R.layout.l_water_log_list_item, null);

			holder = new WaterLogViewHolder(this);
			holder.valueText = (TextView) convertView
					.findViewById(R.id.water_log_value);
			holder.deleteButton = (ImageView) convertView
					.findViewById(R.id.water_log_delete);
			holder.deleteButton.setOnClickListener(new WaterDeleteClickListener(fragment));

			convertView.setTag(holder);
		} else {
			holder = (WaterLogViewHolder) convertView.getTag();
		}

		// A stored 2505 is shown as 250.5 in the current unit.
		WaterAmount ammount = WaterAmount.fromCode(((WaterLogEntry) fragment.logs
				.get(position)).getAmount().longValue() * 1.0F / 10, UnitSettings.getWaterUnitCode());
		holder.valueText.setText(ammount.toString());
		// Set on every bind because a recycled row keeps its listener but must report its new
		// position.
		holder.deleteButton.setTag(Integer.valueOf(position));

		return convertView;
	}

}
