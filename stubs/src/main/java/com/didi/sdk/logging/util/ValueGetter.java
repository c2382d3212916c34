// Stand-in for the in-house logging SDK (com.didi.sdk.logging): supplies a value (tag, file name)
// when a line is written.
package com.didi.sdk.logging.util;

public interface ValueGetter {
    String get();
}
