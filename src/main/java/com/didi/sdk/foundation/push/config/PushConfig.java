/*
 * Supplies the message center configuration by reading each value from PushSdk on every call, so
 * nothing is cached here and a change in PushSdk shows on the next read.
 */
package com.didi.sdk.foundation.push.config;

import com.didi.sdk.foundation.push.PushSdk;
import com.didi.sdk.messagecenter.MessageCenterConfig;

import java.util.Objects;

public class PushConfig extends MessageCenterConfig {

    @Override
    public boolean isEnabled() {
        return PushSdk.isEnabled();
    }

    @Override
    public String getAppType() {
        // String.valueOf turns whatever PushSdk.getType returns into text.
        return String.valueOf(PushSdk.getType());
    }

    @Override
    public String getAppId() {
        return PushSdk.getAppId();
    }

    @Override
    public String getChannel() {
        // A channel of "0" is reported as no channel
        if (Objects.equals(PushSdk.getChannel(), "0")) {
            return "";
        } else {
            return PushSdk.getChannel();
        }
    }

    @Override
    public String getSource() {
        return PushSdk.getSource();
    }
}
