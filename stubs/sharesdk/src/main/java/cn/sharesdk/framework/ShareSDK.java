// Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK (Mob's share SDK, not on Maven Central):
// only the member the app calls. Android's own share chooser needs no set-up.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	/**
	 * Does nothing in this stub, whereas ShareSDK's initSDK initialises the SDK before any
	 * sharing.
	 */
	public static void initSDK(Context context) {
	}
}
