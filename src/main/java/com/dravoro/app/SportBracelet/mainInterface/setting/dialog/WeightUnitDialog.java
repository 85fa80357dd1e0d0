/*
 * Lets the user choose the profile's weight unit from the WeightUnitOptions list, built once per
 * dialog. getOptions() returns its keys as rows, and getSelectedIndex() looks up the stored unit
 * by value. A tap stores the tapped row's value on the profile through the DAO, closes the dialog
 * and asks the host SettingChildActivity to redraw.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.dravoro.app.SportBracelet.data.model.UserProfile;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.helper.WeightUnitOptions;
import com.dravoro.app.SportBracelet.mainInterface.setting.SettingChildActivity;
import com.dravoro.app.SportBracelet.util.StringKeyValueList;

/**
 * Shows the WeightUnitOptions keys as rows and stores the matching value on the profile's weight
 * unit.
 */
public class WeightUnitDialog extends SettingOptionDialog{
    public static final String TAG3 = WeightUnitDialog.class.getSimpleName();
    /**
     * Row positions shown and tapped both index this list, so its order must not change after
     * construction.
     */
    StringKeyValueList options;


    public WeightUnitDialog(){
        super();
        this.options = new WeightUnitOptions().buildOptions();
    }

    public static WeightUnitDialogFactory getFactory(){
        return new WeightUnitDialogFactory();
    }

    @Override
    public int getSelectedIndex(){
        String profileField = DataManager.getInstance().getUserProfileDao().getEntity().getWeightUnit();
        return this.options.indexOfValue(profileField);
    }


    @Override
    public void onOptionSelected(AdapterView parent, View view, int position, long id){
        UserProfile user = DataManager.getInstance().getUserProfileDao().getEntity();
        user.setWeightUnit(this.options.getValueAt(position));
        DataManager.getInstance().getUserProfileDao().save(user);
        // The unit is saved before dismissal, so it is stored by the time refreshPage runs; the
        // host must be a SettingChildActivity.
        this.dismiss();
        ((SettingChildActivity) this.getActivity()).refreshPage();
    }

    @Override
    public String[] getOptions(){
        return this.options.getKeys();
    }
}
