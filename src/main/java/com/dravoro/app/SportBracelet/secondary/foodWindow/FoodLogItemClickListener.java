/*
 * Opens EditorFoodLogActivity for the tapped diet record, passing its id as "LogID". It starts
 * from the fragment with request code 11, so the result comes back to the fragment's
 * onActivityResult.
 */
package com.dravoro.app.SportBracelet.secondary.foodWindow;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dravoro.app.SportBracelet.data.model.DietRecord;

import java.util.Iterator;
import java.util.List;

public class FoodLogItemClickListener implements AdapterView.OnItemClickListener {
    final FoodLogBaseFragment fragment;

    protected FoodLogItemClickListener(FoodLogBaseFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // --- 数据转换 --- //

        Iterator ni = fragment.groupedLogs.keySet().iterator();
        // Uses the same position-to-record walk as FoodLogAdapter.bindItemRow: each group counts
        // one header plus its items, and the first group whose end passes the position holds the
        // record.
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

        Intent editItem = new Intent(fragment.getActivity(), EditorFoodLogActivity.class);
        editItem.putExtra("LogID", rec.getId());
        fragment.startActivityForResult(editItem, 11);
    }

}
