/*
 * Contract for a route planning engine: requestPlan issues a request built from a
 * DriverRouteParamReq, getStatus returns an int state, and getPlanData returns plan bytes or
 * throws NavigationPlanException.
 */
package com.didi.hawiinav.hundredfiftyeightagbrxjr;

import com.didi.hawiinav.outer.plan.NavigationPlanException;
import com.didi.navi.outer.json.DriverRouteParamReq;

public interface PlanEngine {
    int STATE_INIT = 0;
    int STATE_READY = 1;
    String requestPlan(boolean isRequestAlternativeRoute, int ruleId, DriverRouteParamReq driverRouteParamReq) throws Error;
    int getStatus();
    byte[] getPlanData() throws NavigationPlanException;
}
