/*
 * Captures the current driver's identity and location settings from the tracker context, and
 * persists country and coordinate per driver in SharedPreferences. Callers load it from a context
 * first, and can then save it or compare it with what was stored before through isCountryUnchanged
 * and isCoordinateUnchanged. The stored keys are built from the driver ID, so load has to run
 * before save or the compare methods are used.
 */
package com.didichuxing.tracklib.hundredfiftyeightyxzssxg;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.didichuxing.tracklib.AppSource;
import com.didichuxing.tracklib.Country;
import com.didichuxing.tracklib.GPSCoordinate;
import com.didichuxing.tracklib.ITrackerContext;
import com.didichuxing.tracklib.TrackSession;
import com.didichuxing.tracklib.util.PrefKeys;
import com.didichuxing.tracklib.util.SharedPrefs;
import com.kuaidadi.dss.codec.ValueCodec;

/**
 * Holds plain fields with no synchronization, and each one keeps its last loaded value until a
 * later load overwrites it.
 */
public class DriverState {
    private String token = null;
    private String driverId = null;
    private int bizType = -1;
    private String driverPrefix = "";
    private String trackId;
    private String country;
    private String coordinate;
    private int dataSourceType;

    public void load(ITrackerContext ctx) {
        load(ctx, null);
    }

    /**
     * Token, driverId, bizType and dataSourceType are overwritten only when ctx is non-null.
     * Country and coordinate change only when the context returns a non-null object, and trackId
     * changes only when state is non-null, so a partial reload keeps the earlier values.
     */
    public void load(ITrackerContext ctx, TrackSession state) {
        if (ctx != null) {
            this.token = ctx.getToken();
            this.driverId = ctx.getDriverId();
            this.bizType = ctx.getBizType();
            this.dataSourceType = ctx.getDataSourceType();
            Country country = ctx.getCountry();
            if (country != null) {
                this.country = country.getCode();
            }
            GPSCoordinate coordinate = ctx.getGPSCoordinate();
            if (coordinate != null) {
                this.coordinate = coordinate.getValue();
            }
            // The "C" prefix is set only for the hitchhiking app source with bizType 259, and no
            // later load resets it to empty.
            if (ctx.getAppSource() == AppSource.DIDI_HITCHHIKING && bizType == 259) {
                driverPrefix = "C";
            }
        }
        if (state != null) {
            this.trackId = state.getTrackId();
        }
    }

    public String getToken() {
        return token;
    }

    /**
     * With driverId "123" and the prefix set, this returns "C123". Otherwise it returns driverId
     * unchanged.
     */
    public String getFullDriverId() {
        if (TextUtils.isEmpty(driverPrefix)) {
            return driverId;
        } else {
            return driverPrefix + driverId;
        }
    }

    public String getTrackId() {
        return trackId;
    }

    public int getBizType() {
        return bizType;
    }

    public String getCountry() {
        return country;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public int getDataSourceType() {
        return dataSourceType;
    }

    /**
     * Empty or null values are skipped, so the earlier stored entry stays in place. apply writes
     * asynchronously, so a read made right away through a separate preferences instance may not
     * see it.
     */
    public void save(Context context) {
        SharedPreferences.Editor editor = SharedPrefs.getEditor(context);
        if (!TextUtils.isEmpty(country)) {
            // The key is driverId plus the constant, passed through PrefKeys.encode, so each
            // driver has its own stored country.
            editor.putString(PrefKeys.encode(this.driverId + TrackerConstants.KEY_DRIVER_COUNTRY),
                    ValueCodec.encode(country));
        }
        if (!TextUtils.isEmpty(coordinate)) {
            editor.putString(PrefKeys.encode(this.driverId + TrackerConstants.KEY_DRIVER_COORDINATE),
                    ValueCodec.encode(coordinate));
        }
        editor.apply();
    }

    private String loadCountry(Context context) {
        SharedPreferences sp = SharedPrefs.getPreferences(context);
        return ValueCodec.decode(sp.getString(PrefKeys.encode(this.driverId + TrackerConstants.KEY_DRIVER_COUNTRY),null));
    }

    private String loadCoordinate(Context context) {
        SharedPreferences sp = SharedPrefs.getPreferences(context);
        return ValueCodec.decode(sp.getString(PrefKeys.encode(this.driverId + TrackerConstants.KEY_DRIVER_COORDINATE),null));
    }

    /**
     * Compares the current country with the value saved for this driverId. TextUtils.equals treats
     * two nulls as equal.
     */
    public boolean isCountryUnchanged(Context context) {
        return TextUtils.equals(country, loadCountry(context));
    }

    public boolean isCoordinateUnchanged(Context context) {
        return TextUtils.equals(coordinate, loadCoordinate(context));
    }
}
