package com.sdk.poibase.model;

import java.io.Serializable;

/**
 * Common head of the map API's answers: error number and message, and the search id.
 */
public class HttpResultBase implements Serializable {
    public int errno;
    public String errmsg;
    public String searchId;
}
