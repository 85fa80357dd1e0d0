/*
 * Binds the shared account-input layout to the view fields declared in AccountFragmentBase and
 * starts the screen once the view exists. onCreateView reuses a view returned by the superclass or
 * inflates f_account_input. onViewCreated then binds the views and listeners, enters stage one,
 * creates the client and finally calls the subclass hook setUpViews, so subclasses can rely on
 * every view field and on getClient being set.
 */
package com.dravoro.app.SportBracelet.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravoro.app.SportBracelet.R;

public abstract class AccountInputFragment extends AccountFragmentBase {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the superclass already has a view, every child of that view's current parent is
        // removed without a layout pass, detaching it before it is returned for the new container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.f_account_input, container, false);
        } else {
            ((ViewGroup) rootView.getParent()).removeAllViewsInLayout();
        }
        return rootView;
    }

    @Override
    protected View getRootView() {
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
    }

    /**
     * Each cast assumes the matching view type in the layout; a different type fails here with
     * ClassCastException.
     */
    private void bindViews() {
        backButton = (ImageView) findView(R.id.account_backpress);
        titleText = (TextView) findView(R.id.account_titletext);
        emailText = (TextView) findView(R.id.account_emailText);
        passwordText = (TextView) findView(R.id.account_passwordText);
        otherOptionText = (TextView) findView(R.id.account_other_option);
        emailHint = (TextView) findView(R.id.account_emailHint);
        passwordHint = (TextView) findView(R.id.account_passwordHint);
        commitButton = (Button) findView(R.id.account_commit_button);

        titleGroup = (ViewGroup) findView(R.id.account_titleGroup);
        emailGroup = (ViewGroup) findView(R.id.account_emailGroup);
        passwordGroup = (ViewGroup) findView(R.id.account_passwordGroup);

        commitButton.setOnClickListener(commitListener);

        // BackClickListener needs an AccountInputFragment, while the commit listener only needs
        // the base class.
        backButton.setOnClickListener(new BackClickListener(this));

        // Views are bound before the stage starts. createClient runs before setUpViews, so the
        // client and the email filter exist during subclass setup.
        enterStageOne();

        createClient();
        setUpViews();
    }

    @Override
    public boolean shouldHideKeyboard() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Called last in bindViews, after the client exists; subclasses set their texts and extra
     * listeners here.
     */
    protected abstract void setUpViews();


    /**
     * Set in onCreateView and returned by getRootView.
     */
    private View rootView;
}
