/*
 * Mutable wrapper for a plan id that starts at -1 until a caller sets it.
 */
package com.didi.hawiinav.hundredfiftyeightagbrxjr;

public class PlanHolder {
    public int planId = -1;
}
