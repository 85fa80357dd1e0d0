/*
 * Base for the main swiping screen. It holds the views, BLE manager and device info helper that
 * subclasses fill in, plus a PropertyChangeHandler made in the constructor that forwards property
 * changes to the helper. The stage callbacks are empty here. Each stage animation gets an
 * AnimationEndListener, which calls setupPager when it ends.
 */
package com.dravoro.app.SportBracelet.mainInterface;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravoro.app.SportBracelet.BLE.service.BleManager;
import com.dravoro.app.SportBracelet.fragment.AnimationFragment;
import com.dravoro.app.SportBracelet.mainInterface.setting.DeviceInfoViewHolder;

import java.beans.PropertyChangeListener;

/**
 * 主界面滑动信息显示父类
 */
public abstract class MainPagerFragment extends AnimationFragment {

    ImageView backgroundImage;

    protected DeviceInfoViewHolder settingHelper;

    BleManager bleManager;

    /**
     * Builds a new DayPagerAdapter on the child fragment manager, which also serves as the
     * page-change listener. It then selects the last page (the current day) and only after that
     * marks data ready. Needs dateView and viewPager to be set first.
     */
    void setupPager() {
        DayPagerAdapter adapter = new DayPagerAdapter(getChildFragmentManager(), dateView);
        viewPager.setOnPageChangeListener(adapter);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(adapter.getCount() - 1);
        adapter.markDataReady();
    }

    TextView titleView;
    TextView stepsView;
    TextView caloriesView;
    TextView distanceView;
    /** 当前显示的信息的对应日期 */
    TextView dateView;

    ImageView avatarView;
    ViewPager viewPager;
    /**
     * Made in the constructor; its events reach settingHelper, which must be set before the first
     * event arrives.
     */
    protected PropertyChangeListener changeListener;

    public MainPagerFragment()
    {
        changeListener = new PropertyChangeHandler(this);
    }

    /**
     * 当前界面动画第一阶段结束的回调
     */
    @Override
    protected void onStageOne() {
    }

    /**
     * 当前界面动画第二阶段结束的回调
     */
    @Override
    protected void onStageTwo() {
    }

    /**
     * 当前界面动画第三阶段结束的回调
     */
    @Override
    protected void onStageThree() {
    }

    /**
     * Stage animations end by calling setupPager, which sets up the day pager.
     */
    @Override
    protected Animation.AnimationListener createStageListener() {
        return new AnimationEndListener(this);
    }

}
