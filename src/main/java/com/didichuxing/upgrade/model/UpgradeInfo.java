/*
 * Builds an UpgradeInfo snapshot from UpgradeData through a fluent builder, choosing between the
 * primary and fallback value and recording which one was taken. Source, channel, start time and
 * end time are copied unchanged.
 */
package com.didichuxing.upgrade.model;

import android.text.TextUtils;

public class UpgradeInfo
{
    public String value;
    public long endTime;
    public String channel;
    public long startTime;
    public String source;
    /**
     * True when value was taken from fallbackValue because the primary value was null or empty.
     */
    public boolean usesFallback;

    /**
     * Returns null for null input. For example, a null value with fallbackValue "b" gives value
     * "b" and usesFallback true, because TextUtils.isEmpty treats null as empty; a non-empty
     * primary value is kept and usesFallback is false.
     */
    public static UpgradeInfo create(UpgradeData config)
    {
        if (config == null)
        {
            return null;
        }

        // An empty primary value means the fallback value is used instead.
        boolean usesFallback = TextUtils.isEmpty(config.value);
        return new UpgradeInfoBuilder()
                .setValue(usesFallback ? config.fallbackValue : config.value)
                .setSource(config.source)
                .setChannel(config.channel)
                .setStartTime(config.startTime)
                .setEndTime(config.endTime)
                .setUsesFallback(usesFallback)
                .build();
    }

    public static class UpgradeInfoBuilder
    {
        /**
         * One instance is created per builder and build returns that same object, so setters
         * called after build change the UpgradeInfo already returned.
         */
        private UpgradeInfo updateInfo = new UpgradeInfo();

        public UpgradeInfoBuilder()
        {

        }

        public UpgradeInfoBuilder setValue(String value)
        {
            updateInfo.value = value;
            return this;
        }

        public UpgradeInfoBuilder setEndTime(long endTime)
        {
            updateInfo.endTime = endTime;
            return this;
        }

        public UpgradeInfoBuilder setChannel(String channel)
        {
            updateInfo.channel = channel;
            return this;
        }

        public UpgradeInfoBuilder setStartTime(long startTime)
        {
            updateInfo.startTime = startTime;
            return this;
        }

        public UpgradeInfoBuilder setSource(String source)
        {
            updateInfo.source = source;
            return this;
        }

        public UpgradeInfoBuilder setUsesFallback(boolean usesFallback)
        {
            updateInfo.usesFallback = usesFallback;
            return this;
        }

        public UpgradeInfo build()
        {
            return updateInfo;
        }
    }
}
