package com.sdk.poibase.model.recsug;

import java.io.Serializable;

/** The tips bar above the suggestion list: its text and whether its search button shows. */
public class TipsBarInfo implements Serializable {
    public String content;
    public boolean showButton;
}
