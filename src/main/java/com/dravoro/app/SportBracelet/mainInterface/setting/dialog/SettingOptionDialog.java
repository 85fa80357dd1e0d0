/*
 * Base for single-choice setting dialogs, shown as a titleless fragment. Its view lists getOptions
 * through OptionAdapter, routes taps to onOptionSelected via OptionClickListener, and marks and
 * scrolls to the row from getSelectedIndex. Subclasses supply the three abstract methods. A
 * subclass that overrides onCreateView calls super first.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dravoro.app.SportBracelet.R;

public abstract class SettingOptionDialog extends DialogFragment {
    public static final String TAG = TimeZoneFragment.class.getSimpleName();
    /**
     * Stays -1 until onCreateView runs; the adapters read it each time they draw a row.
     */
    int selectedIndex = -1;

    public SettingOptionDialog(){
        super();
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    public abstract String[] getOptions();
    public abstract int getSelectedIndex();

    public abstract void onOptionSelected(AdapterView parent, View view, int position, long id);

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state){
        View rootView = inflater.inflate(R.layout.dialog_setting, container, false);
        ListView settingList = (ListView)rootView.findViewById(R.id.setting_list);
        settingList.setAdapter(new OptionAdapter(this, this.getOptions()));
        settingList.setOnItemClickListener(new OptionClickListener(this));
        // Set after the adapter is attached but before the list lays out its rows, so the first
        // drawn rows already show the checked option.
        this.selectedIndex = this.getSelectedIndex();
        settingList.setSelection(selectedIndex);
        return rootView;
    }
}
