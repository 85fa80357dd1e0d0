/*
 * Lets the user choose the profile's water unit. The key/value list is built once in the
 * constructor, and its keys are the rows. getSelectedIndex() finds the row whose value equals the
 * stored unit. A tap saves that row's value through the user-profile DAO, closes the dialog and
 * makes the host SettingChildActivity redraw.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.dravoro.app.SportBracelet.data.model.UserProfile;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.helper.WaterUnitOptions;
import com.dravoro.app.SportBracelet.mainInterface.setting.SettingChildActivity;
import com.dravoro.app.SportBracelet.util.StringKeyValueList;

/**
 * Shows the WaterUnitOptions keys as rows and stores the matching value on the profile's water
 * unit.
 */
public class WaterUnitDialog extends SettingOptionDialog{
    public static final String TAG2 = RegionSettingDialog.class.getSimpleName();
    /**
     * Positions passed to onOptionSelected index this list in the order getOptions() returned.
     */
    StringKeyValueList options;


    public WaterUnitDialog(){
        super();
        this.options = new WaterUnitOptions().buildOptions();
    }

    public static WaterUnitDialogFactory getFactory(){
        return new WaterUnitDialogFactory();
    }

    @Override
    public int getSelectedIndex(){
        String profileField = DataManager.getInstance().getUserProfileDao().getEntity().getWaterUnit();
        return this.options.indexOfValue(profileField);
    }


    @Override
    public void onOptionSelected(AdapterView parent, View view, int position, long id){
        UserProfile user = DataManager.getInstance().getUserProfileDao().getEntity();
        user.setWaterUnit(this.options.getValueAt(position));
        DataManager.getInstance().getUserProfileDao().save(user);
        // The unit is stored before refreshPage runs, so the redraw happens after the save.
        this.dismiss();
        ((SettingChildActivity) this.getActivity()).refreshPage();
    }

    @Override
    public String[] getOptions(){
        return this.options.getKeys();
    }
}
