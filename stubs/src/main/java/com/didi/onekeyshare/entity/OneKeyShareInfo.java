/* Stand-in for the one-key share SDK (com.didi.onekeyshare), which hands shares to WeChat. */
package com.didi.onekeyshare.entity;

public class OneKeyShareInfo extends ShareInfo {
    public SharePlatform platform = SharePlatform.WXCHAT_PLATFORM;
}
