/*
 * Holds a find-list row's name, calories and star views so a recycled row can be rebound without
 * searching its layout again.
 */
package com.dravoro.app.SportBracelet.secondary.foodWindow;

import android.widget.ImageView;
import android.widget.TextView;

class FindLogHolder {
    final FindUsingInfoActivity activity;
    TextView nameView;
    TextView caloriesView;
    ImageView starView;

    FindLogHolder(FindUsingInfoActivity activity) {
        super();
        this.activity = activity;
    }
}
