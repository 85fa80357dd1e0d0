package com.dravoro.app.SportBracelet.userInfo.ui;

import android.os.Bundle;

/**
 * The builder for user information Fragment
 */
public class UserInfoFragmentBuilder {
    /**
     * Arguments for a fragment that's built
     */
    private Bundle args = new Bundle();

    /**
     * Should only be invoked by the fragment
     */
    UserInfoFragmentBuilder() {
        // Package-private; obtain instances through UserInfoFragment.builder().
        super();
    }

    /**
     * Builds the fragment
     * 
     * @return the wrapped user information fragment
     */
    public UserInfoBaseFragment build() {
        UserInfoFragment f = new UserInfoFragment();
        // Every fragment built by this builder gets the same args bundle.
        f.setArguments(args);
        return f;
    }

    /**
     * Sets the icon
     * 
     * @param iconId ID of drawable for the icon
     * @return this builder object
     */
    public UserInfoFragmentBuilder setIcon(int iconId) {
        // Stored under the key "icon".
        args.putInt("icon", iconId);
        return this;
    }

}
