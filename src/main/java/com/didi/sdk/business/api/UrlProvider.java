package com.didi.sdk.business.api;

/** The web pages of the driver's account, on the business host. */
public final class UrlProvider {

    private static final String PATH_PERSON_INFO = "/driver/person-info";
    private static final UrlProvider INSTANCE = new UrlProvider();

    private UrlProvider() {
    }

    public static UrlProvider getInstance() {
        return INSTANCE;
    }

    public Urls getUrls() {
        // The host is read on every call, so a changed environment shows up in the next Urls.
        return new Urls(BusinessEnv.getInstance().getHostUrl());
    }

    public static final class Urls {
        private final String host;

        Urls(String host) {
            this.host = host;
        }

        /** The page where the driver completes their personal information. */
        public String getPersonInfoUrl() {
            // The host is used as it is. For example, host "H" gives "H/driver/person-info", and a
            // host ending in "/" gives a double slash.
            return host + PATH_PERSON_INFO;
        }
    }
}
