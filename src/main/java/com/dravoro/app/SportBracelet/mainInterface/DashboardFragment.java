/*
 * Shows one day's dashboard list. The day comes from the calendar argument written by
 * DashboardFragmentBuilder and is loaded into the calendar from SBApplication. The sport info DAO
 * is asked to set up data for that date before the list is built in onViewCreated. onDestroy drops
 * the root view and adapter references.
 */
package com.dravoro.app.SportBracelet.mainInterface;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.debug.DebugLog;
import com.dravoro.app.SportBracelet.data.manager.DataManager;

/**
 * 主界面滑动信息显示页（单日信息）
 */
public class DashboardFragment extends DashboardListFragment {

    public static DashboardFragmentBuilder newBuilder() {
        return new DashboardFragmentBuilder();
    }

    private View rootView;

    @Override
    protected View getRootView() {

        return rootView;
    }

    @Override
    public boolean shouldHideKeyboard() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // When the superclass already returns a view, its parent's children, itself included, are
        // removed so it can go into the new container; otherwise the dashboard layout is inflated.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.page_main_info_dashboard,
                    container, false);
        } else {
            ((ViewGroup) rootView.getParent()).removeAllViewsInLayout();
        }
        // Needs the argument set by setCalendar: the value is cast to Long and unboxed, so it must
        // be present.
        calendar = SBApplication.getCurrentCalendar();
        calendar.setTimeInMillis((Long) getArguments().get(
                DashboardFragmentBuilder.calendarArgKey));
        // Data for this date is set up in the DAO before initList runs in onViewCreated.
        DataManager.getInstance().getSportInfoDao()
                .initInfoIfnoDataOf(calendar.getTime());
        return rootView;
    }

    @Override
    public void onDestroy() {
        DebugLog.logCaller("Destroy");
        super.onDestroy();
        // Dropping the view and adapter means a later onCreateView and initList build them anew.
        rootView = null;
        adapter = null;
    }

    @Override
    public void onPause() {
        DebugLog.logCaller("pause");
        super.onPause();
    }

    @Override
    public void onResume() {
        DebugLog.logCaller("Resume");
        super.onResume();
    }

    @Override
    public void onStart() {
        DebugLog.logCaller("start");
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is built only once the view and the calendar from onCreateView are in place.
        initList();
    }

}
