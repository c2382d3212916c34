/*
 * Receives a block of bytes tagged with a numeric id and returns a boolean.
 */
package com.didi.common.navigation.callback.navi;

public interface BinaryDataHandler {

    boolean handleData(long id, byte[] data);
}
