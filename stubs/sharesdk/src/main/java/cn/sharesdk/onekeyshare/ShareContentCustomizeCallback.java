// Stand-in for ShareSDK's cn.sharesdk.onekeyshare.ShareContentCustomizeCallback (Mob's share SDK,
// not on Maven Central). Android's share chooser offers no per-platform content, so nothing is
// called back.
package cn.sharesdk.onekeyshare;

/**
 * Declares no methods, unlike ShareSDK's interface, which declares onShare(Platform, ShareParams).
 */
public interface ShareContentCustomizeCallback {
}
