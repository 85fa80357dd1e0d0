/*
 * Feeds the main settings list from the fragment's items field, which it reads on each getItems
 * call rather than keeping a copy.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting;

import java.util.List;

public class MainSettingAdapter extends ItemListAdapter {
    final MainSettingBase mainSetting;

    protected MainSettingAdapter(MainSettingBase mainSetting) {
        this.mainSetting = mainSetting;
    }

    @Override
    public List getItems()
    {
        return mainSetting.items;
    }
}
