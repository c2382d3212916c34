package com.didi.navi.core.model;

/** Stand-in for the navigation engine's route description. */
public class BaseRouteInfo {
    public String routeSourceTid;
    public String routeName;
    public int enRouteType;
    public int newRoute;
    public int pathLLType;
    public int pathType;
    public int routeType;
    public int routeIndex;
    public byte[] closedPath;
    public int closedPathSize;
    public long expectedTime;
    public long eta;
}
