/*
 * Shows the start-sleep screen with no title bar, and the back key doesn't close it. It hosts one
 * StartSleepFragment in a frame whose view id is kept across recreation.
 */
package com.dravoro.app.SportBracelet.secondary.sleepWindow;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.FrameLayout;

import java.util.UUID;

public class StartSleepActivity extends FragmentActivity
{
    private static final String fragmentTag = StartSleepActivity.class.getName() + ".fragment";
    private static final String rootViewIdKey = StartSleepActivity.class.getName() + ".rootViewId";
    private int rootViewId;

    public static int generateViewId()
    {
        return Math.abs(UUID.randomUUID().hashCode());
    }

    @Override
    public void onBackPressed()
    {
        // Back does nothing here, because the default handling that would finish the activity is
        // never called.
        return;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Must be requested before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (savedInstanceState != null)
        {
            // A saved id lets the restored fragment find its container; a new random id is drawn
            // only when none was saved.
            this.rootViewId = savedInstanceState.getInt(rootViewIdKey, 0);
        }

        FrameLayout view = new FrameLayout(this);

        if (rootViewId == 0)
        {
            rootViewId = generateViewId();
        }
        view.setId(rootViewId);
        setContentView(view);
        // A recreated activity keeps the fragment the fragment manager restored; that one starts its
        // own timer again.
        if (getSupportFragmentManager().findFragmentByTag(fragmentTag) == null)
        {
            StartSleepFragment editorFragment = new StartSleepFragment();
            getSupportFragmentManager().beginTransaction().add(rootViewId, editorFragment, fragmentTag).show(editorFragment).commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putInt(rootViewIdKey, rootViewId);
    }

}
