/*
 * Shows one day's diet records as a sectioned list in which each meal-time group in the fragment's
 * groupedLogs gets a header row with its title and calorie total, followed by one row per record.
 * No row positions are stored. Each bind walks groupedLogs in insertion order to turn a list
 * position into a group and an index into fragment.logs, while header detection uses
 * fragment.headerPositions, so all three must come from the same loadGroupedLogs call. getView
 * chooses the header or item layout from getItemViewType.
 */
package com.dravoro.app.SportBracelet.secondary.foodWindow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.data.model.DietRecord;

import java.util.Iterator;
import java.util.List;

public class FoodLogAdapter extends BaseAdapter {
    final FoodLogBaseFragment fragment;

    protected FoodLogAdapter(FoodLogBaseFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * The title click listener is attached only when the header is first inflated; recycled
     * headers keep it.
     */
    private View getTitleView(int position, View convertView) {
        FoodTitleHolder holder;

        if (convertView == null) {
            convertView = View.inflate(fragment.getActivity(), R.layout.l_food_log_list_title, null);

            holder = new FoodTitleHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.food_log_list_title_name);
            holder.sumView = (TextView) convertView.findViewById(R.id.food_log_list_title_sum);

            convertView.setTag(holder);
            convertView.setOnClickListener(new FoodTitleClickListener(this));
        } else {
            holder = (FoodTitleHolder) convertView.getTag();
        }

        bindTitleRow(holder, position);

        return convertView;
    }

    private View getItemView(int position, View convertView) {
        FoodItemHolder holder;

        if (convertView == null) {
            convertView = View.inflate(fragment.getActivity(), R.layout.l_food_log_list_item, null);

            holder = new FoodItemHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.food_log_list_item_name);
            holder.sumView = (TextView) convertView.findViewById(R.id.food_log_list_item_sum);

            convertView.setTag(holder);

        } else {
            holder = (FoodItemHolder) convertView.getTag();
        }

        bindItemRow(holder, position);
        return convertView;
    }

    /**
     * Maps a position to a record by counting one header plus the items of each group in order.
     * With groups of sizes 2 and 3 and position 4, the first group ends at cur 3 and the second at
     * 7, which is above 4. The item is therefore items.get(4 - (7 - 3)) = items.get(0), the first
     * record of the second group.
     */
    private void bindItemRow(FoodItemHolder holder, int position) {
        // 数据转换
        Iterator ni = fragment.groupedLogs.keySet().iterator();
        int cur = 0;
        List items = null;
        DietRecord rec = null;
        while (ni.hasNext()) {
            items = (List) fragment.groupedLogs.get(ni.next());
            cur += 1;
            cur += items.size();
            if (cur > position) {
                int index = (Integer) items.get(position - (cur - items.size()));
                rec = (DietRecord) fragment.logs.get(index);
                break;
            }
        }

        String name = rec.getFoodName();
        holder.nameView.setText(name);

        StringBuffer buffer = new StringBuffer();
        int sum = 0;
        int quan = rec.getEatNumber().intValue();
        // Each record adds calories times the eaten amount divided by 1000, kept as an int after
        // intValue cuts the amount to a whole number; for example, 120000 and amount 2 give 240.
        sum += rec.getCalories() * quan / 1000;
        buffer.append(sum).append(" ")
                .append(fragment.getResources().getString(R.string.main_ui_calory_name));
        holder.sumView.setText(buffer.toString());
    }

    /**
     * Finds the group whose header is at this position by moving cur past each header and its
     * items. With sizes 2 and 3, position 3 stops on the second group. If no header matches, the
     * last group's title and items are used.
     */
    private void bindTitleRow(FoodTitleHolder holder, int position) {
        int titleId = R.string.anytime;
        List items = null;

        int cur = 0;
        Iterator ni = fragment.groupedLogs.keySet().iterator();
        while (ni.hasNext()) {
            titleId = (Integer) ni.next();
            items = (List) fragment.groupedLogs.get(titleId);
            if (cur == position) {
                break;
            }
            cur += 1;
            cur += items.size();
        }
        holder.nameView.setText(titleId);

        StringBuffer buffer = new StringBuffer();

        int sum = 0;
        // The header total applies the item-row formula to every record in the group.
        for (int index : (List<Integer>) items) {
            DietRecord rec = (DietRecord) fragment.logs.get(index);
            int quan = rec.getEatNumber().intValue();
            sum += rec.getCalories() * quan / 1000;
        }
        buffer.append(sum).append(" ")
                .append(fragment.getResources().getString(R.string.main_ui_calory_name));
        holder.sumView.setText(buffer.toString());
    }

    /**
     * Headers use type 1 and items type 2, and Android requires every type to be below this count,
     * so it is 3.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * A position is a header when it appears in headerPositions, which is scanned on every call.
     */
    @Override
    public int getItemViewType(int position) {
        int headerPosition = 1;
        int itemPosition = 2;

        boolean isTitle = false;

        for (Integer pos : (List<Integer>) fragment.headerPositions) {
            if (position == pos) {
                isTitle = true;
                break;
            }
        }

        return isTitle ? headerPosition : itemPosition;
    }

    /**
     * One row per record plus one header row per meal-time group.
     */
    @Override
    public int getCount() {
        return fragment.logs.size() + fragment.groupedLogs.size();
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
        View view;
        // Recycled views are only passed to positions of the same view type, so each branch can
        // cast the tag to its own holder class.
        if (getItemViewType(position) == 1) {
            view = getTitleView(position, convertView);
        } else {
            view = getItemView(position, convertView);
        }
        return view;
    }
}
