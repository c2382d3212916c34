/*
 * Holds a pair of start and end indices in public fields.
 */
package com.didi.navi.core.model.event;

public class EventPosition {
    public int startIndex;
    public int endIndex;
}
