/*
 * Lets the user choose which wrist the bracelet is worn on, a value kept on the bracelet info
 * rather than the user profile. Rows are the WristOptions keys, built once per dialog, and the
 * current row is found by matching the stored placement value. A tap stores the tapped value with
 * a fresh modify date only if it differs, then closes the dialog and refreshes the host
 * SettingChildActivity.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.helper.WristOptions;
import com.dravoro.app.SportBracelet.data.model.BraceletInfo;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.mainInterface.setting.SettingChildActivity;
import com.dravoro.app.SportBracelet.util.StringKeyValueList;

/**
 * Shows the WristOptions keys as rows and stores the matching value as the wrist placement.
 */
public class WristPlacementDialog extends SettingOptionDialog{
    public static final String TAG = WristPlacementDialog.class.getSimpleName();
    /**
     * Its order defines the row positions used by getOptions() and onOptionSelected.
     */
    StringKeyValueList options;


    public WristPlacementDialog(){
        super();
        this.options = new WristOptions().buildOptions();
    }

    public static WristPlacementDialogFactory getFactory(){
        return new WristPlacementDialogFactory();
    }

    @Override
    public int getSelectedIndex(){
        String wristPlacement = DataManager.getInstance().getBraceletInfoStore().getEntity().getWristPlacement();
        return this.options.indexOfValue(wristPlacement);
    }


    @Override
    public void onOptionSelected(AdapterView parent, View view, int position, long id){
        BraceletInfo braceletInfo = DataManager.getInstance().getBraceletInfoStore().getEntity();
        // position counts rows in the order getOptions() returned them.
        String newPlacement = this.options.getValueAt(position);
        // The update time is touched and the entity saved only when the value changes. Re-picking
        // the current option saves nothing.
        if(!newPlacement.equals(braceletInfo.getWristPlacement())){
            braceletInfo.setWristPlacement(newPlacement);
            braceletInfo.setModifyDate(SBApplication.getCurrentDate());
            // The new modify date travels with the info when BraceletInfoXml builds its ModifyDate
            // element.
            DataManager.getInstance().getBraceletInfoStore().save(braceletInfo);
        }
        this.dismiss();
        ((SettingChildActivity) this.getActivity()).refreshPage();
    }

    @Override
    public String[] getOptions(){
        return this.options.getKeys();
    }
}
