/*
 * Subclass of rg_api_callback whose onMessage ignores all of its arguments and returns false for
 * every event.
 */
package com.didi.hawiinav.core.model;

import com.didi.hawiinav.swig.rg_api_callback;

public class RgCallbackAdapter extends rg_api_callback {

    @Override
    public boolean onMessage(int event_id, int value_int1, String value_str1,
                             byte[] value_bytes1) {
        return false;
    }
}
