/*
 * Hosts the sleep log editor fragment in a full-screen frame whose view id survives recreation,
 * and passes picked times and delete requests on to it. The launch intent's StartTime, SleepTime
 * and ItemNumber extras are copied into the fragment's arguments, and Save or Delete then ends the
 * activity with a result for the list to read. A menu item opens a yes/no dialog, and its Yes
 * button hands control to DeleteLogClickListener.
 */
package com.dravoro.app.SportBracelet.secondary.sleepWindow;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.dravoro.app.SportBracelet.R;

import java.util.Calendar;
import java.util.UUID;

public class EditorSleepLogActivity extends FragmentActivity
{
    private static final String fragmentTag = EditorSleepLogActivity.class.getName() + ".fragment";
    private static final String rootViewIdKey = EditorSleepLogActivity.class.getName() + ".rootViewId";
    SleepEditorFragment editorFragment;
    private int rootViewId;

    /**
     * Derives a random view id from the absolute value of a fresh UUID's hash code.
     */
    public static int generateViewId()
    {
        return Math.abs(UUID.randomUUID().hashCode());
    }

    /**
     * Forwards a time picked in a dialog to the editor fragment, so editorFragment must already be
     * set by onCreate.
     */
    public void onTimeSelected(int type, Calendar calendar)
    {
        editorFragment.onTimeSelected(type, calendar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null)
        {
            // Reuse the id saved in onSaveInstanceState so that the fragment restored by the
            // fragment manager finds the container it was added to.
            this.rootViewId = savedInstanceState.getInt(rootViewIdKey, 0);
        }

        FrameLayout view = new FrameLayout(this);

        if (rootViewId == 0)
        {
            rootViewId = generateViewId();
        }
        view.setId(rootViewId);
        setContentView(view);

        // A recreated activity keeps the editor the fragment manager restored.
        editorFragment = (SleepEditorFragment) getSupportFragmentManager().findFragmentByTag(fragmentTag);
        if (editorFragment == null)
        {
            Bundle args = new Bundle();
            Intent intent = getIntent();
            args.putLong("StartTime", intent.getLongExtra("StartTime", 0));
            args.putLong("SleepTime", intent.getLongExtra("SleepTime", 0));
            // ItemNumber defaults to -1, which the list treats as a new log.
            args.putInt("ItemNumber", intent.getIntExtra("ItemNumber", -1));
            editorFragment = new SleepEditorFragment();
            editorFragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(rootViewId, editorFragment, fragmentTag).show(editorFragment).commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putInt(rootViewIdKey, rootViewId);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.deletelog, menu);
        return true;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem menuItem)
    {
        switch (menuItem.getItemId())
        {
            case R.id.delete_log:
                DeleteLogClickListener listener = new DeleteLogClickListener(this);
                // Yes runs DeleteLogClickListener, and No passes a null listener, which just
                // dismisses the dialog.
                new AlertDialog.Builder(this).setTitle(R.string.dialog_water_delete_title).setMessage(R.string.dialog_water_delete_message).setPositiveButton(R.string.dialog_yes, listener).setNegativeButton(R.string.dialog_no, null).show();
        }
        return super.onMenuItemSelected(featureId, menuItem);
    }
}
