/*
 * Runs the pre-login flow inside one generated FrameLayout and swaps one page at a time under a
 * single tag. Each show method looks up the tagged page and hides the soft keyboard from its
 * window. It then replaces that page with a freshly built one, unless the page is already of the
 * wanted kind, and runs the transaction at once. onCreate sends an already logged-in user to
 * MainActivity unless the intent asks for key matching. It then restores or creates the container
 * id and picks the first page: a restored page, the match-key page, the first-launch page, or a
 * login or account-setup page.
 */
package com.dravoro.app.SportBracelet.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.dravoro.app.SportBracelet.AccountSettings;
import com.dravoro.app.SportBracelet.BLE.fragment.BleMatchKeyFragment;
import com.dravoro.app.SportBracelet.BLE.fragment.MatchKeyFragmentBase;
import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.fragment.BaseFragment;
import com.dravoro.app.SportBracelet.login.AccountInputFragment;
import com.dravoro.app.SportBracelet.login.AnimatedStartupFragment;
import com.dravoro.app.SportBracelet.login.FirstLaunchFragment;
import com.dravoro.app.SportBracelet.login.LoginFragment;
import com.dravoro.app.SportBracelet.login.SetupAccountFragment;
import com.dravoro.app.SportBracelet.userInfo.ui.UserInfoBaseFragment;
import com.dravoro.app.SportBracelet.userInfo.ui.UserInfoFragment;

import java.util.UUID;

/**
 * 启动管理器，负责管理登录界面及设备搜索、连接的相关Fragment（未登录时），和AbsManuControlActivity进行切换，AbsManuControlActivity
 * 负责控制登录后的主界面和设置界面
 */
public class LuncherActivity extends FragmentActivity {

    /**
     * Tag shared by every page this activity adds, so each show method and setBleScanning find the
     * current page with one lookup.
     */
    private static final String fragmentTag = LuncherActivity.class.getName()
            + ".fragment";
    /**
     * Bundle key under which the container id survives recreation.
     */
    private static final String rootViewIdKey = LuncherActivity.class
            .getName() + ".rootViewId";

    /**
     * Last page built or restored here; onBackPressed asks it whether the back press should be
     * swallowed.
     */
    private BaseFragment currentFragment;
    /**
     * Id of the FrameLayout holding the pages; 0 means no id has been assigned yet.
     */
    private int containerId;
    /**
     * Icon resource read from the intent's icon extra in onCreate (default 0) and passed on to the
     * account-setup page built by showSettingsFragment.
     */
    private int iconResId;

    /**
     * Container id taken from the absolute value of a random UUID's hash; onCreate calls it only
     * when no id was saved.
     */
    public static int generateViewId() {
        return Math.abs(UUID.randomUUID().hashCode());
    }

