// Stand-in for the React Native fork's tracing contract: remote toggles and events the engine
// asks its host for.
package com.facebook.drn.api;

import java.util.Map;

public interface ITrace {
    int getApolloExperimentIntValue(String toggleKey, String paramKey, int defaultExperimentValue);

    String getApolloExperimentStringValue(String toggleKey, String paramKey, String defaultExperimentValue);

    boolean getApolloStatus(String key, boolean defaultStatus);

    String hitGroup(String toggleKey);

    void trace(String eventId, Map<String, Object> attrs);
}
