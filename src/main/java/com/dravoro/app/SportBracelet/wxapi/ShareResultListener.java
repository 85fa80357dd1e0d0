package com.dravoro.app.SportBracelet.wxapi;

import cn.sharesdk.framework.PlatformActionListener;

/**
 * Receives the result of a share.
 */
public class ShareResultListener implements PlatformActionListener {
}
