/*
 * Lets the user pick which item the bracelet shows first, stored as the bracelet info's main goal.
 * The constructor narrows the MainItemOptions list with the StatsDisplay bit mask, so only enabled
 * items appear as rows. getSelectedIndex() matches the stored value against that narrowed list.
 * onOptionSelected saves a changed value with a new modify date, then closes the dialog and
 * refreshes the host SettingChildActivity.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.helper.MainItemOptions;
import com.dravoro.app.SportBracelet.data.model.BraceletInfo;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.mainInterface.setting.SettingChildActivity;
import com.dravoro.app.SportBracelet.util.StringKeyValueList;

/**
 * Option values "0" to "4" pair with bits 0 to 4 of StatsDisplay.
 */
public class MainItemDialog extends SettingOptionDialog{
    public static final String TAG = MainItemDialog.class.getSimpleName();
    StringKeyValueList options;

    public MainItemDialog(){
        super();
        this.options = new MainItemOptions().buildOptions();
        // The mask is read once, when the dialog is built. Later mask changes apply only to the
        // next dialog.
        int showMask = DataManager.getInstance().getBraceletInfoStore().getEntity().getStatsDisplay();
        // drop every option whose bit is not set in the mask (option 0 always stays)
        for(int j=0;j<=4;j++){
            // Only bits 0 to 4 are tested, so higher mask bits and options with other values are
            // never removed.
            int mask = 1<<j;
            // Example: showMask 5 (binary 00101) keeps values "0" and "2" and removes "1", "3" and
            // "4".
            if(((mask & showMask) == 0) && (j!=0)){
                // Removing by value keeps the later checks right even as positions shift.
                options.removeByValue(String.valueOf(j));
            }
        }
    }

    public static MainItemDialogFactory getFactory(){
        return new MainItemDialogFactory();
    }

    @Override
    public int getSelectedIndex(){
        String mainGoal = DataManager.getInstance().getBraceletInfoStore().getEntity().getMainGoal();
        // The lookup is by value because removals shift positions. A stored main item whose option
        // was removed matches no row.
        return this.options.indexOfValue(mainGoal);
    }


    @Override
    public void onOptionSelected(AdapterView parent, View view, int position, long id){
        BraceletInfo braceletInfo = DataManager.getInstance().getBraceletInfoStore().getEntity();
        // position indexes the narrowed list, the same one getOptions() showed.
        String newMainGoal = this.options.getValueAt(position);
        // The update time is touched and the entity saved only when the value changes.
        if(!newMainGoal.equals(braceletInfo.getMainGoal())){
            braceletInfo.setMainGoal(newMainGoal);
            braceletInfo.setModifyDate(SBApplication.getCurrentDate());
            // The new modify date goes out as ModifyDate when BraceletInfoXml builds the sync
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
