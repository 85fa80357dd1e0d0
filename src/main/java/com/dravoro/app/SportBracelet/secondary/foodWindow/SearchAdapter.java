/*
 * Lists the current search results of SearchInfoActivity, reading activity.results on every call
 * so a replaced list appears after notifyDataSetChanged. Rows reuse the food-log item layout
 * through SearchHolder. The activity's flag decides whether results are read as FoodItem (1) or
 * ActiveItem (any other value).
 */
package com.dravoro.app.SportBracelet.secondary.foodWindow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.data.model.ActiveItem;
import com.dravoro.app.SportBracelet.data.model.FoodItem;

class SearchAdapter extends BaseAdapter {
    final SearchInfoActivity activity;

    SearchAdapter(SearchInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.results.size();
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
        SearchHolder holder;

        // A row is inflated only without a recycled view; the holder tag saves the view lookups on
        // reuse.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.l_food_log_list_item, null);

            holder = new SearchHolder(activity);
            holder.nameView = (TextView) convertView.findViewById(R.id.food_log_list_item_name);
            holder.sumView = (TextView) convertView.findViewById(R.id.food_log_list_item_sum);

            convertView.setTag(holder);
        } else {
            holder = (SearchHolder) convertView.getTag();
        }

        // Calories are shown divided by 1000 with the unit string appended directly, with no space
        // between them.
        if (activity.flag == 1) {
            FoodItem item = (FoodItem) activity.results.get(position);
            holder.nameView.setText(item.getName());
            holder.sumView.setText(String.valueOf(item.getCalories() / 1000)
                    + activity.getResources().getString(R.string.main_ui_calory_name));
        } else {
            ActiveItem item = (ActiveItem) activity.results.get(position);
            holder.nameView.setText(item.getName());
            holder.sumView.setText(String.valueOf(item.getCalories() / 1000)
                    + activity.getResources().getString(R.string.main_ui_calory_name));
        }

        return convertView;
    }
}
