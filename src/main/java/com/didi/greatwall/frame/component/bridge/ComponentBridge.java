package com.didi.greatwall.frame.component.bridge;

import android.os.Bundle;

import java.util.Map;

/** Turns a flow's bundle into what one component's SDK takes: its params and its extras. */
public interface ComponentBridge {
    Bundle buildParams(Bundle bundle);

    Map<String, Object> buildExtras(Bundle bundle);
}
