package com.sdk.poibase.model.recsug;

import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;

import java.util.ArrayList;

/**
 * The suggestion list the map API recommends.
 */
public class RpcRecSug extends HttpResultBase {
    public ArrayList<RpcPoi> rec_poi_list;

    /** What a list of places is: recommended before typing, or suggested for the text typed. */
    public enum RecSugType {
        REC, SUG
    }
}
