/*
 * Lists the display-type options for MultiChoiceDialog, with a clock entry placed before the keys
 * from MainItemOptions. Each row's checkbox reflects one bit of the dialog's selectedMask, and new
 * row holders are recorded in the dialog's checkedItems map by position. Row 1 is always checked
 * and locked, and the row matching the bracelet's main goal is locked too.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.helper.MainItemOptions;
import com.dravoro.app.SportBracelet.data.manager.DataManager;

class ShowTypeAdapter extends BaseAdapter
{
	String[] items = new MainItemOptions().buildOptions().getKeys();
	final MultiChoiceDialog fragment;
	
	public ShowTypeAdapter(MultiChoiceDialog fragment) {
		this.fragment = fragment;
		// Shifts every key up one slot so index 0 can hold the clock label; keys [A, B] become
		// [clock, A, B].
		String[] newItems = new String[items.length + 1];
		for(int i = 0; i < items.length; i++) {
			newItems[i + 1] = items[i];
		}
		newItems[0] = fragment.getResources().getString(R.string.showtype_clock);
		items = newItems;
	}
	
	@Override
	public int getCount() {
		return items.length;
	}
	
	@Override
	public Object getItem(int position) {
		return items[position];
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckItemHolder holder;
		if (convertView == null) {
			// Row 0 registers its holder in checkedItems only when none is stored for it yet.
			// Every other new holder replaces the map entry for its position.
			if (position == 0 && fragment.checkedItems.get(position) != null) {
				LayoutInflater inflater = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.dialog_mul_setting_item, parent, false);
				holder = new CheckItemHolder(fragment);
				holder.hint = (TextView) convertView.findViewById(R.id.mul_setting_item_hint);
				holder.checkBox = (CheckBox) convertView.findViewById(R.id.mul_setting_item_check);
				holder.position = position;
				convertView.setTag(holder);
			} else {
				LayoutInflater inflater = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.dialog_mul_setting_item, parent, false);
				holder = new CheckItemHolder(fragment);
				holder.hint = (TextView) convertView.findViewById(R.id.mul_setting_item_hint);
				holder.checkBox = (CheckBox) convertView.findViewById(R.id.mul_setting_item_check);
				holder.position = position;
				fragment.checkedItems.put(position, holder);
				convertView.setTag(holder);
			}
		} else {
			holder = (CheckItemHolder) convertView.getTag();
		}

		holder.hint.setText(items[position]);

		// bit of this item in the selection mask
		int bit = 1;
		// Rows 0 and 1 both map to bit 1. From row 2 on the bit is 1 << (position - 1), so row 2
		// is 2, row 3 is 4 and row 4 is 8.
		if (position > 1) {
			bit = 1 << (position - 1);
		}

		// Row 1 can't be unticked: it is shown checked and disabled whatever the mask says.
		if (position == 1) {
			holder.hint.setEnabled(false);
			holder.checkBox.setChecked(true);
			holder.checkBox.setEnabled(false);
		} else {
			// Recycled rows keep their old checkbox state, so it is cleared before the mask is
			// applied.
			holder.checkBox.setChecked(false);
			if ((bit & fragment.selectedMask) != 0) {
				holder.checkBox.setChecked(true);
			}
			holder.hint.setEnabled(true);
			holder.checkBox.setEnabled(true);
			// The main goal index is offset by one to match the shifted rows, so a stored goal of
			// 2 locks row 3.
			if (Integer.valueOf(DataManager.getInstance().getBraceletInfoStore().getEntity().getMainGoal()) + 1 == position) {
				holder.hint.setEnabled(false);
				holder.checkBox.setEnabled(false);
			}
		}

		return convertView;
	}
}
