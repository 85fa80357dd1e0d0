/*
 * Lets the user choose the profile's length unit from a fixed list. The constructor builds the
 * key/value list once. getOptions() shows its keys, and getSelectedIndex() finds the row whose
 * value matches the stored unit. onOptionSelected saves the tapped row's value through the
 * user-profile DAO, closes the dialog and asks the host SettingChildActivity to redraw.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.dravoro.app.SportBracelet.helper.LengthUnitOptions;
import com.dravoro.app.SportBracelet.data.model.UserProfile;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.mainInterface.setting.SettingChildActivity;
import com.dravoro.app.SportBracelet.util.StringKeyValueList;

/**
 * Shows the LengthUnitOptions keys as rows and stores the matching value on the profile's length
 * unit.
 */
public class LengthUnitDialog extends SettingOptionDialog{
    public static final String TAG7 = LengthUnitDialog.class.getSimpleName();
    /**
     * Row positions in getOptions(), getSelectedIndex() and onOptionSelected all refer to this
     * list's order.
     */
    StringKeyValueList options;


    public LengthUnitDialog(){
        super();
        this.options = new LengthUnitOptions().buildLongOptions();
    }

    public static LengthUnitDialogFactory getFactory(){
        return new LengthUnitDialogFactory();
    }

    @Override
    public int getSelectedIndex(){
        String profileField = DataManager.getInstance().getUserProfileDao().getEntity().getLengthUnit();
        return this.options.indexOfValue(profileField);
    }


    @Override
    public void onOptionSelected(AdapterView parent, View view, int position, long id){
        UserProfile user = DataManager.getInstance().getUserProfileDao().getEntity();
        user.setLengthUnit(this.options.getValueAt(position));
        DataManager.getInstance().getUserProfileDao().save(user);
        // The dialog is dismissed before the refresh, and the host must be a SettingChildActivity
        // or the cast throws.
        this.dismiss();
        ((SettingChildActivity) this.getActivity()).refreshPage();
    }

    @Override
    public String[] getOptions(){
        return this.options.getKeys();
    }
}
