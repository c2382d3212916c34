// Stand-in for the Apollo remote-toggle SDK: an experiment backed by a param map.
package com.didichuxing.apollo.sdk;

import java.util.LinkedHashMap;
import java.util.Map;
import org.json.JSONObject;

public class ParamExperiment implements ApolloExperiment, ApolloParams {
    public final Map<String, Object> mParamMap;
    private final String group;

    public ParamExperiment(String group, Map<String, ?> params) {
        this.group = group;
        this.mParamMap = params == null ? new LinkedHashMap<>() : new LinkedHashMap<>(params);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getParam(String key, T defaultValue) {
        Object value = mParamMap.get(key);
        if (value == null) return defaultValue;
        if (defaultValue == null) return (T) value;
        if (defaultValue instanceof String) return (T) String.valueOf(value);
        if (value instanceof String && defaultValue instanceof Number) {
            try {
                value = Double.parseDouble((String) value);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        if (value instanceof Number) {
            Number n = (Number) value;
            if (defaultValue instanceof Integer) return (T) Integer.valueOf(n.intValue());
            if (defaultValue instanceof Long) return (T) Long.valueOf(n.longValue());
            if (defaultValue instanceof Double) return (T) Double.valueOf(n.doubleValue());
            if (defaultValue instanceof Float) return (T) Float.valueOf(n.floatValue());
        }
        return defaultValue.getClass().isInstance(value) ? (T) value : defaultValue;
    }

    @Override
    public String getStringParam(String key, String defaultValue) {
        return getParam(key, defaultValue);
    }

    @Override
    public <T> T get(String key, T defaultValue) {
        return getParam(key, defaultValue);
    }

    @Override
    public <T> T getValue(String key, T defaultValue) {
        return getParam(key, defaultValue);
    }

    @Override
    public int getIntValue(String key, int defaultValue) {
        return getParam(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return getIntValue(key, defaultValue);
    }

    public String getGroupName() {
        return group;
    }

    @Override
    public JSONObject hundredfiftyeighteyorgv() {
        JSONObject json = new JSONObject();
        try {
            json.put("group", group);
            json.put("params", new JSONObject(mParamMap));
        } catch (Exception ignored) {
        }
        return json;
    }
}
