package com.didi.hawiinav.common.io;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/** Stand-in for the navigation engine's binary model I/O contract. */
public interface BinaryStreamable {
    void readFrom(DataInputStream input) throws Exception;

    void writeTo(DataOutputStream output) throws Exception;
}
