/*
 * Activity that, when created, only sets the main info-showing layout as its content and does
 * nothing more.
 */
package com.dravoro.app.SportBracelet.auth;

import android.app.Activity;
import android.os.Bundle;

import com.dravoro.app.SportBracelet.R;

public class SocialNetworkActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.f_main_info_showing);
	}
}
