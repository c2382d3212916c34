package com.didi.map.sug;

/**
 * The sug SDK's settings: the city list host (the setting {@code map.sug.cityListHost}, else the
 * map API host) and whether the alternate city list endpoint is used.
 */
public class SugConfig {
    private static final SugConfig INSTANCE = new SugConfig();
    private static final String DEFAULT_CITY_LIST_HOST = "https://poi.map.example";

    private String cityListHost;
    /**
     * false until set.
     */
    private boolean alternateCityListEnabled;

    public static SugConfig getInstance() {
        return INSTANCE;
    }

    /**
     * A value from the setter wins. Null falls back to the system property, read on every call,
     * and then to the default host.
     */
    public String getCityListHost() {
        return cityListHost != null ? cityListHost
                : System.getProperty("map.sug.cityListHost", DEFAULT_CITY_LIST_HOST);
    }

    public void setCityListHost(String cityListHost) {
        this.cityListHost = cityListHost;
    }

    public boolean isAlternateCityListEnabled() {
        return alternateCityListEnabled;
    }

    public void setAlternateCityListEnabled(boolean enabled) {
        this.alternateCityListEnabled = enabled;
    }
}
