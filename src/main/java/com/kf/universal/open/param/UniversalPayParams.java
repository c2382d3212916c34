package com.kf.universal.open.param;

import java.io.Serializable;

/** Parameters of the order being paid, as the caller opens the pay page with them. */
public class UniversalPayParams implements Serializable {
    /**
     * Every field is a primitive or a String, so the whole object serializes with no extra work.
     */
    public int bid;
    public String oid;
    public int orderStatus;
    public String carLevel;
    public boolean isPrepay;
    public int source;
    /** The trade to pay, the app's access key, the driver's token; the WeChat app id, terminal, pay host and theme. */
    public String outTradeId;
    public int accessKeyId;
    public String outToken;
    public String wxAppId;
    public String tcTerminal;
    public String host;
    public int theme;
}
