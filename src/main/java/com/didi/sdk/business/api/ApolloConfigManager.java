package com.didi.sdk.business.api;

import com.didichuxing.apollo.sdk.ApolloSdk;
import com.didichuxing.apollo.sdk.ApolloToggle;
import com.didichuxing.apollo.sdk.IToggle;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetClient;
import com.didi.sdk.foundation.net.NetRequest;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.List;
import java.util.Map;

/**
 * The business modules' remote toggles, read from the Apollo SDK. A listener hears the toggle's
 * fresh state each time the toggles change. {@link #init} names the config service the toggles are
 * fetched from; each fetch sets the toggles its answer lists.
 */
public final class ApolloConfigManager implements ToggleService {

    /** Hears a toggle's state. */
    public interface ToggleListener {
        void onToggleChanged(IToggle toggle);
    }

    /** Hears a switch's toggle. */
    public interface SwitchObserver {
        void onChanged(ApolloToggle toggle);
    }

    private static final ApolloConfigManager INSTANCE = new ApolloConfigManager();

    private ApolloConfigManager() {
    }

    public static ApolloConfigManager getInstance() {
        return INSTANCE;
    }

    public static ApolloConfigManager get() {
        return INSTANCE;
    }

    /** The config service's answer: the namespace's toggles. */
    static final class Toggles extends BaseNetResponse {
        List<Item> toggles;

        static final class Item {
            String name;
            boolean allow;
            String group;
            Map<String, Object> params;
        }
    }

    /**
     * Volatile so a refresh on any thread sees the latest init.
     */
    private volatile ApolloConfig config;

    /** Names the config service and fetches the toggles. */
    public void init(ApolloConfig config) {
        // A later init replaces the service and fetches again.
        this.config = config;
        refresh();
    }

    /**
     * Fetches the toggles again, with the params read now; the toggles the answer lists are set,
     * the others stay as they are, and a failed fetch changes nothing.
     */
    public void refresh() {
        ApolloConfig c = config;
        // Before init there is nothing to fetch.
        if (c == null) {
            return;
        }
        // Only ns and the provider's params are sent; common params are left off.
        NetRequest request = new NetRequest.Builder().url(c.url).method(NetRequestType.GET)
                .addCommonParams(false).param("ns", c.namespace)
                .params(c.paramsProvider == null ? null : c.paramsProvider.getParams())
                .threadType(ThreadType.WORKER).build();
        NetClient.getInstance().send(request, new NetRequestCallback<Toggles>() {
            @Override
            public void onReceiveResponse(String id, Toggles answer) {
                // No answer, a non-zero errno or no list counts as a failed fetch.
                if (answer == null || answer.getErrno() != 0 || answer.toggles == null) {
                    onReceiveError(id, answer);
                    return;
                }
                for (Toggles.Item t : answer.toggles) {
                    // Null entries and unnamed toggles are skipped; the rest are still set.
                    if (t != null && t.name != null) {
                        ApolloSdk.setToggle(t.name, t.allow, t.group, t.params);
                    }
                }
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
                // response may be null here, and the log then shows null.
                ApiLogger.getInstance().info("ApolloConfigManager", "toggle fetch failed: " + (response == null ? null : response.getErrmsg()));
            }
        });
    }

    /** The toggle's current state; one never set reads off. */
    public ToggleServiceProvider.Toggle getToggle(String name) {
        return ToggleServiceProvider.of(ApolloSdk.getToggle(name));
    }

    public ToggleServiceProvider.Toggle getToggle(String name, boolean defaultAllow) {
        return ToggleServiceProvider.of(ApolloSdk.getToggle(name, defaultAllow));
    }

    /** The toggle's current state; the listener hears it again on each change. */
    public ToggleServiceProvider.Toggle getToggle(String name, ToggleListener listener) {
        return getToggle(name, false, listener);
    }

    public ToggleServiceProvider.Toggle getToggle(String name, boolean defaultAllow, ToggleListener listener) {
        // Registered on every call and never removed, and it fires on any toggle's change, not
        // only this name's.
        ApolloSdk.addToggleStateChangeListener(() -> listener.onToggleChanged(ApolloSdk.getToggle(name, defaultAllow)));
        return getToggle(name, defaultAllow);
    }

    public boolean getSwitch(String name, boolean defaultAllow) {
        return ApolloSdk.getToggle(name, defaultAllow).allow();
    }

    /** The observer hears the switch's toggle now and again on each change. */
    public void observeSwitch(String name, boolean defaultAllow, SwitchObserver observer) {
        // Called at once on the caller's thread; later calls come on each change of any toggle.
        observer.onChanged(ApolloSdk.getToggle(name, defaultAllow));
        ApolloSdk.addToggleStateChangeListener(() -> observer.onChanged(ApolloSdk.getToggle(name, defaultAllow)));
    }
}
