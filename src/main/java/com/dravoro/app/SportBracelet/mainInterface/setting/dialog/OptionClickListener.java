/*
 * Forwards list row taps to the owning SettingOptionDialog's onOptionSelected, so each subclass
 * decides what a chosen position means and what it saves.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting.dialog;

import android.view.View;
import android.widget.AdapterView;

class OptionClickListener implements AdapterView.OnItemClickListener{
    final SettingOptionDialog dialog;

    OptionClickListener(SettingOptionDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id){
        this.dialog.onOptionSelected(parent, view, position, id);
    }


}
