/*
 * Read-only view of one detection outcome: its type, confidence and score.
 */
package com.didi.safety.god;

public interface DetectResult {

    String getType();

    double getConfidence();

    double getScore();

}
