package com.didi.sdk.keyreport.reportparameter.input;

/**
 * Where a report is made from (source, page, route, trip, order, people); a null value is not sent.
 */
public interface ReportExtraInfo {
    String getSourceType();

    String getPageId();

    String getRouteId();

    String getBusinessType();

    String getTripId();

    String getOrderStatus();

    String getSceneType();

    String getChannel();

    String getCarLevel();

    String getExtraData();

    String getOrderId();

    String getDriverId();

    String getPassengerId();
}
