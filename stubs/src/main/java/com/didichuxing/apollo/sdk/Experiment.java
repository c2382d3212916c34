// Stand-in for the Apollo remote-toggle SDK: the params of a toggle's experiment.
package com.didichuxing.apollo.sdk;

import org.json.JSONObject;

public interface Experiment {
    /** The value under key, converted to the default's type; the default when missing. */
    <T> T getParam(String key, T defaultValue);

    String getStringParam(String key, String defaultValue);

    <T> T get(String key, T defaultValue);

    <T> T getValue(String key, T defaultValue);

    int getIntValue(String key, int defaultValue);

    /** Obfuscated name of the experiment as JSON: {"group": ..., "params": {...}}. */
    JSONObject hundredfiftyeighteyorgv();
}
