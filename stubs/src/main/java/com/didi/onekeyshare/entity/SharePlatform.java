/* Stand-in for the one-key share SDK (com.didi.onekeyshare), which hands shares to WeChat. */
package com.didi.onekeyshare.entity;

public enum SharePlatform {
    WXCHAT_PLATFORM, WXMOMENTS_PLATFORM
}
