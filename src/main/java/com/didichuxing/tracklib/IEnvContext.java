/*
 * The host supplies the gateway URL and the request headers through two getters.
 */
package com.didichuxing.tracklib;

import java.util.Map;

/**
 * 网关环境：地址与请求头
 */
public interface IEnvContext {

    String getUrlKop();

    Map<String, String> getKopHeaders();
}
