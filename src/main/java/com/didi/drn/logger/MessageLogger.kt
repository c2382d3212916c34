/*
 * Single-method contract for sinks that receive log messages as plain strings.
 */
package com.didi.drn.logger

public interface MessageLogger {
    public fun log(msg: String)
}
