/*
 * Carries one chosen place between components as a Parcelable. writeToParcel writes the seven
 * fields, and the Parcel constructor, reached through CREATOR, reads them back in the same order.
 * A field added on one side must go at the same position on the other, or every later field is
 * read from the wrong bytes.
 */
package com.didi.map.sug.business.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A place the sug page hands back: coordinate type, position, name, address and city.
 */
public class POI implements Parcelable {
    public int coType;
    public double latitude;
    public double longitude;
    public String poiName;
    public String poiAddress;
    public String poiCity;
    public int poiCityId;

    public POI() {
    }

    protected POI(Parcel in) {
        coType = in.readInt();
        latitude = in.readDouble();
        longitude = in.readDouble();
        poiName = in.readString();
        poiAddress = in.readString();
        poiCity = in.readString();
        poiCityId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(coType);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(poiName);
        dest.writeString(poiAddress);
        dest.writeString(poiCity);
        dest.writeInt(poiCityId);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public String toString() {
        // E.g. a place named "Home" at 39.9, 116.4 gives "Home(39.9,116.4)"; a null name prints as
        // "null".
        return poiName + "(" + latitude + "," + longitude + ")";
    }

    public static final Creator<POI> CREATOR = new Creator<POI>() {
        @Override
        public POI createFromParcel(Parcel in) {
            return new POI(in);
        }

        @Override
        public POI[] newArray(int size) {
            return new POI[size];
        }
    };
}
