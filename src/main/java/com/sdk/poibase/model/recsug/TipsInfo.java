package com.sdk.poibase.model.recsug;

import java.io.Serializable;

/** A tip the server shows above the suggestion list. */
public class TipsInfo implements Serializable {
    public String content;
}
