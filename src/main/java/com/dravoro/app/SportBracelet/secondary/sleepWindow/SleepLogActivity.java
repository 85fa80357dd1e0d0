/*
 * Shows one day's sleep logs in a list fragment hosted in a frame whose view id survives
 * recreation. The day comes from the calendar extra in milliseconds, which defaults to now, and is
 * passed to the fragment through its builder. The action bar gets an up button, and an add menu
 * item asks the fragment to start a new log.
 */
package com.dravoro.app.SportBracelet.secondary.sleepWindow;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.main.AbsManuControlActivity;

import java.util.UUID;

public class SleepLogActivity extends AbsManuControlActivity
{
    private static final String fragmentTag = SleepLogActivity.class.getName() + ".fragment";
    private static final String rootViewIdKey = SleepLogActivity.class.getName() + ".rootViewId";
    SleepLogListFragment logFragment;
    private int rootViewId;

    public static int generateViewId()
    {
        return Math.abs(UUID.randomUUID().hashCode());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null)
        {
            // A saved id lets the restored fragment find its container; 0 means none was saved, so
            // a new id is drawn.
            this.rootViewId = savedInstanceState.getInt(rootViewIdKey, 0);
        }

        FrameLayout view = new FrameLayout(this);

        if (rootViewId == 0)
        {
            rootViewId = generateViewId();
        }
        view.setId(rootViewId);
        setContentView(view);

        // This is read even when the fragment is restored, but only a newly built fragment uses
        // it.
        long day = getIntent().getLongExtra("calendar", SBApplication.getCurrentCalendar().getTimeInMillis());
        // A recreated activity keeps the fragment the fragment manager restored.
        logFragment = (SleepLogListFragment) getSupportFragmentManager().findFragmentByTag(fragmentTag);
        if (logFragment == null)
        {
            logFragment = SleepLogFragment.newBuilder().setCalendar(day).build();
            getSupportFragmentManager().beginTransaction().add(rootViewId, logFragment, fragmentTag).show
                    (logFragment).commit();
        }


        getActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putInt(rootViewIdKey, rootViewId);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // The inflated menu holds the add item handled in onMenuItemSelected.
        getMenuInflater().inflate(R.menu.addlog, menu);
        return true;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem menuItem)
    {
        switch (menuItem.getItemId())
        {
            case R.id.add_new_log:
                // logFragment was set in onCreate, either from the fragment manager or newly
                // built.
                logFragment.startAddLog();
                break;
            default:
                break;
        }
        return super.onMenuItemSelected(featureId, menuItem);
    }
}
