/*
 * Feature switch whose isEnabled returns true unless an implementation overrides it.
 */
package com.didi.map.lib.feature;

public interface FeatureFlag {

    /**
     * 是否启用本功能
     *
     **/
    default boolean isEnabled() {
        return true;
    }
}
