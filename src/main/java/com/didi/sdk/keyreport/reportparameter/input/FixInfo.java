package com.didi.sdk.keyreport.reportparameter.input;

/**
 * What a report fixes: the place and the user it comes from.
 */
public class FixInfo {
}
