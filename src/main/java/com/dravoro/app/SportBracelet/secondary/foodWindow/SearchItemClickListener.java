/*
 * Opens an editor for the tapped search result. With flag 1 the food-log editor receives the
 * food's name as "FoodName"; otherwise the activity-log editor receives "ActiveName". Both get the
 * search screen's own "calendar" value and start with request code 1, so the result returns to
 * SearchInfoActivity.
 */
package com.dravoro.app.SportBracelet.secondary.foodWindow;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dravoro.app.SportBracelet.data.model.ActiveItem;
import com.dravoro.app.SportBracelet.data.model.FoodItem;
import com.dravoro.app.SportBracelet.secondary.activeWindow.EditorActiveLogActivity;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchInfoActivity activity;

    SearchItemClickListener(SearchInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.flag == 1) {
            Intent intent = new Intent(activity, EditorFoodLogActivity.class);
            intent.putExtra("FoodName",
                    ((FoodItem) activity.results.get(position)).getName());
            // A missing "calendar" extra is forwarded as 0.
            intent.putExtra("calendar",
                    activity.getIntent().getLongExtra("calendar", 0));
            activity.startActivityForResult(intent, 1);
        } else {
            Intent intent = new Intent(activity, EditorActiveLogActivity.class);
            intent.putExtra("ActiveName",
                    ((ActiveItem) activity.results.get(position)).getName());
            intent.putExtra("calendar",
                    activity.getIntent().getLongExtra("calendar", 0));
            activity.startActivityForResult(intent, 1);
        }
    }
}
