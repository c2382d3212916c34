package com.didi.map.outer.model;

import android.graphics.Bitmap;

/** Stand-in for the map renderer: a marker icon. */
public class BitmapDescriptor {
    public final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
