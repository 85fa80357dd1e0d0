package com.dravoro.app.SportBracelet.ui;

import android.view.View;

import com.dravoro.app.SportBracelet.UnitSettings;

class QuickAddClickListener implements View.OnClickListener {
    final WaterQuickAddSelector selector;

    QuickAddClickListener(WaterQuickAddSelector selector) {
        this.selector = selector;
    }

    /**
     * The four preset views map to quickAddAmounts[0] through [3], given in millilitres and
     * converted to the current unit. A 250 ml preset under code "2" becomes about 1.057 cups. An
     * unknown code makes fromCode return null, and getAmount then throws.
     */
    public void onClick(View v) {
        if (selector.quickItemClicker != null) {
            float fValue = 0;
            String wu = UnitSettings.getWaterUnitCode();
            if (v == selector.smallText) {
                fValue = WaterAmount.fromCode(selector.quickAddAmounts[0], wu)
                        .getAmount();
                selector.quickItemClicker.onQuickAdd(fValue);
            } else if (v == selector.normalText) {
                fValue = WaterAmount.fromCode(selector.quickAddAmounts[1], wu)
                        .getAmount();
                selector.quickItemClicker.onQuickAdd(fValue);
            } else if (v == selector.largeText) {
                fValue = WaterAmount.fromCode(selector.quickAddAmounts[2], wu)
                        .getAmount();
                selector.quickItemClicker.onQuickAdd(fValue);
            } else if (v == selector.hugeText) {
                fValue = WaterAmount.fromCode(selector.quickAddAmounts[3], wu)
                        .getAmount();
                selector.quickItemClicker.onQuickAdd(fValue);
            }
        }
    }
}
