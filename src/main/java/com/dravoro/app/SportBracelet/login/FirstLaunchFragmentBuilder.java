/*
 * Creates a FirstLaunchFragment with an empty argument Bundle and returns it typed as
 * AnimatedStartupFragment. Because the constructor is package-private, outside callers reach it
 * through newBuilder.
 */
package com.dravoro.app.SportBracelet.login;

import android.os.Bundle;

public class FirstLaunchFragmentBuilder {
	
	private Bundle arguments = new Bundle();
	
	FirstLaunchFragmentBuilder() {
		
	}
	
	public AnimatedStartupFragment build() {
		AnimatedStartupFragment fragment = new FirstLaunchFragment();
		fragment.setArguments(arguments);
		return fragment;
	}
}
