package com.didi.map.sug.business.data;

import java.io.Serializable;

/**
 * The driver's account and channel the sug requests carry; a non-empty city list host here wins
 * over the configured one.
 */
public class SugDriverInfo implements Serializable {
    /**
     * Serializable because the page receives it as an Intent extra. The search sends token and
     * orderID.
     */
    public String token;
    public String accessKeyId;
    public String companyId;
    public String appMarketChannel;
    public String caseId;
    public String cityListHost;
    public String orderID;
}
