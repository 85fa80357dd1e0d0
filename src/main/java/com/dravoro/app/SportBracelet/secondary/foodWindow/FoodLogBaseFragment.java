/*
 * Base for fragments that list one day's diet records grouped by meal time and show their calorie
 * total. loadGroupedLogs reads the records for calendar into logs, then builds groupedLogs (title
 * resource id to indices into logs) and headerPositions, which the adapter and item click listener
 * use to map rows. refreshSummary reruns that load, rewrites the total and redraws the list.
 * handleActivityResult calls refreshSummary when a child screen returns 19 or 20.
 */
package com.dravoro.app.SportBracelet.secondary.foodWindow;

import android.content.Intent;
import android.util.SparseIntArray;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.fragment.BaseFragment;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.data.model.DietRecord;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class FoodLogBaseFragment extends BaseFragment {
    /**
     * Maps meal-time codes 0 to 5 onto title string resources, whose ids then serve as the group
     * keys.
     */
    public static SparseIntArray titleResIds = new SparseIntArray();

    static {
        titleResIds.put(0, R.string.anytime);
        titleResIds.put(1, R.string.breakfast);
        titleResIds.put(2, R.string.morning);
        titleResIds.put(3, R.string.lunch);
        titleResIds.put(4, R.string.afternoon);
        titleResIds.put(5, R.string.dinner);
    }

    TextView currentText;
    TextView otherText;
    ListView listView;

    Calendar calendar;

    // logs - groupedLogs - headerPositions
    List logs;
    Map groupedLogs = new LinkedHashMap();// 不要改变键值对的顺序
    List headerPositions = new ArrayList();// 所有的头的位置集合

    /**
     * 更新上面的总卡路里数值
     */
    protected void refreshSummary() {
        // Reloads first so the total and the adapter see the same logs.
        loadGroupedLogs();

        int totalCalories = 0;
        for (DietRecord rec : (List<DietRecord>) logs) {
            long quan = rec.getEatNumber()
                    .intValue();
            // quan is a long, so the product is computed as a long and narrowed back to int by the
            // compound assignment.
            totalCalories += rec.getCalories() * quan / 1000;
        }
        currentText.setText(String.format(getResources().getString(R.string.calories_case), totalCalories));

        ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
    }

    /**
     * Only result codes 19 and 20 trigger a reload and the ActivityRefresh notification;
     * requestCode is not examined.
     */
    protected void handleActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == 19
                || resultCode == 20) {
            refreshSummary();
            if (SBApplication.getPropertyNotifier() != null) {
                SBApplication.getPropertyNotifier().fireObjectChange(
                        "ActivityRefresh",
                        null,
                        "re_MainList");
            }
        }
    }

    public void openFindActivity(long calendar) {
        Intent finditem = new Intent(getActivity(), FindUsingInfoActivity.class);
        finditem.putExtra("FLAG", 1);
        finditem.putExtra("calendar", calendar);
        // Started from the host activity, so the result arrives in the activity's onActivityResult
        // rather than this fragment's.
        getActivity().startActivityForResult(finditem, 1);
    }

    protected void loadGroupedLogs() {
        logs = DataManager.getInstance().getDietLogRepository().getLogListWithoutEmpty(calendar);

        // --- 分组数据 --- //

        groupedLogs.clear();
        for (int i = 0; i < logs.size(); i++) {
            DietRecord rec = (DietRecord) logs.get(i);
            int type = rec.getMealTime();
            // A meal time outside 0 to 5 has no entry, and SparseIntArray.get then returns 0, so
            // such records share a group keyed 0.
            int titleId = titleResIds.get(type);
            // Groups keep first-seen order, following where each meal time first occurs in logs
            // rather than meal-time order.
            if (!groupedLogs.containsKey(titleId)) {
                List items = new ArrayList();
                groupedLogs.put(titleId, items);
            }
            List items = (List) groupedLogs.get(titleId);
            items.add(i);
        }

        // 设置显示时的 Header 位置
        Iterator ni = groupedLogs.keySet().iterator();
        // The first header is at 0, and each later entry is one past the end of the previous
        // group. Groups of 2 and 3 give [0, 3, 7], and the last value equals getCount.
        int cur = 0;
        headerPositions.clear();
        headerPositions.add(cur);
        cur += 1;
        while (ni.hasNext()) {
            List items = (List) groupedLogs.get(ni.next());
            cur += items.size();
            headerPositions.add(cur);
            cur += 1;
        }
    }
}
