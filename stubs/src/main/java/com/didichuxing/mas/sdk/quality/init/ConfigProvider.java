// Stand-in for the quality (crash/performance) SDK's remote-config hook, which the host implements.
package com.didichuxing.mas.sdk.quality.init;

public interface ConfigProvider {
    boolean isEnabled(String feature);

    <T> T getValue(String feature, String key, T defaultValue);

    void addListener(ConfigChangeListener listener);

    void removeListener(ConfigChangeListener listener);

    interface ConfigChangeListener {
        void onConfigChanged();
    }
}
