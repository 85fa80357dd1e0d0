/*
 * Lets the user choose USA or TW for the user profile's foodLocal value. Choosing a row saves its
 * position as text, "0" or "1", and refreshes the hosting SettingActivity. getSelectedIndex reads
 * back either that one-digit form or a full region name.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.dravoro.app.SportBracelet.data.model.UserProfile;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.main.SettingActivity;

public class RegionSettingDialog extends SettingOptionDialog{
    public static final String TAG = RegionSettingDialog.class.getSimpleName();
    /**
     * Row positions are what gets saved, so the order of these entries fixes what "0" and "1" mean
     * in stored profiles.
     */
    public static String[] options = {"USA", "TW"};


    public RegionSettingDialog(){
        super();
    }

    public static RegionSettingDialogFactory getFactory(){
        return new RegionSettingDialogFactory();
    }

    @Override
    public int getSelectedIndex(){
        String value = DataManager.getInstance().getUserProfileDao().getEntity().getFoodLocal();
        int index = 0;
        // One-character values are treated as saved positions. "1" gives index 1, "0" or any other
        // digit gives 0, and a non-digit throws and stays at 0.
        if (value.length() == 1) {
            try {
                int region = Integer.valueOf(value);
                index = (region == 1 ? Integer.valueOf(value) : 0);
            }
            catch (Exception e) {
                // not a number: keep the first option
            }
        } else {
            // Longer values are compared with the names: "USA" gives 0, and anything else, "TW"
            // included, gives 1.
            index = (value.equals("USA") ? 0 : 1);
        }
        return index;
    }


    @Override
    public void onOptionSelected(AdapterView parent, View view, int position, long id){
        UserProfile user = DataManager.getInstance().getUserProfileDao().getEntity();
        // Stores the position, not the name, so a later read goes through the one-character branch
        // above.
        user.setFoodLocal("" + position);
        DataManager.getInstance().getUserProfileDao().save(user);
        // Unlike the other dialogs here, the host must be a SettingActivity, or the cast after
        // dismiss throws.
        this.dismiss();
        ((SettingActivity) this.getActivity()).refreshSettings();
    }

    @Override
    public String[] getOptions(){
        return RegionSettingDialog.options;
    }
}
