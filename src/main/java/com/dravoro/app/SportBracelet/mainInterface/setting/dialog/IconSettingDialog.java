/*
 * Lets the user pick the bracelet's clock display type from ClockTypeOptions, shown as icons. Keys
 * of the options list feed the rows as icon resource ids, and values are the clock type numbers
 * stored in BraceletInfo. The base class marks the current row through getSelectedIndex. A tap
 * saves the chosen value only if it differs, then dismisses the dialog and refreshes the
 * SettingChildActivity.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.helper.ClockTypeOptions;
import com.dravoro.app.SportBracelet.data.model.BraceletInfo;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.mainInterface.setting.SettingChildActivity;
import com.dravoro.app.SportBracelet.util.StringKeyValueList;

public class IconSettingDialog extends SettingOptionDialog{
    public static final String TAG = IconSettingDialog.class.getSimpleName();
    StringKeyValueList options;

    public IconSettingDialog(){
        super();
        // Options are built once per instance, so the rows, getSelectedIndex and onOptionSelected
        // all index the same list.
        this.options = new ClockTypeOptions().buildOptions();
    }

    public static IconSettingDialogFactory getFactory(){
        return new IconSettingDialogFactory();
    }

    @Override
    public int getSelectedIndex(){
        String clockType = String.valueOf(DataManager.getInstance().getBraceletInfoStore().getEntity().getClockDisplay());
        // A stored clock display of 2 becomes "2" and is looked up among the values. The value
        // index is used as the row index, which relies on keys and values sharing positions.
        return this.options.indexOfValue(clockType);
    }


    @Override
    public void onOptionSelected(AdapterView parent, View view, int position, long id){
        BraceletInfo braceletInfo = DataManager.getInstance().getBraceletInfoStore().getEntity();
        String newClockType = this.options.getValueAt(position);
        // When the picked type equals the stored one, nothing is saved and the modify date is
        // untouched, but the dialog still closes and the page still refreshes.
        if(!Integer.valueOf(newClockType).equals(braceletInfo.getClockDisplay())){
            braceletInfo.setClockDisplay(Integer.valueOf(newClockType));
            braceletInfo.setModifyDate(SBApplication.getCurrentDate());
            DataManager.getInstance().getBraceletInfoStore().save(braceletInfo);
        }
        this.dismiss();
        ((SettingChildActivity) this.getActivity()).refreshPage();
    }

    @Override
    public String[] getOptions(){
        return this.options.getKeys();
    }

    /**
     * super runs first so the list, its OptionClickListener and selectedIndex are set up. Only the
     * adapter is then swapped for IconOptionAdapter, keeping the base click handling.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state){
        View rootView = super.onCreateView(inflater, container, state);
        ListView settingList = (ListView)rootView.findViewById(R.id.setting_list);
        settingList.setAdapter(new IconOptionAdapter(this));
        return rootView;
    }
}