    /**
     * Swaps in the BLE key-matching page, passing autoLogIn as the builder's second-match flag. If
     * a MatchKeyFragmentBase is already tagged, only the keyboard is hidden and the page stays.
     */
    public void showDeviceFragment(boolean autoLogIn) {
        Fragment lastFragment = getSupportFragmentManager().findFragmentByTag(
                fragmentTag);
        // A page with no view, or a view not attached to a window (null token), has no keyboard to
        // hide, so both checks guard the call.
        if (lastFragment != null && lastFragment.getView() != null) {
            View pageView = lastFragment.getView();
            IBinder windowToken = pageView.getWindowToken();
            if (windowToken != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
            }
        }
        // Replacing only when the kind differs keeps a showing match-key page, and any wait dialog
        // it holds, in place.
        if (lastFragment == null
                || !(lastFragment instanceof MatchKeyFragmentBase)) {
            currentFragment = BleMatchKeyFragment.newArgsBuilder()
                    .setSecondMatch(autoLogIn).build();
            FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction();
            // The old page is removed in the same transaction as the add, so the tag ends up on
            // the new page alone.
            if (lastFragment != null) {
                transaction.remove(lastFragment);
            }
            transaction.add(containerId, currentFragment, fragmentTag)
                    .show(currentFragment).commit();
            // Runs the commit now, so a following findFragmentByTag, for example in
            // setBleScanning, sees the new page instead of the old one.
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    /**
     * Same swap as showDeviceFragment, for a user-info page built with icon 0; any
     * UserInfoBaseFragment already showing is kept.
     */
    public void showUserInfoFragment() {
        Fragment lastFragment = getSupportFragmentManager().findFragmentByTag(
                fragmentTag);
        if (lastFragment != null && lastFragment.getView() != null) {
            View pageView = lastFragment.getView();
            IBinder windowToken = pageView.getWindowToken();
            if (windowToken != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
            }
        }
        if (lastFragment == null
                || !(lastFragment instanceof UserInfoBaseFragment)) {
            currentFragment = UserInfoFragment.builder().setIcon(0).build();
            FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction();
            if (lastFragment != null) {
                transaction.remove(lastFragment);
            }
            transaction.add(containerId, currentFragment, fragmentTag)
                    .show(currentFragment).commit();
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    /**
     * Scan state goes only to a showing match-key page. Starting a scan shows its wait dialog
     * and stopping dismisses its wait dialog; with any other page showing this does nothing.
     */
    public void setBleScanning(boolean isScanning) {
        Fragment lastFragment = getSupportFragmentManager().findFragmentByTag(
                fragmentTag);
        if (lastFragment instanceof MatchKeyFragmentBase) {
            if (isScanning) {
                ((MatchKeyFragmentBase) lastFragment).showWaitDialog();
            } else {
                ((MatchKeyFragmentBase) lastFragment).dismissWaitDialog();
            }
        }
    }

    /**
     * Swaps in a login page with icon 0 unless a LoginFragment is showing. Unlike the device and
     * user-info swaps, this transaction goes on the back stack, so a back press reverses it and
     * brings back the removed page.
     */
    public void showHomeFragment() {
        Fragment lastFragment = getSupportFragmentManager().findFragmentByTag(
                fragmentTag);
        if (lastFragment != null && lastFragment.getView() != null) {
            View pageView = lastFragment.getView();
            IBinder windowToken = pageView.getWindowToken();
            if (windowToken != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
            }
        }
        if (lastFragment == null || !(lastFragment instanceof LoginFragment)) {
            currentFragment = LoginFragment.builder().withIcon(0).build();
            FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction();
            if (lastFragment != null) {
                transaction.remove(lastFragment);
            }
            transaction.add(containerId, currentFragment, fragmentTag)
                    .show(currentFragment).addToBackStack(null).commit();
            getSupportFragmentManager().executePendingTransactions();

        }
    }

    /**
     * Swaps in the account-setup page with the icon from the launching intent, put on the back
     * stack as in showHomeFragment.
     */
    public void showSettingsFragment() {
        Fragment lastFragment = getSupportFragmentManager().findFragmentByTag(
                fragmentTag);
        if (lastFragment != null && lastFragment.getView() != null) {
            View pageView = lastFragment.getView();
            IBinder windowToken = pageView.getWindowToken();
            if (windowToken != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
            }
        }
        if (lastFragment == null
                || !(lastFragment instanceof SetupAccountFragment)) {
            currentFragment = SetupAccountFragment.newBuilder().withIcon(iconResId)
                    .build();
            FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction();
            if (lastFragment != null) {
                transaction.remove(lastFragment);
            }
            transaction.add(containerId, currentFragment, fragmentTag)
                    .show(currentFragment).addToBackStack(null).commit();
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    @Override
    public void onBackPressed() {

        // The default back handling runs only when there is no current page or the page's
        // shouldHideKeyboard returns false; a true answer swallows the press.
        if (currentFragment == null
                || !currentFragment.shouldHideKeyboard())
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A logged-in user goes straight to MainActivity unless the intent's match-key extra is
        // true, which asks for the device page instead.
        if (AccountSettings.isLoggedIn()
                && (intent == null || !intent.getBooleanExtra(
                        "com.fitbit.profile.ui.LogInActivity.MATCH_KEY",
                        false))) {
            startActivity(new Intent(LuncherActivity.this,
                    MainActivity.class));
            finish();
        }

        // On recreation the saved id is reused, so restored pages reattach to a view with the id
        // they were added under; a new id would leave them without a container.
        if (savedInstanceState != null) {
            containerId = savedInstanceState.getInt(rootViewIdKey, 0);
        }

        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setBackgroundResource(R.drawable.background);
        // 0 is both the getInt default and the field's initial value, so it marks "no saved id".
        if (containerId == 0) {
            containerId = generateViewId();
        }
        frameLayout.setId(containerId);
        setContentView(frameLayout);
        // A recreated activity keeps the page the fragment manager restored.
        if (getSupportFragmentManager().findFragmentByTag(fragmentTag) != null) {
            currentFragment = (BaseFragment) getSupportFragmentManager()
                    .findFragmentByTag(fragmentTag);
        } else if (intent != null
                && intent.getBooleanExtra(
                        "com.fitbit.profile.ui.LogInActivity.MATCH_KEY",
                        false)) {
            // Match-key extra set to true: the device page opens with its second-match flag on.
            showDeviceFragment(true);
        } else {
            intent = getIntent();
            // With no action in the intent, as on a start from the launcher, the first-launch page
            // is shown.
            if (intent == null || intent.getAction() == null
                    || Intent.ACTION_MAIN.equals(intent.getAction())) {
                // The first-launch page is added without a back-stack entry, so back leaves the
                // activity rather than returning to an empty container.
                AnimatedStartupFragment startupFragment = FirstLaunchFragment
                        .newBuilder().build();
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(containerId, startupFragment, fragmentTag)
                        .show(startupFragment).commit();
            } else {
                AccountInputFragment accountFragment = null;
                String action = intent.getAction();
                // The icon extra is kept in the field, so a later showSettingsFragment call builds
                // its page with the same icon.
                iconResId = intent
                        .getIntExtra(
                                "com.fitbit.profile.ui.LogInActivity.EXTRA_ICON",
                                0);
                if (getSupportFragmentManager().findFragmentByTag(
                        fragmentTag) == null) {
                    // Both log-in actions build a LoginFragment, with auto-log-in on only for the
                    // auto action; for example, the plain log-in action gives a login page with
                    // auto-log-in false.
                    if ("com.fitbit.profile.ui.LogInActivity.ACTION_AUTO_LOG_IN"
                            .equals(action)
                            || "com.fitbit.profile.ui.LogInActivity.ACTION_LOG_IN"
                                    .equals(action)) {
                        accountFragment = LoginFragment
                                .builder()
                                .withAutoLogIn("com.fitbit.profile.ui.LogInActivity.ACTION_AUTO_LOG_IN"
                                        .equals(action))
                                .withIcon(iconResId).build();
                    } else {
                        // Any other action apart from the main action opens account setup.
                        accountFragment = SetupAccountFragment
                                .newBuilder().withIcon(iconResId).build();
                    }
                } else {
                    accountFragment = LoginFragment
                            .builder()
                            .withAutoLogIn("com.fitbit.profile.ui.LogInActivity.ACTION_AUTO_LOG_IN"
                                    .equals(action))
                            .withIcon(iconResId).build();
                }
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(containerId, accountFragment, fragmentTag)
                        .show(accountFragment).commit();
                // The auto action is rewritten to the plain log-in action and stored with
                // setIntent, so later getIntent() calls in this instance see the plain action and
                // do not log in automatically again.
                if ("com.fitbit.profile.ui.LogInActivity.ACTION_AUTO_LOG_IN"
                        .equals(action)) {
                    intent.setAction("com.fitbit.profile.ui.LogInActivity.ACTION_LOG_IN");
                    setIntent(intent);
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the container id for the saved-id branch of onCreate.
        outState.putInt(rootViewIdKey, containerId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
