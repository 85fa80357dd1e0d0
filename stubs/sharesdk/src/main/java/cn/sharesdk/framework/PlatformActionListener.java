// Stand-in for ShareSDK's cn.sharesdk.framework.PlatformActionListener (Mob's share SDK, not on
// Maven Central). Android's share chooser reports no result, so nothing is called back.
package cn.sharesdk.framework;

/**
 * This stub declares no methods, unlike ShareSDK's listener, which declares onComplete, onError
 * and onCancel.
 */
public interface PlatformActionListener {
}
