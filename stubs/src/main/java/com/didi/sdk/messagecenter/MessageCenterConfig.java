/* Stand-in for the message center SDK's config (com.didi.sdk.messagecenter): what the app reports. */
package com.didi.sdk.messagecenter;

public abstract class MessageCenterConfig {
    public abstract boolean isEnabled();

    public abstract String getAppType();

    public abstract String getAppId();

    public abstract String getChannel();

    public abstract String getSource();
}
