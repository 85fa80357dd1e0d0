/*
 * Passes every property event it receives to the device info holder, along with the fragment's
 * current activity, which can be null once the fragment is detached.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class MainSettingPropertyListener implements PropertyChangeListener {
    final MainSettingBase mainSetting;

    MainSettingPropertyListener(MainSettingBase mainSetting) {
        this.mainSetting = mainSetting;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        mainSetting.deviceInfo.onDevicePropertyChange(mainSetting.getActivity(), evt);
    }
}
