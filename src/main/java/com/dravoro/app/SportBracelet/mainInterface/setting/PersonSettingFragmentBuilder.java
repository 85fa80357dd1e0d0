/*
 * Creates PersonSettingFragment instances with an arguments Bundle. The constructor is
 * package-private, so callers go through PersonSettingFragment.builder().
 */
package com.dravoro.app.SportBracelet.mainInterface.setting;

import android.os.Bundle;

public class PersonSettingFragmentBuilder {

    private Bundle arguments;

    PersonSettingFragmentBuilder() {
        this.arguments = new Bundle();
    }

    public PersonSettingBase build() {
        PersonSettingBase fragment = new PersonSettingFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
