package com.didi.hawiinav.route.guide;

import com.didi.hawiinav.common.io.BinaryStreamable;

/**
 * Base of a route link: the route's name and type, read and written by the link itself.
 */
public abstract class RouteLinkBase extends BaseModel implements BinaryStreamable {
    /**
     * Starts as "" rather than null.
     */
    public String routeName = "";
    public int routeType;
}
