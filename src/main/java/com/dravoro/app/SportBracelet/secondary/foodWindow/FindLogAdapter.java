/*
 * Fills the rows of a FindUsingInfoActivity list straight from that activity's commonItems or
 * favoriteItems, chosen by listType (1 or 2; any other value gives no rows). The activity's flag
 * decides how entries are cast: 1 reads them as FoodItem, any other value as ActiveItem. getView
 * recycles rows through a FindLogHolder kept as the view tag, then hands the holder to one of two
 * bind methods. Those methods write the name, the calories divided by 1000 with the unit string,
 * and the star icon's visibility.
 */
package com.dravoro.app.SportBracelet.secondary.foodWindow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.data.model.ActiveItem;
import com.dravoro.app.SportBracelet.data.model.FoodItem;

class FindLogAdapter extends BaseAdapter {
    final FindUsingInfoActivity activity;
    /**
     * Picks the data source and is read on every getCount and getView call, so changing it
     * switches lists at the next notifyDataSetChanged.
     */
    int listType;

    FindLogAdapter(FindUsingInfoActivity activity, int listType) {
        super();
        this.activity = activity;
        this.listType = listType;
    }

    /**
     * The star shows only for items marked favorite and is set to GONE otherwise, so a recycled
     * row never keeps a star from an earlier item.
     */
    private void bindCommonItem(FindLogHolder holder, int position) {
        if (activity.flag == 1) {
            FoodItem item = (FoodItem) activity.commonItems.get(position);
            holder.nameView.setText(item.getName());
            // Calories are divided by 1000 before display, then a space and the unit string
            // follow.
            holder.caloriesView.setText(String.valueOf(item.getCalories() / 1000) + " "
                    + activity.getResources().getString(R.string.main_ui_calory_name));

            int starVisibility = View.GONE;
            if (item.getIsFavorite()) {
                starVisibility = View.VISIBLE;
            }
            holder.starView.setVisibility(starVisibility);

        } else {
            ActiveItem item = (ActiveItem) activity.commonItems.get(position);
            holder.nameView.setText(item.getName());
            holder.caloriesView.setText(String.valueOf(item.getCalories() / 1000) + " "
                    + activity.getResources().getString(R.string.main_ui_calory_name));

            int starVisibility = View.GONE;
            if (item.getIsFavorite()) {
                starVisibility = View.VISIBLE;
            }
            holder.starView.setVisibility(starVisibility);
        }
    }

    /**
     * Every entry here comes from favoriteItems, so the star is made visible without checking the
     * item.
     */
    private void bindFavoriteItem(FindLogHolder holder, int position) {
        if (activity.flag == 1) {
            FoodItem item = (FoodItem) activity.favoriteItems.get(position);
            holder.nameView.setText(item.getName());
            holder.caloriesView.setText(String.valueOf(item.getCalories() / 1000) + " "
                    + activity.getResources().getString(R.string.main_ui_calory_name));

            holder.starView.setVisibility(View.VISIBLE);
        } else {
            ActiveItem item = (ActiveItem) activity.favoriteItems.get(position);
            holder.nameView.setText(item.getName());
            holder.caloriesView.setText(String.valueOf(item.getCalories() / 1000) + " "
                    + activity.getResources().getString(R.string.main_ui_calory_name));

            holder.starView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getCount() {
        // For a listType other than 1 or 2 the list has no rows.
        if (listType == 1)
        {
            return activity.commonItems.size();
        } else if (listType == 2)
        {
            return activity.favoriteItems.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FindLogHolder holder;

        // A row is inflated only when no recycled view is passed in; storing the holder as the tag
        // lets later calls skip the findViewById lookups.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.l_find_log_list_item, null);

            holder = new FindLogHolder(activity);
            holder.nameView = (TextView) convertView.findViewById(R.id.find_log_list_item_name);
            holder.caloriesView = (TextView) convertView.findViewById(R.id.find_log_list_item_calories);
            holder.starView = (ImageView) convertView.findViewById(R.id.find_log_list_item_star);

            convertView.setTag(holder);
        } else {
            holder = (FindLogHolder) convertView.getTag();
        }

        // Binding uses the same listType test as getCount, so each position indexes the list that
        // was counted.
        if (listType == 1)
        {
            bindCommonItem(holder, position);
        } else if (listType == 2)
        {
            bindFavoriteItem(holder, position);
        }

        return convertView;
    }
}
