/*
 * Forwards each property change event, together with the owner's activity, to the owner's
 * DeviceInfoViewHolder, so settingHelper must be set first.
 */
package com.dravoro.app.SportBracelet.mainInterface;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PropertyChangeHandler implements PropertyChangeListener {
    PropertyChangeHandler(MainPagerFragment owner) {
        this.owner = owner;
    }

    final MainPagerFragment owner;

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        owner.settingHelper.onDevicePropertyChange(owner.getActivity(), evt);
    }

}
