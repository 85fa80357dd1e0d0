/*
 * Hosts the activity-log list for one day. It builds a FrameLayout root whose generated id
 * survives recreation through the saved state, so a restored fragment finds its container again.
 * On first creation it adds an ActiveLogFragment for the "calendar" timestamp from the intent, or
 * for the current time when that extra is missing. Activity results and the add-log menu item are
 * then forwarded to that fragment, so logFragment must be set in onCreate before either can run.
 */
package com.dravoro.app.SportBracelet.secondary.activeWindow;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.main.AbsManuControlActivity;

import java.util.UUID;

public class ActiveLogActivity extends AbsManuControlActivity {
    /**
     * Tag under which the fragment is added and later looked up on recreation.
     */
    private static final String fragmentTag = ActiveLogActivity.class.getName() + ".fragment";
    /**
     * Saved-state key for the container id.
     */
    private static final String rootViewIdKey = ActiveLogActivity.class.getName() + ".rootViewId";

    BaseLogFragment logFragment;

    private int rootViewId;

    /**
     * Derives the container id from the hash code of a random UUID.
     */
    public static int generateViewId() {
        return Math.abs(UUID.randomUUID().hashCode());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // BaseLogFragment.startAddLog starts its activity from this activity, so its result
        // arrives here and must be passed on for the list to reload.
        logFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A saved id of 0 or a missing bundle both leave rootViewId at 0, which triggers a new id
        // below.
        if (savedInstanceState != null) {
            this.rootViewId = savedInstanceState.getInt(rootViewIdKey, 0);
        }

        FrameLayout rootView = new FrameLayout(this);
        if (this.rootViewId == 0) {
            this.rootViewId = generateViewId();
        }
        rootView.setId(this.rootViewId);

        setContentView(rootView);

        long calendarTimeStamp = getIntent().getLongExtra("calendar", SBApplication.getCurrentCalendar().getTimeInMillis());

        // A recreated activity keeps the fragment the fragment manager restored.
        logFragment = (BaseLogFragment) getSupportFragmentManager().findFragmentByTag(fragmentTag);
        // Adding only when none was restored keeps a second list fragment from stacking in the
        // same container.
        if (logFragment == null) {
            logFragment = ActiveLogFragment.newBuilder()
                    .setCalendar(calendarTimeStamp)
                    .build();

            getSupportFragmentManager()
                    .beginTransaction()
                    .add(this.rootViewId, logFragment, fragmentTag)
                    .show(logFragment)
                    .commit();
        }

        getActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(rootViewIdKey, this.rootViewId);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.addlog, menu);

        return true;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {

        switch (item.getItemId()) {
            case R.id.add_new_log: {
                // Uses the same day as onCreate: the intent's "calendar" extra, or the current
                // time when absent.
                long calendarTimeStamp = getIntent().getLongExtra("calendar", SBApplication.getCurrentCalendar().getTimeInMillis());
                logFragment.startAddLog(calendarTimeStamp);
                break;
            }
        }

        // The base call still runs after the add action, so the selection is not marked as
        // consumed here.
        return super.onMenuItemSelected(featureId, item);
    }
}
