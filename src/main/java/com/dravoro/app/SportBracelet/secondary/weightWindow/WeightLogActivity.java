/*
 * Shows the weight log for one day, taken from the calendar extra with today as default, in a
 * fragment held by a frame built in code. The frame's random id is saved across recreation so a
 * restored fragment finds its container again. The options menu shows either add or edit,
 * depending on whether the day already has a non-empty log: add asks the fragment to open its
 * editor, edit starts the editor activity for that log. Activity results are passed on to the
 * fragment.
 */
package com.dravoro.app.SportBracelet.secondary.weightWindow;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.data.model.WeightLog2;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.main.AbsManuControlActivity;

import java.util.Calendar;
import java.util.UUID;

public class WeightLogActivity extends AbsManuControlActivity
{
    /**
     * Tag under which the fragment is added and found again after recreation.
     */
    private static final String FRAGMENT_TAG;
    private static final String ROOT_VIEW_ID_KEY;
    BaseWeightLogFragment weightFragment;
    /**
     * Id of the content frame; 0 means not yet assigned.
     */
    private int rootViewId;

    static 
    {
        ROOT_VIEW_ID_KEY = WeightLogActivity.class.getName() + ".rootViewId";
        FRAGMENT_TAG = WeightLogActivity.class.getName() + ".fragment";
    }

    public WeightLogActivity()
    {
    }

    public static int generateViewId()
    {
        return Math.abs(UUID.randomUUID().hashCode());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of the editor started from this activity reach the fragment through this call,
        // and weightFragment is set in onCreate before any result can arrive.
        weightFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.weightlog, menu);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // On recreation the saved id is reused; a missing key gives 0, which leads to a fresh id.
        if(savedInstanceState != null)
            rootViewId = savedInstanceState.getInt(ROOT_VIEW_ID_KEY, 0);
        FrameLayout rootView = new FrameLayout(this);
        if(rootViewId == 0)
            rootViewId = generateViewId();
        rootView.setId(rootViewId);
        setContentView(rootView);
        // Without a calendar extra the day falls back to the time of SBApplication.getToday().
        long calendar = getIntent().getLongExtra("calendar", SBApplication.getToday().getTimeInMillis());
        // A recreated activity keeps the fragment the fragment manager restored.
        weightFragment = (BaseWeightLogFragment)getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if(weightFragment == null)
        {
            weightFragment = WeightLogFragment.builder().withCalendar(calendar).build();
            // Added under FRAGMENT_TAG so the lookup above finds it after recreation.
            getSupportFragmentManager().beginTransaction().add(rootViewId, weightFragment, FRAGMENT_TAG).show(weightFragment).commit();
        }
        getActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putInt(ROOT_VIEW_ID_KEY, rootViewId);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item)
    {
        switch(item.getItemId())
        {
        case R.id.add_new_log:
        {
            // Adding a log is delegated to the fragment, which receives the same day as shown.
            long calendar = getIntent().getLongExtra("calendar", SBApplication.getToday().getTimeInMillis());
            weightFragment.openLogEditor(calendar);
            break;
        }
        case R.id.editor_log:
        {
            // Edits the first entry of the day's non-empty log list by starting the editor
            // activity with request code 0 and the entry's id.
            long calendar = getIntent().getLongExtra("calendar", SBApplication.getToday().getTimeInMillis());
            Calendar day = SBApplication.getCurrentCalendar();
            day.setTimeInMillis(calendar);
            WeightLog2 log = (WeightLog2)DataManager.getInstance().getWeightLogDao().getLogListWithoutEmpty(day).get(0);
            long id = log.getId();
            Intent intent = new Intent(this, EditorWeightLogActivity.class);
            intent.putExtra("LogID", id);
            startActivityForResult(intent, 0);
            break;
        }
        default:
            break;
        }
        // Every item, handled or not, is still passed on to the superclass.
        return super.onMenuItemSelected(featureId, item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        long calendarChecked = getIntent().getLongExtra("calendar", -1L);
        Calendar calendar = SBApplication.getCurrentCalendar();
        calendar.setTimeInMillis(calendarChecked);
        MenuItem addItem = menu.findItem(R.id.add_new_log);
        MenuItem editorItem = menu.findItem(R.id.editor_log);
        // An empty list means the day has no recorded log yet, so only add is offered; otherwise
        // only edit is offered.
        if(DataManager.getInstance().getWeightLogDao().getLogListWithoutEmpty(calendar).size() == 0)
        {
            addItem.setVisible(true);
            editorItem.setVisible(false);
        } else
        {
            addItem.setVisible(false);
            editorItem.setVisible(true);
        }
        return super.onPrepareOptionsMenu(menu);
    }
}
