/*
 * Pages through 15 days ending with the current day, each page a DashboardFragment for its date.
 * It also listens for page changes to relabel and recolour a date TextView. Until markDataReady is
 * called, getItem hands out EmptyFragment pages. The dashboard pages it creates are tracked by
 * position, so notifyDataSetChanged can refresh each live one; destroyItem drops them from that
 * map.
 */
package com.dravoro.app.SportBracelet.mainInterface;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravoro.app.SportBracelet.SBApplication;

import java.util.Calendar;
import java.util.Locale;

/**
 * 主界面滑动信息显示适配器
 */
public class DayPagerAdapter extends FragmentStatePagerAdapter implements
        OnPageChangeListener {
    int currentPosition;
	/**
	 * Dashboard pages by pager position; EmptyFragments are never recorded, so the cast in
	 * notifyDataSetChanged meets only dashboard pages.
	 */
	SparseArray fragments;
    TextView dateLabel;
    /**
     * False until markDataReady; pages requested before then are EmptyFragments.
     */
    boolean dataReady = false;

    public void markDataReady() {
        dataReady = true;
    }

    public DayPagerAdapter(FragmentManager fm, TextView dateLabel) {
        super(fm);
        fragments = new SparseArray();
        this.dateLabel = dateLabel;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // Fixed window of 15 days; the last position, 14, is the current day.
        return 15;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        if (dataReady == false) {
            return new EmptyFragment();
        }
        // The day is cut to midnight by clearing all fields and setting back only year, month and
        // date, then moved back by its distance from the last page. For example, position 12 gives
        // 12 - 14 = -2, two days earlier.
        Calendar calendar = SBApplication.getCurrentCalendar();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DATE, day);
        calendar.add(Calendar.DATE, position - (getCount() - 1));
        fragment = DashboardFragment.newBuilder()
                .setCalendar(calendar).build();
        // Recorded so notifyDataSetChanged can refresh it later.
        fragments.append(position, fragment);
        return fragment;

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // 刷新所有已经加载的Fragment
        for (int i = 0; i < fragments.size(); i++) {
            DashboardListFragment current = (DashboardListFragment) fragments
                    .get(fragments.keyAt(i));
            current.refresh();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Uses Calendar.getInstance() with the same offset as getItem; day and month names are
        // short US English names whatever the device locale.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, position - (getCount() - 1));
        dateLabel.setText(calendar.getDisplayName(Calendar.DAY_OF_WEEK,
                Calendar.SHORT, Locale.US)
                + " "
                + calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT,
                        Locale.US) + " " + calendar.get(Calendar.DATE));

        currentPosition = position;
        // The background rotates blue, green, orange by position modulo 3; the last page, 14,
        // gives 14 % 3 = 2, orange.
        switch (currentPosition % 3) {
        case 0:
            dateLabel.setBackgroundColor(dateLabel.getContext().getResources()
                    .getColor(android.R.color.holo_blue_light));
            break;
        case 1:
            dateLabel.setBackgroundColor(dateLabel.getContext().getResources()
                    .getColor(android.R.color.holo_green_light));
            break;
        case 2:
            dateLabel.setBackgroundColor(dateLabel.getContext().getResources()
                    .getColor(android.R.color.holo_orange_light));
            break;
        default:
            break;
        }
    }

}
