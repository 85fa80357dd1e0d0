/*
 * Holds a search-result row's name and calorie views, cached as the row's tag by SearchAdapter.
 */
package com.dravoro.app.SportBracelet.secondary.foodWindow;

import android.widget.TextView;

class SearchHolder {
    final SearchInfoActivity activity;
    TextView nameView;
    TextView sumView;

    SearchHolder(SearchInfoActivity activity) {
        super();
        this.activity = activity;
    }
}
