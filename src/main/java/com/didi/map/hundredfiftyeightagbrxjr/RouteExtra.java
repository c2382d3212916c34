/*
 * Plain holder of four public fields with no defaults or validation.
 */
package com.didi.map.hundredfiftyeightagbrxjr;

public class RouteExtra {

    public String source;

    public long timestamp;

    public String label;

    public String detail;

}
