/*
 * Interface that supplies the city, phone, device, app version, type, activity and fix details
 * that a report upload needs.
 */
package com.didi.nav.sdk.driver.report;

import android.app.Activity;

import com.didi.sdk.keyreport.reportparameter.input.FixInfo;

public interface UploadInfoSource {
    String getCity();

    String getPhone();

    String getImei();

    String getAppVersion();

    int getType();

    String getModel();

    Activity getActivity();

    FixInfo getFixInfo();
}
