/*
 * Collects LoginFragment arguments in a Bundle, storing the icon resource under "icon" and the
 * auto-login flag under "autoLogIn", and attaches them in build. The constructor is
 * package-private, so outside code starts from LoginFragment.builder().
 */
package com.dravoro.app.SportBracelet.login;

import android.os.Bundle;

public class LoginFragmentBuilder {
    private Bundle arguments = new Bundle();

    LoginFragmentBuilder() {

    }

    public LoginFragment build() {
        LoginFragment fragment = new LoginFragment();

        fragment.setArguments(arguments);
        return fragment;
    }

    public LoginFragmentBuilder withIcon(int resId) {
        arguments.putInt("icon", resId);
        return this;
    }

    public LoginFragmentBuilder withAutoLogIn(boolean autoLogIn) {
        arguments.putBoolean("autoLogIn", autoLogIn);
        return this;
    }
}
