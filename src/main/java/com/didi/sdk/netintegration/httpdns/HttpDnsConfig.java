/*
 * Supplies a DNS-over-HTTP configuration with fixed defaults, leaving version, channel and
 * endpoint to subclasses. getConfig builds a new ConfigModel on each call from a fixed name, the
 * base lookup URL and the domain list below. The other defaults always report the feature as
 * enabled, not degraded, and give no secret.
 */
package com.didi.sdk.netintegration.httpdns;

import android.content.Context;

import com.didi.sdk.netintegration.basecore.DnsConfig;

import java.util.Arrays;

import didihttpdns.model.ConfigModel;

public abstract class HttpDnsConfig implements DnsConfig {
    private static final String baseUrl = "https://dns.fleetnet.example/d?";

    /**
     * Hosts passed to the resolver through getConfig, in this order.
     */
    private static final String[] DOMAINS = {
            "gateway.carhail.example",
            "resolver.cabservice.example",
            "accounts.cabservice.example",
            "rail.fleetnet.example",
            "static.fleetnet.example",
            "login.cabservice.example",
            "upload.fleetnet.example",
            "collect.fleetnet.example",
            "geo.cabservice.example",
            "notify.carhail.example",
            "notify-alt.carhail.example",
            "settings.cabservice.example",
            "login-ent.cabservice.example",
            "positions.geo.fleetnet.example",
            "service.fleetnet.example",
            "messages.fleetnet.example",
            "flags.liftshare.example",
            "community.region.fleetnet.example",
            "media.fleetnet.example",
            "guard.fleetnet.example",
    };

    @Override
    public String getSecret() {
        // No secret is supplied by default; a subclass can override this to provide one.
        return null;
    }

    @Override
    public abstract int getVersion();

    @Override
    public boolean isEnabled(Context context) {
        // Enabled for any context; the context argument is not read.
        return true;
    }

    @Override
    public boolean isDegraded() {
        return false;
    }

    @Override
    public abstract int getChannel(Context context);

    @Override
    public abstract String getEndpoint();

    @Override
    public ConfigModel getConfig() {
        ConfigModel configModel = new ConfigModel();
        configModel.name = "httpdns_android_driver";
        configModel.url = baseUrl;
        // Arrays.asList returns a fixed-size list backed by this static array, so callers cannot
        // add or remove hosts, and setting an element would change DOMAINS for every later config.
        configModel.hosts = Arrays.asList(DOMAINS);
        return configModel;
    }
}
