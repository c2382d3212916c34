/*
 * Carries a tag plus two maps, one for general values and one for byte arrays, both created empty
 * by the constructor.
 */
package com.telvevan.common.tracesdk.net;

import java.util.HashMap;

public class Payload
{
    public Payload()
    {
        values = new HashMap<String, Object>();
        binaryValues = new HashMap<String, byte[]>();
    }

    public String tag;
    public HashMap<String, Object> values;
    public HashMap<String, byte[]> binaryValues;

}
