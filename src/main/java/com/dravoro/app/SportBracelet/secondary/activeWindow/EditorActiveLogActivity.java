/*
 * Hosts the editor for one activity log. It creates a FrameLayout with a generated id that is
 * saved and restored, so a restored editor finds its container. On first creation it adds an
 * EditorLogFragment whose arguments copy "LogID", "ActiveName" and "calendar" from the intent. A
 * "LogID" of -1 means a new log, and only existing logs get the delete menu item, whose
 * confirmation is handled by DeleteLogClickListener. forwardPickedTime hands picker results to the
 * fragment, so it needs onCreate to have set editorFragment first.
 */
package com.dravoro.app.SportBracelet.secondary.activeWindow;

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

public class EditorActiveLogActivity extends FragmentActivity {
    private static final String fragmentTag = EditorActiveLogActivity.class.getName() + ".fragment";
    private static final String rootViewIdKey = EditorActiveLogActivity.class.getName() + ".rootViewId";

    EditorLogFragment editorFragment;

    private int rootViewId;

    /**
     * Derives the container id from the hash code of a random UUID.
     */
    public static int generateViewId() {
        return Math.abs(UUID.randomUUID().hashCode());
    }

    /**
     * Flag 2 carries a start time and flag 3 a duration, as onPickerResult reads them.
     */
    public void forwardPickedTime(int timeFlag, Calendar time) {
        editorFragment.onPickerResult(timeFlag, time);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing bundle or saved value leaves 0, which makes onCreate generate a new id.
        if (savedInstanceState != null) {
            this.rootViewId = savedInstanceState.getInt(rootViewIdKey, 0);
        }

        FrameLayout rootView = new FrameLayout(this);
        if (this.rootViewId == 0) {
            this.rootViewId = generateViewId();
        }
        rootView.setId(this.rootViewId);

        setContentView(rootView);

        // A recreated activity keeps the editor the fragment manager restored.
        editorFragment = (EditorLogFragment) getSupportFragmentManager().findFragmentByTag(fragmentTag);
        // Adding only when none was restored keeps a second editor from stacking on recreation.
        if (editorFragment == null) {
            Bundle bundle = new Bundle();

            Intent fromIntent = getIntent();

            // A missing "LogID" becomes -1, which the fragment and the save listener treat as a
            // new log.
            bundle.putLong("LogID", fromIntent.getLongExtra("LogID", -1));

            bundle.putString("ActiveName", fromIntent.getStringExtra("ActiveName"));


            // Without a "calendar" extra the day falls back to timestamp 0.
            bundle.putLong("calendar", fromIntent.getLongExtra("calendar", 0));

            editorFragment = new EditorLogFragment();
            editorFragment.setArguments(bundle);

            getSupportFragmentManager()
                    .beginTransaction()
                    .add(this.rootViewId, editorFragment, fragmentTag)
                    .show(editorFragment)
                    .commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(rootViewIdKey, this.rootViewId);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // New logs (id -1) get no delete item, since nothing is stored yet.
        if (getIntent().getLongExtra("LogID", -1) != -1) {
            getMenuInflater().inflate(R.menu.deletelog, menu);
        }

        return true;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {

        switch (item.getItemId()) {
            case R.id.delete_log: {
                DeleteLogClickListener listener = new DeleteLogClickListener(this);
                // The yes button runs the delete; a null listener on no just lets the dialog
                // dismiss.
                new AlertDialog.Builder(this)
                        .setTitle(R.string.dialog_water_delete_title)
                        .setMessage(R.string.dialog_water_delete_message)
                        .setPositiveButton(R.string.dialog_yes, listener)
                        .setNegativeButton(R.string.dialog_no, null)
                        .show();
                break;
            }
            default:
                break;
        }

        // The base handler still runs after the dialog is shown.
        return super.onMenuItemSelected(featureId, item);
    }
}
