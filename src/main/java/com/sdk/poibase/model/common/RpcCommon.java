package com.sdk.poibase.model.common;

import com.sdk.poibase.model.HttpResultBase;

import java.util.ArrayList;

/**
 * The user's common addresses (type 3 home, 4 company) and whether home and company are kept on
 * the server (1) or not.
 */
public class RpcCommon extends HttpResultBase {
    public int homeCompanySwitch;
    public ArrayList<RpcCommonPoi> commonAddresses;
}
