/*
 * Finds the freshest last-known fix among the enabled system location providers and wraps it as a
 * DIDILocation. It asks for no new fix, so the result can be old.
 */
package com.didi.map.sug.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

/** The last position the system knows. */
public final class LocationUtils {
    private LocationUtils() {
    }

    /** The newest last-known fix over the system's providers, or null without one (or without permission). */
    @SuppressLint("MissingPermission")
    public static DIDILocation getLastLocation(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return null;
        }
        Location best = null;
        try {
            // Only enabled providers are asked, and the later getTime() wins. E.g. gps at 1000 ms
            // and network at 2500 ms gives the network fix.
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        } catch (SecurityException e) {
            // Missing location permission gives null, the same as having no fix.
            return null;
        }
        return best == null ? null : DIDILocation.from(best);
    }
}
