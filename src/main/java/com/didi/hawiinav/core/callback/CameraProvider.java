/*
 * Read-only queries for camera visibility and lock state, and for two camera descriptors: a
 * general one and a navigation one.
 */
package com.didi.hawiinav.core.callback;

import com.didi.navi.core.auto.MapAutoCameraDescriptor;

public interface CameraProvider {
    boolean isCameraVisible();
    MapAutoCameraDescriptor getCamera();
    boolean isCameraLocked();
    MapAutoCameraDescriptor getNaviCamera();
}
