package com.didi.sdk.business.api;

import com.didi.sdk.foundation.net.NetUrlUtil;
import com.didichuxing.foundation.spi.ServiceLoader;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The business environment: server hosts (from the registered {@link HostConfigApi}, resolved by
 * {@link NetUrlUtil}, which points them at a local server when the base URL setting is given), the
 * environment id and the params every request carries.
 */
public final class BusinessEnv implements RequestEnvService {

    /** The production environment. */
    public static final int ENV_RELEASE = 0;

    private static final BusinessEnv INSTANCE = new BusinessEnv();

    private HostConfigApi hostConfig;
    private int environment = ENV_RELEASE;
    /**
     * Keeps params in put order. A key that is put again keeps its first place.
     */
    private final Map<String, Object> commonParams = new LinkedHashMap<>();

    private BusinessEnv() {
    }

    public static BusinessEnv getInstance() {
        return INSTANCE;
    }

    public static BusinessEnv get() {
        return INSTANCE;
    }

    public static BusinessEnv instance() {
        return INSTANCE;
    }

    /** Sets the hosts; without a call the first registered {@link HostConfigApi} is used. */
    public void init(HostConfigApi hostConfig, int environment) {
        this.hostConfig = hostConfig;
        this.environment = environment;
    }

    public HostConfigApi getHostConfig() {
        if (hostConfig == null) {
            // Loaded once and then kept. A later init replaces it.
            hostConfig = ServiceLoader.load(HostConfigApi.class).get();
        }
        return hostConfig;
    }

    public int getEnvironment() {
        return environment;
    }

    /** The driver API base, e.g. {@code https://<api host>/biz-api/v1/driver/}. */
    public String getHost() {
        return getHostConfig().getDriverV1Url();
    }

    /** The host of the given environment; only the current one is known here. */
    public String getHost(int env) {
        return getHost();
    }

    public String getBaseUrl() {
        return getHost();
    }

    public String getHostUrl() {
        return getHost();
    }

    public String apiUrl() {
        return getHost();
    }

    public String homeUrl() {
        return getHost();
    }

    public String orderUrl() {
        return getHost();
    }

    public String getSfcHost() {
        return getHost();
    }

    public String getSfcOrderHost() {
        return getHost();
    }

    public String getCyborgHost() {
        return getHost();
    }

    public String getApiV1DriverUrl() {
        return getHostConfig().getDriverV1Url();
    }

    /**
     * The pay, APM and omgup hosts go through NetUrlUtil, which may point them at a local server.
     * The driver API host is returned as the config gives it.
     */
    public String getPayHost() {
        return NetUrlUtil.resolve(getHostConfig().getPayHost());
    }

    public String getMasHost() {
        return NetUrlUtil.resolve(getHostConfig().getApmHost());
    }

    public String getOmegaHost() {
        return NetUrlUtil.resolve(getHostConfig().getOmgupHost());
    }

    public String getUid() {
        return DriverInfoService.getInstance().getUid();
    }

    public String getToken() {
        return DriverInfoService.getInstance().getToken();
    }

    public String getPhone() {
        return DriverInfoService.getInstance().getPhone();
    }

    public String cityId() {
        return CityLocationProvider.getInstance().getCityId();
    }

    public void putCommonParam(String key, Object value) {
        commonParams.put(key, value);
    }

    /** The params every request carries: those put by the app, then the driver's and the city. */
    public Map<String, Object> commonParams() {
        // Copied on each call, so a caller may change the result without touching the stored
        // params.
        Map<String, Object> params = new LinkedHashMap<>(commonParams);
        // Put after the app's params, so a token, uid or city_id that the app put is replaced by
        // the current value.
        params.put("token", getToken());
        params.put("uid", getUid());
        // Empty until the location module reports a city.
        params.put("city_id", cityId());
        return params;
    }

    public Map<String, Object> urlParams() {
        return commonParams();
    }
}
