/*
 * Models one route link: toll kind and text, display labels, node and turn lists, road segments,
 * lanes and car info. equals first compares the scalar fields and the labels, then the mid and
 * start node lists entry by entry. setTollType keeps tollText in step with tollType.
 */
package com.didi.hawiinav.route.guide;

import com.didi.hawiinav.core.model.car.CarInfo;
import com.didi.hawiinav.core.model.car.LaneInfo;
import com.didi.hawiinav.core.model.car.RoadSegment;
import com.didi.hawiinav.core.model.car.TurnInfo;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;

public class RouteLink extends RouteLinkBase {
    public final static int LINK_KIND_NONE = 0;
    public final static int LINK_KIND_ONE = 1;
    public final static int LINK_KIND_TWO = 2;
    /**
     * Fixed Chinese manoeuvre and waypoint phrases for display, e.g. GUIDE_TEXT_02 reads "turn
     * left" and GUIDE_TEXT_03 "destination".
     */
    public static final String GUIDE_TEXT_01 = "进入中间岔路";
    public static final String GUIDE_TEXT_02 = "左转";
    public static final String GUIDE_TEXT_03 = "终点";
    public static final String GUIDE_TEXT_04 = "直行";
    public static final String GUIDE_TEXT_05 = "出环岛";
    public static final String GUIDE_TEXT_06 = "偏左转";
    public static final String GUIDE_TEXT_07 = "右后转";
    public static final String GUIDE_TEXT_08 = "左转调头";
    public static final String GUIDE_TEXT_09 = "进入右岔路";
    public static final String GUIDE_TEXT_10 = "偏右转";
    public static final String GUIDE_TEXT_11 = "出主路";
    public static final String GUIDE_TEXT_12 = "右转";
    public static final String GUIDE_TEXT_13 = "靠右";
    public static final String GUIDE_TEXT_14 = "向右后方行驶";
    public static final String GUIDE_TEXT_15 = "起点";
    public static final String GUIDE_TEXT_16 = "向左前方行驶";
    public static final String GUIDE_TEXT_17 = "进入辅路";
    public static final String GUIDE_TEXT_18 = "左后转";
    public static final String GUIDE_TEXT_19 = "进入环岛";
    public static final String GUIDE_TEXT_20 = "向左后方行驶";
    public static final String GUIDE_TEXT_21 = "进入主路";
    public static final String GUIDE_TEXT_22 = "靠左";
    public static final String GUIDE_TEXT_23 = "向右前方行驶";
    public static final String GUIDE_TEXT_24 = "途经点";
    public static final String GUIDE_TEXT_25 = "进入左岔路";

    /**
     * 0 with empty text matches what setTollType(0) produces.
     */
    public int tollType = 0;
    /**
     * Derived by setTollType; writing tollType directly leaves this text stale.
     */
    public String tollText = "";

    /**
     * Label defaults are non-null because equals calls equals on them; a null label on the
     * compared link throws NullPointerException.
     */
    public String exitLabel = "";
    public boolean hasSegmentToll = false;

    public String viaLabel = "";
    public String destLabel = "";
    public String startLabel = "";
    public int offset;

    /**
     * Node lists may be null. equals compares only the start and mid lists, and only when both
     * sides are non-null.
     */
    public ArrayList<RouteNode> startNodes;
    public ArrayList<RouteNode> midNodes;
    public ArrayList<RouteNode> endNodes;
    /**
     * Turns, segments, lanes, names, indices and car info play no part in equals.
     */
    public ArrayList<TurnInfo> exitTurns;
    public ArrayList<TurnInfo> turns;
    public String startName;
    public String endName;
    public int startIndex;
    public int endIndex;

    public ArrayList<RoadSegment> segments;
    public ArrayList<LaneInfo> lanes;

    private CarInfo carInfo;

    @Override
    public void readFrom(DataInputStream input) throws Exception {

    }

    @Override
    public void writeTo(DataOutputStream output) throws Exception {


    }

    public void readExtra(DataInputStream input) throws Exception {


    }

    @Override
    public boolean equals(Object o) {
        // Anything that is not a RouteLink falls through to the superclass equals.
        if (o != null && o instanceof RouteLink) {
            RouteLink other = (RouteLink) o;

            if (other.tollType != tollType) {
                return false;
            }
            if (other.offset != offset) {
                return false;
            }
            // routeType and routeName come from the base class; a null routeName on the compared
            // link throws.
            if (other.routeType != routeType) {
                return false;
            }
            if (!other.startLabel.equals(startLabel)) {
                return false;
            }

            if (!other.exitLabel.equals(exitLabel)) {
                return false;
            }

            if (!other.destLabel.equals(destLabel)) {
                return false;
            }

            if (!other.viaLabel.equals(viaLabel)) {
                return false;
            }

            if (!other.routeName.equals(routeName)) {
                return false;
            }

            // If only one side's list is null the check is skipped, so null and [a] still compare
            // equal.
            if (other.midNodes != null && midNodes != null) {
                if (other.midNodes.size() != midNodes.size()) {
                    return false;
                }

                for (int i = 0; i < other.midNodes.size(); i++) {
                    RouteNode n1 = other.midNodes.get(i);
                    RouteNode n2 = midNodes.get(i);
                    // A pair of null entries matches, but a null beside a node makes the links
                    // unequal.
                    if (n1 != null || n2 != null) {
                        if (n1 == null || n2 == null) {
                            return false;
                        }
                        // Keys are compared first; the full node equals runs only when they match.
                        if (!n1.key.equals(n2.key)) {
                            return false;
                        }
                        if (!n1.equals(n2)) {
                            return false;
                        }
                    }
                }
            }

            // Same rules as the mid nodes: skipped when either list is null, otherwise size and
            // entry-wise checks.
            if (other.startNodes != null && startNodes != null) {
                if (other.startNodes.size() != startNodes.size()) {
                    return false;
                }
                for (int i = 0; i < other.startNodes.size(); i++) {
                    RouteNode n1 = other.startNodes.get(i);
                    RouteNode n2 = startNodes.get(i);
                    if (n1 != null || n2 != null) {
                        if (n1 == null || n2 == null) {
                            return false;
                        }
                        if (!n1.key.equals(n2.key)) {
                            return false;
                        }
                        if (!n1.equals(n2)) {
                            return false;
                        }
                    }
                }
            }
            // All compared fields matched; the fields that equals skips may still differ.
            return true;
        }

        return super.equals(o);
    }

    /**
     * Type 1 gives text meaning "toll on the whole route" and type 2 "toll on part of the route";
     * any other value, such as 0 or 3, clears the text.
     */
    public void setTollType(int type) {
        tollType = type;

        if (type == 1) {
            tollText = "全路段收费";
        } else if (type == 2) {
            tollText = "部分路段收费";
        } else {
            tollText = "";
        }
    }

    public void setCarInfo(CarInfo carInfo){
        this.carInfo = carInfo;
    }

    public CarInfo getCarInfo(){
        return carInfo;
    }
}
