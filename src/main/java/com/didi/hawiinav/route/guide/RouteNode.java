/*
 * A named route node with an integer weight and four kind codes that takes part in binary
 * streaming. RouteLink equals compares these nodes by key and then by equals.
 */
package com.didi.hawiinav.route.guide;

import com.didi.hawiinav.common.io.BinaryStreamable;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class RouteNode extends BaseModel implements BinaryStreamable {
    public static final int NODE_KIND_3 = 3;
    public static final int NODE_KIND_4 = 4;
    public final static int NODE_KIND_1 = 1;
    public final static int NODE_KIND_2 = 2;
    public String name;
    /**
     * Defaults to 0 until assigned.
     */
    public int weight = 0;

    @Override
    public void readFrom(DataInputStream input) throws Exception {

    }

    @Override
    public void writeTo(DataOutputStream output) throws Exception {

    }

}
