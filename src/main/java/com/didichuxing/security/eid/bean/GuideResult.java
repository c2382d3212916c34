package com.didichuxing.security.eid.bean;

import java.io.Serializable;

/**
 * An answer of the risk gateway's e-ID calls, read from JSON.
 */
public class GuideResult implements Serializable {
}
