/*
 * Click listener set on each food-log header row; its onClick takes no action, so tapping a header
 * does nothing.
 */
package com.dravoro.app.SportBracelet.secondary.foodWindow;

import android.view.View;

class FoodTitleClickListener implements View.OnClickListener {
    final FoodLogAdapter adapter;

    FoodTitleClickListener(FoodLogAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
    }
}
