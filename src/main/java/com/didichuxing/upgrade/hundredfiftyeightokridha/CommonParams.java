/*
 * Holds process-wide static settings plus provider callbacks that other code can read to obtain
 * request values such as phone, passenger uid, city, coordinates, language, token, business id,
 * source, and device and version data. All fields are public, mutable and unsynchronized, so they
 * must be assigned before anything reads them. Reference fields that are never assigned stay null.
 */
package com.didichuxing.upgrade.hundredfiftyeightokridha;

import com.didichuxing.upgrade.config.UpgradeConfig;

import java.util.Map;

public class CommonParams
{
    public static int mode = 2;

    public static boolean enabled = false;

    public static String defaultValue = "";

    public static String extra = "";

    /**
     * No initializer, so this stays 0.0 until something assigns it.
     */
    public static double scale;

    public static Map<String, String> extraParams;

    public static RequestParams requestParams;

    public static UpgradeConfig rawConfig;

    public static BusinessIdProvider businessIdProvider;

    public static TokenProvider tokenProvider;

    public static LanguageProvider languageProvider;

    public static LongitudeProvider longitudeProvider;

    public static LatitudeProvider latitudeProvider;

    public static CityIdProvider cityIdProvider;

    public static PassengerUidProvider passengerUidProvider;

    public static PhoneProvider phoneProvider;

    public static SourceProvider sourceProvider;

    public interface PhoneProvider
    {
        String getPhone();
    }

    public interface PassengerUidProvider
    {
        String getDidiPassengerUid();
    }

    public interface CityIdProvider
    {
        String getCityId();
    }

    public interface LatitudeProvider
    {
        String getLatitude();
    }

    public interface LongitudeProvider
    {
        String getLongitude();
    }

    public interface LanguageProvider
    {
        String getAppLanguage();
    }

    public interface TokenProvider
    {
        String getDidiToken();
    }

    /**
     * Unlike the other single-value providers, this returns an int rather than a String.
     */
    public interface BusinessIdProvider
    {
        int getBusinessId();
    }

    public interface SourceProvider
    {
        String getSource();
    }

    /**
     * Bundles version code, platform, device id and a token behind one implementation, separate
     * from the token that TokenProvider supplies.
     */
    public interface RequestParams
    {

        int getVersionCode();

        String getPlatform();

        String getDeviceId();

        String getToken();

    }

}
