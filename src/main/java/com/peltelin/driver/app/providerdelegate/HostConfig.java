/*
 * Returns fixed hosts, ports and paths for the app's network endpoints. It builds full URLs by
 * joining a host and a path and passing the result to `NetUrlUtil.resolve`. Several getters return
 * null and two return an empty string, so callers must handle both. It holds no state.
 */
package com.peltelin.driver.app.providerdelegate;

import com.didi.sdk.business.api.HostConfigApi;
import com.didi.sdk.foundation.net.NetUrlUtil;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

@ServiceProvider(api = HostConfigApi.class)
public class HostConfig implements HostConfigApi {

    /**
     * Same literal as `getDpushHost`; the getter does not read this constant, so each must be
     * changed separately.
     */
    public static final String DPUSH_HOST = "dpush.driverplatform.example";
    /**
     * Same number as `getPort`, which returns its own literal rather than this constant.
     */
    public static final int DPUSH_PORT = 25641;

    @Override
    public String getApiHost() {
        return "api.driverplatform.example";
    }

    @Override
    public String getUnsetHost1() {
        // Null result, so callers must handle a missing host.
        return null;
    }

    @Override
    public String resolveOverride(String defaultUrl) {
        // Ignores `defaultUrl` and always returns null.
        return null;
    }

    @Override
    public String getDefaultApiHost() {
        // Same literal as `getApiHost`; the composite URL getters below use this one.
        return "api.driverplatform.example";
    }

    @Override
    public String getApmHost() {
        return "apm.driverplatform.example";
    }

    @Override
    public String resolveOverrideAlt(String defaultUrl) {
        // Ignores `defaultUrl` and always returns null.
        return null;
    }

    @Override
    public String getPassportHost() {
        // Same host as `getPassportHost2`, which is held as a separate literal.
        return "epassport.driverplatform.example";
    }

    @Override
    public String getUnsetHost2() {
        return null;
    }

    @Override
    public String getGuardHost() {
        return "guard.driverplatform.example";
    }

    @Override
    public String getHermesV1Path() {
        return "/biz-api/v1/hermes/";
    }

    @Override
    public String getOmgupHost() {
        return "omgup.driverplatform.example";
    }

    @Override
    public String getHdHost() {
        return "hd.driverplatform.example";
    }

    @Override
    public String getUnsetHost3() {
        return null;
    }

    @Override
    public String getPayHost() {
        return "pay.driverplatform.example";
    }

    @Override
    public String getSoterPath() {
        return "/gulfstream/soter/v1";
    }

    @Override
    public String getOtherPath() {
        return "/biz-api/v2/other/";
    }

    @Override
    public String getHermesV2Path() {
        return "/biz-api/v2/hermes/";
    }

    @Override
    public String getDpushHost() {
        return "dpush.driverplatform.example";
    }

    @Override
    public String getPassportLoginPath() {
        return "/passport/login/";
    }

    @Override
    public String getPassportHost2() {
        return "epassport.driverplatform.example";
    }

    @Override
    public String getUnsetHost4() {
        return null;
    }

    @Override
    public String getUnsetHost5() {
        return "";
    }

    @Override
    public String getUnsetHost6() {
        return null;
    }

    @Override
    public String getDriverV2Path() {
        return "/biz-api/v2/driver/";
    }

    @Override
    public String getDriverV1Path() {
        return "/biz-api/v1/driver/";
    }

    @Override
    public String getMsgGateHost() {
        return "msggate.driverplatform.example";
    }

    @Override
    public int getPort() {
        // Same number as `DPUSH_PORT` but not linked to it.
        return 25641;
    }

    @Override
    public String getUnsetHost7() {
        return null;
    }

    @Override
    public String getUnsetHost8() {
        return null;
    }

    @Override
    public String getUnsetHost9() {
        return "";
    }

    @Override
    public String getUnsetHost10() {
        return null;
    }

    @Override
    public String getUnsetHost11() {
        return null;
    }

    @Override
    public String getUnsetHost12() {
        return null;
    }

    @Override
    public String resolveUrl(String relativePath) {
        // Passes `relativePath` straight to `NetUrlUtil.resolve` with no host added.
        return NetUrlUtil.resolve(relativePath);
    }

    @Override
    public String getHermesV1Url() {
        // Plain concatenation adds no separator, e.g. "api.driverplatform.example" +
        // "/biz-api/v1/hermes/"; each path must therefore start with "/".
        return NetUrlUtil.resolve(getDefaultApiHost() + getHermesV1Path());
    }

    @Override
    public String getHermesV2Url() {
        return NetUrlUtil.resolve(getDefaultApiHost() + getHermesV2Path());
    }

    @Override
    public String getDriverV1Url() {
        return NetUrlUtil.resolve(getDefaultApiHost() + getDriverV1Path());
    }

    @Override
    public String getDriverV2Url() {
        return NetUrlUtil.resolve(getDefaultApiHost() + getDriverV2Path());
    }

    @Override
    public String getOtherUrl() {
        return NetUrlUtil.resolve(getDefaultApiHost() + getOtherPath());
    }

    @Override
    public String getSoterUrl() {
        return NetUrlUtil.resolve(getDefaultApiHost() + getSoterPath());
    }

    @Override
    public String getLoginUrl() {
        // Built from `getPassportHost` plus the login path, whereas `getPassportLoginUrl` uses
        // `getPassportHost2`; today both give the same string.
        return NetUrlUtil.resolve(getPassportHost() + getPassportLoginPath());
    }

    @Override
    public String getLoginPath() {
        // Delegates to `getPassportLoginPath`, so the two always agree.
        return getPassportLoginPath();
    }

    @Override
    public String getPassportLoginUrl() {
        return NetUrlUtil.resolve(getPassportHost2() + getLoginPath());
    }

    @Override
    public String getHdDownloadUrl() {
        // The literal path ends in "?", so any text a caller appends falls into the query part.
        return NetUrlUtil.resolve(getHdHost() + "/d?");
    }

    @Override
    public String getShareTripsUrl() {
        return NetUrlUtil.resolve(getGuardHost() + "/webapp/sharetrips/");
    }

    @Override
    public String getCallAlarmUrl() {
        // Passes a full URL with scheme, unlike the other builders, which pass a host and path
        // without one.
        return NetUrlUtil.resolve("https://sfe-page.driverplatform.example/call-alarm/index.html");
    }
}
