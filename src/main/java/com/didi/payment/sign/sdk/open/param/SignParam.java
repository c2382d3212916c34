package com.didi.payment.sign.sdk.open.param;

import java.io.Serializable;

/** What the caller signs: the channel, the bind type, and what the server hands back after. */
public class SignParam implements Serializable {
    /**
     * No id or URL is checked here. Values pass through as given.
     */
    public int channelId;
    public int bindType;
    public String returnUrl;
    public String callBackParams;
}
