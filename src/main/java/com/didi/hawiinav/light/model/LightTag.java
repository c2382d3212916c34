/*
 * Plain holder pairing a tag name with a numeric ratio.
 */
package com.didi.hawiinav.light.model;

public class LightTag {
    public String name;
    public double ratio;
}
