/*
 * Hosts a single weight edit fragment inside a frame built in code, passing it the LogID and
 * calendar extras from the starting intent. The frame gets a random id that is saved across
 * recreation, so the fragment manager can put a restored editor back into a container with the
 * same id. For an existing log the options menu offers deletion, which asks for confirmation and
 * hands the work to EditorDeleteListener; the delete item is hidden for the log dated on the
 * profile's registration day.
 */
package com.dravoro.app.SportBracelet.secondary.weightWindow;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.data.model.UserProfile;
import com.dravoro.app.SportBracelet.data.model.WeightLog2;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.ui.StatisticSwitcher;

import java.util.Calendar;
import java.util.UUID;

public class EditorWeightLogActivity extends FragmentActivity
{
    /**
     * Tag under which the editor is added and later looked up again after recreation.
     */
    private static final String FRAGMENT_TAG;
    private static final String ROOT_VIEW_ID_KEY;
    WeightEditFragment editorFragment;
    /**
     * Id of the content frame; 0 means not yet assigned, and onCreate then replaces it with a
     * generated id.
     */
    private int rootViewId;

    static
    {
        ROOT_VIEW_ID_KEY = EditorWeightLogActivity.class.getName() + ".rootViewId";
        FRAGMENT_TAG = EditorWeightLogActivity.class.getName() + ".fragment";
    }

    public EditorWeightLogActivity()
    {
    }

    /**
     * Derives a view id from the hash of a random UUID, taking its absolute value.
     */
    public static int generateViewId()
    {
        return Math.abs(UUID.randomUUID().hashCode());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Only an existing log, marked by a LogID other than -1, gets the delete menu; a new log
        // shows no items.
        long logId = getIntent().getLongExtra("LogID", -1L);
        if(logId != -1L)
            getMenuInflater().inflate(R.menu.deletelog, menu);
        logId = getIntent().getLongExtra("LogID", -1L);
        if(logId != -1L)
        {
            WeightLog2 log = (WeightLog2)DataManager.getInstance().getWeightLogDao().getById(logId);
            UserProfile profile = DataManager.getInstance().getUserProfileDao().getEntity();
            // The registration date is put on a calendar and passed through
            // StatisticSwitcher.setTimeToDaily before being compared for equality with the log's
            // stored calendar.
            Calendar calendar = SBApplication.getCurrentCalendar();
            calendar.setTimeInMillis(profile.getRegisterDate().getTime());
            StatisticSwitcher.setTimeToDaily(calendar);
            // The log of the profile's first day cannot be deleted
            if(log.getCalendar().equals(calendar.getTime()))
                menu.findItem(R.id.delete_log).setVisible(false);
        }
        // Returning true lets the menu be shown, even when it holds no items for a new log.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // On recreation the saved id is restored; a missing key yields 0, which makes the next
        // step generate a fresh id.
        if(savedInstanceState != null)
            rootViewId = savedInstanceState.getInt(ROOT_VIEW_ID_KEY, 0);
        FrameLayout rootView = new FrameLayout(this);
        if(rootViewId == 0)
            rootViewId = generateViewId();
        // The frame keeps the same id across recreation, since the restored fragment is reattached
        // to its container by that id.
        rootView.setId(rootViewId);
        setContentView(rootView);
        // A recreated activity keeps the editor the fragment manager restored.
        editorFragment = (WeightEditFragment)getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        // Only a first start builds a new editor; its arguments copy the intent's LogID, default
        // -1 for a new log, and calendar, default 0.
        if(editorFragment == null)
        {
            Bundle arguments = new Bundle();
            Intent intent = getIntent();
            arguments.putLong("LogID", intent.getLongExtra("LogID", -1L));
            arguments.putLong("calendar", intent.getLongExtra("calendar", 0L));
            editorFragment = new WeightEditFragment();
            editorFragment.setArguments(arguments);
            // Added under FRAGMENT_TAG so the findFragmentByTag lookup above finds it after
            // recreation.
            getSupportFragmentManager().beginTransaction().add(rootViewId, editorFragment, FRAGMENT_TAG).show(editorFragment).commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putInt(ROOT_VIEW_ID_KEY, rootViewId);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item)
    {
        // Only delete_log is handled here; every item, handled or not, is still passed on to the
        // superclass.
        switch(item.getItemId())
        {
        case R.id.delete_log:
        {
            // The log is deleted only when the user confirms with the positive button; the
            // negative button merely dismisses the dialog.
            DialogInterface.OnClickListener listener = new EditorDeleteListener(this);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.dialog_water_delete_title).setMessage(R.string.dialog_water_delete_message).setPositiveButton(R.string.dialog_yes, listener).setNegativeButton(R.string.dialog_no, null).show();
            break;
        }
        default:
            break;
        }
        return super.onMenuItemSelected(featureId, item);
    }
}
