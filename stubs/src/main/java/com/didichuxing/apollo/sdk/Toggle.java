// Stand-in for the Apollo remote-toggle SDK: another name its callers give a toggle.
package com.didichuxing.apollo.sdk;

public interface Toggle extends IToggle {
    /** Another name its callers give allow(). */
    default boolean isAllowed() { return allow(); }
}
