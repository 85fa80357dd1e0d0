/*
 * Feeds the icon dialog's option keys to a list. Each key is parsed as an integer drawable
 * resource id and drawn beside a radio button. The row whose position equals the dialog's
 * selectedIndex is shown checked, and rows are recycled through an IconViewHolder kept in the view
 * tag.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.dravoro.app.SportBracelet.R;

class IconOptionAdapter extends BaseAdapter{
    final IconSettingDialog dialog;

    IconOptionAdapter(IconSettingDialog dialog){
        super();
        this.dialog = dialog;
    }

    @Override
    public int getCount(){
        return this.dialog.getOptions().length;
    }

    @Override
    public Object getItem(int position){
        return this.dialog.getOptions()[position];
    }

    @Override
    public long getItemId(int position){
        // Every row reports id 0, so ids here cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        IconViewHolder holder;

        if(convertView == null){
            convertView = ((LayoutInflater)this.dialog.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_clock_setting_item, parent,false);
            holder = new IconViewHolder();
            holder.icon = (ImageView)convertView.findViewById(R.id.setting_item_hint);
            holder.radio = (RadioButton)convertView.findViewById(R.id.setting_item_radio);
            convertView.setTag(holder);
        }else{
            holder = (IconViewHolder)convertView.getTag();
        }
        // Integer.valueOf throws NumberFormatException unless the key is a decimal number, so
        // every option key must be a resource id written as text.
        holder.icon.setImageResource(Integer.valueOf(this.dialog.getOptions()[position]));
        // The radio is display-only: it is not focusable, so the row takes the taps, and it is
        // disabled. It is reset to unchecked because a recycled view keeps the previous row's
        // state.
        holder.radio.setFocusable(false);
        holder.radio.setEnabled(false);
        holder.radio.setChecked(false);
        // toggle on an unchecked button checks it. A selectedIndex of -1, meaning the value was
        // not found, leaves every row unchecked.
        if(position == dialog.selectedIndex){
            holder.radio.toggle();
        }
        return convertView;
    }
}
