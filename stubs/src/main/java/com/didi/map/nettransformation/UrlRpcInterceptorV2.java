package com.didi.map.nettransformation;

/** Stand-in for the map SDK's URL signing interceptor; the RPC stand-in applies no interceptors. */
public class UrlRpcInterceptorV2 {
}
