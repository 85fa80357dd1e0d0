/*
 * Default row adapter for SettingOptionDialog. It shows each option string beside a radio button
 * and checks the row whose position equals the dialog's selectedIndex. Rows are recycled through
 * an OptionViewHolder kept in the view tag.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dravoro.app.SportBracelet.R;

class OptionAdapter extends BaseAdapter{
    final SettingOptionDialog dialog;

    String[] options;
    OptionAdapter(SettingOptionDialog dialog, String[] options){
        super();
        this.dialog = dialog;
        // The array is kept as passed; SettingOptionDialog passes its getOptions result once, in
        // onCreateView.
        this.options = options;
    }

    @Override
    public int getCount(){
        return this.options.length;
    }

    @Override
    public Object getItem(int position){
        return this.options[position];
    }

    @Override
    public long getItemId(int position){
        // Ids equal positions, so the id passed to OptionClickListener matches the row index.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        OptionViewHolder holder;

        if(convertView == null){
            // Inflated with a null parent, so layout attributes on the item layout's root are
            // ignored.
            convertView = ((LayoutInflater)this.dialog.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_setting_item, null, false);
            holder = new OptionViewHolder();
            holder.hint = (TextView)convertView.findViewById(R.id.setting_item_hint);
            holder.radio = (RadioButton)convertView.findViewById(R.id.setting_item_radio);
            convertView.setTag(holder);
        }else{
            holder = (OptionViewHolder)convertView.getTag();
        }
        holder.hint.setText(this.options[position]);
        // The radio is display-only: not focusable, so the row gets the taps, and disabled. It is
        // cleared first because a recycled view keeps the old row's state.
        holder.radio.setFocusable(false);
        holder.radio.setEnabled(false);
        holder.radio.setChecked(false);
        // A selectedIndex of -1, the field's default, or any index with no row leaves every radio
        // unchecked.
        if(position == dialog.selectedIndex){
            holder.radio.toggle();
        }
        return convertView;
    }
}
