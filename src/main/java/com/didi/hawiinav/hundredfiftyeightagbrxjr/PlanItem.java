/*
 * Pairs a list position with a PlanHolder and route JSON. name starts as an empty string rather
 * than null, while routeInfo starts null.
 */
package com.didi.hawiinav.hundredfiftyeightagbrxjr;

import com.didi.navi.outer.json.RouteJson;

public class PlanItem {

    public String name = "";
    public int index;
    public PlanHolder planHolder;
    public RouteJson routeInfo;

    public PlanItem(int index, PlanHolder planHolder) {
        this.index = index;
        this.planHolder = planHolder;
    }

}
