/*
 * Concrete user info fragment: it inflates the f_user_info layout, binds the top bar and buttons
 * once the view exists, then starts the first page's animations. onCreateView keeps the root view,
 * which getRootView returns for BackPressListener to hide the keyboard, and onViewCreated runs
 * initViews before playAnimations because the stage-one animations use the bound top bar and
 * action button.
 */
package com.dravoro.app.SportBracelet.userInfo.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.debug.DebugLog;

/**
 * The user information Fragment with input animations and user info pages
 */
public class UserInfoFragment extends UserInfoBaseFragment {
    /**
     * The inner root view
     */
    private View rootView;

    /**
     * Creates a builder object of user information Fragment
     * 
     * @return the builder object of the given fragment
     */
    public static UserInfoFragmentBuilder builder() {
        return new UserInfoFragmentBuilder();
    }

    /**
     * Binds inner views to inner data
     */
    private void initViews() {
        topView = (ViewGroup) findView(R.id.user_info_topview);
        backButton = (ImageButton) findView(R.id.user_info_backpress);
        actionButton = (Button) findView(R.id.user_info_button);
        // The action button shares the base class's clickListener, the same object
        // createStageListener returns for state 2, so a validated click and the following
        // animation end both go through it.
        backButton.setOnClickListener(new BackPressListener(this));
        actionButton.setOnClickListener(clickListener);
    }

    @Override
    protected View getRootView() {
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.logCaller("on create");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the layout only when the superclass gives no view; a returned view instead has
        // every child of its current parent removed.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.f_user_info, container, false);
        } else {
            ((ViewGroup) rootView.getParent()).removeAllViewsInLayout();
        }
        DebugLog.logCaller("Create View");
        return rootView;
    }

    @Override
    public void onDestroy() {
        DebugLog.logCaller("Destroy");
        super.onDestroy();
        // Cleared after the superclass teardown, so getRootView then returns null, which
        // BackPressListener checks before using the window token.
        rootView = null;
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
        DebugLog.logCaller("View Created");
        initViews();
        // we manually play some animations now
        playAnimations();
    }
}
