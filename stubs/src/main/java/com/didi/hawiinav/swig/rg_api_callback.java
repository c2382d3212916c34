package com.didi.hawiinav.swig;

/** Stand-in for the native navigation engine's SWIG guidance callback. */
public class rg_api_callback {
    public boolean onMessage(int event_id, int value_int1, String value_str1, byte[] value_bytes1) {
        return false;
    }
}
