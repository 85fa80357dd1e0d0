/*
 * Holds a food-log header row's title and group-total views, cached as the row's tag by
 * FoodLogAdapter.
 */
package com.dravoro.app.SportBracelet.secondary.foodWindow;

import android.widget.TextView;

class FoodTitleHolder {
    final FoodLogAdapter adapter;
    TextView nameView;
    TextView sumView;

    FoodTitleHolder(FoodLogAdapter adapter) {
        super();
        this.adapter = adapter;
    }

}
