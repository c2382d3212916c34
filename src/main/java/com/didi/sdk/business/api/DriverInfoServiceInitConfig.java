package com.didi.sdk.business.api;

import java.util.List;

/** What the driver info service asks the app: the privacy laws the driver signs and whether they are signed. */
public interface DriverInfoServiceInitConfig {

    /**
     * Law declares no methods, so each entry is read through its own type.
     */
    List<DriverInfoServiceProvider.Law> getLawList();

    boolean isPrivacyProtocolSigned();
}
