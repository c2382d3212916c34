/*
 * Holds a host and port, which are set only by the constructor because there are no setters.
 */
package com.didi.sdk.tpush.device;

public class Address2 {
    private String host;
    /**
     * The -1 default is always replaced, since the only constructor assigns the port.
     */
    private int    port = -1;

    public Address2(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

}
