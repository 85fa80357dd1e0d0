/*
 * Collects arguments in one Bundle and attaches that Bundle to a new SetupAccountFragment on
 * build(). withIcon stores a resource id under "icon" and returns the builder so calls can be
 * chained.
 */
package com.dravoro.app.SportBracelet.login;

import android.os.Bundle;

public class SetupAccountFragmentBuilder {
		
	private Bundle arguments = new Bundle();
	
	SetupAccountFragmentBuilder() {
	}
	
	public SetupAccountFragment build() {
		SetupAccountFragment fragment = new SetupAccountFragment();
		fragment.setArguments(arguments);
		return fragment;
	}
	
	public SetupAccountFragmentBuilder withIcon(int resId) {
		arguments.putInt("icon", resId);
		return this;
	}
}
