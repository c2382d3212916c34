/*
 * Holds a byte array of upload data together with an int code.
 */
package com.didi.nav.sdk.driver.upload;

public class UploadPayload {

    public byte[] data;
    public int code;

}
