/*
 * Handles taps on the favourite list of FindUsingInfoActivity. It reads the tapped entry from
 * favoriteItems and casts it according to the activity's flag. It then starts the matching editor
 * for a result with request code 1, passing the item name and the screen's calendar extra.
 */
package com.dravoro.app.SportBracelet.secondary.foodWindow;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dravoro.app.SportBracelet.data.model.ActiveItem;
import com.dravoro.app.SportBracelet.data.model.FoodItem;
import com.dravoro.app.SportBracelet.secondary.activeWindow.EditorActiveLogActivity;

/**
 * Opens the food or activity log editor for a tapped find row. flag 1 means food items, anything
 * else activity items.
 */
class FavoriteItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Its flag, favoriteItems and intent are read on each tap, not copied at construction.
     */
    final FindUsingInfoActivity activity;

    FavoriteItemClickListener(FindUsingInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.flag == 1) {
            Intent intent = new Intent(activity, EditorFoodLogActivity.class);
            // The row is looked up in favoriteItems, the list FindLogAdapter shows for listType 2.
            intent.putExtra("FoodName",
                    ((FoodItem) activity.favoriteItems.get(position)).getName());
            // Forwards the day passed to this screen, or 0 when the extra is missing.
            intent.putExtra("calendar",
                    activity.getIntent().getLongExtra("calendar", 0));
            // Request code 1 is the same as in CommonItemClickListener, so both lists return
            // through one result path.
            activity.startActivityForResult(intent, 1);
        } else {
            Intent intent = new Intent(activity, EditorActiveLogActivity.class);
            // The cast expects ActiveItem entries whenever flag is not 1.
            intent.putExtra("ActiveName",
                    ((ActiveItem) activity.favoriteItems.get(position)).getName());
            intent.putExtra("calendar",
                    activity.getIntent().getLongExtra("calendar", 0));
            activity.startActivityForResult(intent, 1);
        }
    }
}
