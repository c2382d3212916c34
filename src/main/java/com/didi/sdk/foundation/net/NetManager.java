package com.didi.sdk.foundation.net;

import com.didi.sdk.foundation.net.core.initconfig.PrivacyRule;

/**
 * The network module's entry: runs requests through {@link NetClient} and holds the privacy
 * setting (whether request params are filtered by a {@link PrivacyRule}).
 */
public final class NetManager {

    /** Supplies the current privacy rule, or null for none. */
    public interface PrivacyRuleProvider {
        PrivacyRule getPrivacyRule();
    }

    private static final NetManager INSTANCE = new NetManager();

    /**
     * volatile so a change made on one thread is seen on others without locking.
     */
    private volatile boolean privacyEnabled;
    private volatile PrivacyRuleProvider privacyRuleProvider;

    private NetManager() {
    }

    public static NetManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only resolves a URL, the same as NetUrlUtil.resolve.
     */
    public static String buildUrl(String host) {
        return NetUrlUtil.resolve(host);
    }

    /**
     * Both values are replaced together on every call.
     */
    public void setPrivacy(boolean enabled, PrivacyRuleProvider provider) {
        this.privacyEnabled = enabled;
        this.privacyRuleProvider = provider;
    }

    public boolean isPrivacyEnabled() {
        return privacyEnabled;
    }

    public PrivacyRuleProvider getPrivacyRuleProvider() {
        return privacyRuleProvider;
    }

    public <T> void execute(NetRequest request, NetRequestCallback<T> callback) {
        // Same as calling NetClient.send directly.
        NetClient.getInstance().send(request, callback);
    }
}
