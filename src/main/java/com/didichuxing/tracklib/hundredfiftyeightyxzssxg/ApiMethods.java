/*
 * Holds the remote method names that requests name when they go through the gateway, as string
 * constants. Because they are declared in an interface, each one is implicitly public, static and
 * final, and any class can read it without an instance.
 */
package com.didichuxing.tracklib.hundredfiftyeightyxzssxg;

/**
 * Each value is the method identifier string itself, so changing one changes which remote method a
 * request names.
 */
public interface ApiMethods {

    String HEARTBEAT_WITH_IMU = "pf.dss.heartbeatWithIMU";
    String START_DISTRACTION = "pf.dss.startDistraction";
    String RIDE_SAFE_CALL = "lj.dss.d.rideSafeCall";
    String REPORT_DRIVING_RISK = "pf.dss.reportDrivingRisk";
    String DISTRACTION_EXEMPT = "pf.dss.distractionExempt";
    String KOP_TIME = "kop.time";
    String REPORT_RISK_BEHAVIOR = "pf.dss.reportRiskBehavior";
    String START_JOURNEY = "pf.dss.startJourney";
    String END_DISTRACTION = "pf.dss.endDistraction";
    String GET_RULE_INFO = "pf.dss.getRuleInfo";
    String REPORT_COLLISION = "pf.dss.reportCollision";
    String REPORT_BUMP_ALERT = "dss.xuanwu.b.reportBumpAlert";
    String END_JOURNEY = "pf.dss.endJourney";
    String UPLOAD_RISK_INFO = "pf.dss.uploadRiskInfo";
    String GET_WARN_DATA_BY_LOCATION = "dss.xuanwu.b.getDrivingWarnDataByLocation";
    String REPORT_DRIVER_INFO = "pf.dss.reportDriverInfo";
    String RIDE_SAFE_POINTS = "lj.dss.d.rideSafePoints";
    String REPORT_SUDDEN_INFO = "pf.dss.reportSuddenInfo";
    String HEARTBEAT = "pf.dss.heatbeat";

}
