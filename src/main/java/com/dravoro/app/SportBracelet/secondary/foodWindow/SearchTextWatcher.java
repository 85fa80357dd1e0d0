/*
 * Reruns the search whenever the search text changes, querying foods when the activity's flag is 1
 * and sports otherwise, then redraws the result list.
 */
package com.dravoro.app.SportBracelet.secondary.foodWindow;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.BaseAdapter;

import com.dravoro.app.SportBracelet.data.manager.DataManager;

class SearchTextWatcher implements TextWatcher {
    final SearchInfoActivity activity;

    SearchTextWatcher(SearchInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String name = s.toString().trim();
        // The emptiness test uses the untrimmed text, so text of only spaces still runs a query
        // with an empty name. Truly empty text clears the existing list in place, so results must
        // be non-null and mutable.
        if (s.length() != 0) {
            if (activity.flag == 1) {
                // Replaces the results field with a new list; SearchAdapter reads the field on
                // each call, so it sees the replacement.
                activity.results = DataManager.getInstance().getFoodListLogRepository().getFood(name);
            } else {
                activity.results = DataManager.getInstance().getSportDao().getSport(name);
            }
        } else {
            activity.results.clear();
        }
        ((BaseAdapter) activity.resultList.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
