/*
 * Callback that receives a value either as text or as an int.
 */
package com.telvevan.common.tracesdk.net;

public interface Listener {
    void onValue(String value);
    void onValue(int value);
}
