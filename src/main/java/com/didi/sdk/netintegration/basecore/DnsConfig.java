package com.didi.sdk.netintegration.basecore;

import android.content.Context;

import didihttpdns.model.ConfigModel;

/** The settings of the HTTP DNS resolver: whether it is on, its endpoint and the hosts it resolves. */
public interface DnsConfig {

    String getSecret();

    int getVersion();

    boolean isEnabled(Context context);

    boolean isDegraded();

    int getChannel(Context context);

    String getEndpoint();

    ConfigModel getConfig();
}
