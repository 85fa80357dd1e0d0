package com.dravoro.app.SportBracelet.wxapi;

import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

/**
 * Adapts the shared content to the chosen platform; the text is the same for all.
 */
public class ShareContentCustomizer implements ShareContentCustomizeCallback {
}
