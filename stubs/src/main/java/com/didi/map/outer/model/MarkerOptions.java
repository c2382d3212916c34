package com.didi.map.outer.model;

/** Stand-in for the map renderer: what a new marker looks like (the obfuscated setters keep their names). */
public class MarkerOptions {
    public final LatLng position;
    public BitmapDescriptor icon;
    public boolean topmost;
    public boolean infoWindowEnabled = true;
    public int zIndex;
    public float anchorU;
    public float anchorV;

    public MarkerOptions(LatLng position) {
        this.position = position;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /** topmost */
    public MarkerOptions hundredfiftyeightkjmgek(boolean topmost) {
        this.topmost = topmost;
        return this;
    }

    /** zIndex */
    public MarkerOptions hundredfiftyeightagbrxjr(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    /** info window on */
    public MarkerOptions hundredfiftyeightvtnngm(boolean enabled) {
        this.infoWindowEnabled = enabled;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }
}
