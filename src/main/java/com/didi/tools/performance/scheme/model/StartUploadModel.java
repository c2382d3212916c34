package com.didi.tools.performance.scheme.model;

import java.util.Map;

/**
 * One launch's upload: the recorded launch data and the caller's custom fields.
 */
public class StartUploadModel {
    public final Map<String, Object> launch;
    public final Map<String, Object> customs;

    /**
     * Both maps are stored as given, not copied; later changes to them show in this model.
     */
    public StartUploadModel(Map<String, Object> launch, Map<String, Object> customs) {
        this.launch = launch;
        this.customs = customs;
    }

    @Override
    public String toString() {
        return "StartUploadModel{launch=" + launch + ", customs=" + customs + '}';
    }
}
