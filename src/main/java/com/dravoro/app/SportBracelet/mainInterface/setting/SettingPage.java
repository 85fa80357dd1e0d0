package com.dravoro.app.SportBracelet.mainInterface.setting;

import com.dravoro.app.SportBracelet.fragment.BaseFragment;

/**
 * Base for pages hosted by SettingChildActivity, which calls refresh through refreshPage.
 */
public abstract class SettingPage extends BaseFragment {
	/**
	 * update data shown by page.
	 */
	public abstract void refresh();
}
