package com.didichuxing.security.eid.bean;

import java.io.Serializable;

/**
 * A request body of the risk gateway's e-ID calls, sent as JSON.
 */
public class GuideParam implements Serializable {
}
