/*
 * Handles both buttons of the stats display dialog. It rebuilds the dialog's selectedMask from the
 * check boxes held in checkedItems. On the positive button it saves the mask into BraceletInfo
 * only when the mask differs, stamps the modify date and refreshes the SettingChildActivity.
 * Either button then clears the holders, drops the list view and dismisses.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting.dialog;

import android.content.DialogInterface;

import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.data.model.BraceletInfo;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.mainInterface.setting.SettingChildActivity;

class MultiChoiceClickListener implements DialogInterface.OnClickListener{
    final MultiChoiceDialog dialog;

    MultiChoiceClickListener(MultiChoiceDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which){
        int count = this.dialog.listView.getAdapter().getCount();
        // The mask is rebuilt from scratch, so the value loaded in onCreateDialog does not carry
        // over.
        this.dialog.selectedMask = 0;
        // row 1 is skipped; rows 0 and 2 both map to bit 1, row n > 2 to bit n - 1
        for(int j=0;j<count;j++){
            if(j != 1){
                // Each counted row other than row 1 needs a CheckItemHolder in checkedItems, or
                // reading its checkBox fails.
                CheckItemHolder holder = (CheckItemHolder)this.dialog.checkedItems.get(j);
                boolean checked = holder.checkBox.isChecked();
                int bitRow = j==0 ? j+1 : j;
                // Row 0 sets bit 0 and row n ≥ 2 sets bit n−1. The & 0x1f keeps only bits 0 to 4,
                // so row 6 and later add nothing. For example, rows 0 and 3 checked give 1 | 4 =
                // 5.
                this.dialog.selectedMask |= (((checked ? (1<<(bitRow-1)) :0)&0x1f));
            }
        }
        switch(which){
            // The negative button changes nothing stored.
            case DialogInterface.BUTTON_POSITIVE:
                BraceletInfo braceletInfo = DataManager.getInstance().getBraceletInfoStore().getEntity();
                // Saving and the page refresh happen only when the mask actually changed.
                if(braceletInfo.getStatsDisplay() != this.dialog.selectedMask){
                    braceletInfo.setStatsDisplay(dialog.selectedMask);
                    braceletInfo.setModifyDate(SBApplication.getCurrentDate());
                    DataManager.getInstance().getBraceletInfoStore().save(braceletInfo);
                    ((SettingChildActivity) this.dialog.getActivity()).refreshPage();
                }
                break;
        }

        // After either button the holders are cleared and listView is nulled, so a later
        // onCreateDialog must rebuild both.
        this.dialog.checkedItems.clear();
        this.dialog.listView = null;
        dialogInterface.dismiss();
    }
}
