package com.kf.universal.pay.sdk.method.model;

import java.io.Serializable;

/**
 * What the no-code (sign-and-pay) guide shows: its texts, images, the pay channel it signs
 * (134 Alipay, 194 WeChat) and whether an allowance comes with it.
 */
public class SignGuideModel implements Serializable {
    public String title;
    public String subtitle;
    public String bubble;
    public String image;
    public String logo;
    public String buttonText;
    public String directPayText;
    /**
     * Takes the channel codes listed above. allowance is an int, not a boolean.
     */
    public int payChannel;
    public int allowance;
}
