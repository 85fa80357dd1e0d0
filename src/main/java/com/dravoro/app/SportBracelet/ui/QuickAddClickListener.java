/*
 * Handles clicks on the four quick-add views of a WaterQuickAddSelector. It maps the clicked view
 * to the matching entry of quickAddAmounts, converts that value with WaterAmount.fromCode under
 * the current water unit code, and passes the result to quickItemClicker.onQuickAdd.
 */
package com.dravoro.app.SportBracelet.ui;

import android.view.View;

import com.dravoro.app.SportBracelet.UnitSettings;

class QuickAddClickListener implements View.OnClickListener {
    final WaterQuickAddSelector selector;

    QuickAddClickListener(WaterQuickAddSelector selector) {
        this.selector = selector;
    }

    public void onClick(View v) {
        // No listener means clicks are ignored; views other than the four are also ignored.
        if (selector.quickItemClicker != null) {
            float amount = 0;
            String unitCode = UnitSettings.getWaterUnitCode();
            if (v == selector.smallText) {
                // fromCode treats the stored value as millilitres: with code "1", 250 becomes 250
                // * 0.033814 = 8.4535 oz. A code other than 0, 1 or 2 yields null, and getAmount
                // then throws NullPointerException.
                amount = WaterAmount.fromCode(selector.quickAddAmounts[0], unitCode)
                        .getAmount();
                selector.quickItemClicker.onQuickAdd(amount);
            } else if (v == selector.normalText) {
                amount = WaterAmount.fromCode(selector.quickAddAmounts[1], unitCode)
                        .getAmount();
                selector.quickItemClicker.onQuickAdd(amount);
            } else if (v == selector.largeText) {
                amount = WaterAmount.fromCode(selector.quickAddAmounts[2], unitCode)
                        .getAmount();
                selector.quickItemClicker.onQuickAdd(amount);
            } else if (v == selector.hugeText) {
                amount = WaterAmount.fromCode(selector.quickAddAmounts[3], unitCode)
                        .getAmount();
                selector.quickItemClicker.onQuickAdd(amount);
            }
        }
    }
}
