/*
 * Stores the parameters of a routed scheme request so that a later startup upload can use them.
 * The values for the job_id and flag keys are logged, then written to PerformanceSchemePreferences
 * along with the app and build versions from AppInfoCollector. StartUploader.upload later reads
 * the stored flag to decide whether to send anything. The shared Context comes from StartUploader,
 * so setContext must already have been called.
 */
package com.didi.tools.performance.scheme;

import com.didi.drouter.router.hundredfiftyeightkjmgek;
import com.didi.drouter.router.hundredfiftyeightvtnngm;
import com.didi.drouter.router.hundredfiftyeightyzntxpaqk;
import com.didi.tools.performance.scheme.common.PerformanceLogger;
import com.didi.tools.performance.scheme.common.PerformanceSchemePreferences;
import com.didichuxing.security.safecollector.AppInfoCollector;

public class SchemeHandler implements hundredfiftyeightyzntxpaqk {

    @Override
    public void handle(final hundredfiftyeightkjmgek response, final hundredfiftyeightvtnngm deliver) {

        PerformanceLogger logger = PerformanceLogger.getInstance();
        logger.log( UploadConfig.startTimeKey, "scheme execute" );

        String jobID = response.hundredfiftyeightihtnypq( "job_id" );
        String uploadFlag = response.hundredfiftyeightihtnypq("flag");

        logger.log( UploadConfig.startTimeKey, "scheme params:"
                + "[job_id]= " + jobID
                + " "
                + "[flag]= " + uploadFlag );

        // Without a context the preferences cannot be opened, so the handler returns after logging
        // and the scheme's values are lost.
        if (StartUploader.getInstance().getContext() == null) {
            return;
        }
        logger.log( UploadConfig.startTimeKey,"写入SP开始" );

        PerformanceSchemePreferences preferences = PerformanceSchemePreferences.getInstance(StartUploader.getInstance().getContext());

        String appVersion = AppInfoCollector.getAppVersion();
        String buildVersion = AppInfoCollector.getBuildVersion();

        logger.log( UploadConfig.startTimeKey, "buildVersion: " + buildVersion );
        logger.log( UploadConfig.startTimeKey, "appVersion: " + appVersion );

        preferences.setString(PerformanceSchemePreferences.appVersionKey,appVersion);
        preferences.setString(PerformanceSchemePreferences.buildVersionKey,buildVersion);
        // Only the exact string "1" enables uploading. A missing flag, "0", "true" or any other
        // value stores false, and upload then returns early.
        preferences.setBoolean(PerformanceSchemePreferences.enableUploadFlagKey, "1".equals(uploadFlag));
        // jobID is stored exactly as received. doUpload falls back to "0" only when nothing was
        // stored under this key.
        preferences.setString(PerformanceSchemePreferences.jobIdKey,jobID);
    }


}
