package com.sdk.poibase.model.recoperation;

import com.sdk.poibase.model.HttpResultBase;

/**
 * The answer to an operation on a recommended point. The map API's answer (errno, errmsg, searchId).
 */
public class RpcRecOperation extends HttpResultBase {
}
