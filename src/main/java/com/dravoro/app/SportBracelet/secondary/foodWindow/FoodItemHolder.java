/*
 * Holds a food-log item row's name and calorie-sum views, cached as the row's tag by
 * FoodLogAdapter.
 */
package com.dravoro.app.SportBracelet.secondary.foodWindow;

import android.widget.TextView;

class FoodItemHolder {
    final FoodLogAdapter adapter;
    TextView nameView;
    TextView sumView;

    FoodItemHolder(FoodLogAdapter adapter) {
        super();
        this.adapter = adapter;
    }

}
