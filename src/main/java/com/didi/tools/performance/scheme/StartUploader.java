/*
 * Sends startup data as a JSON POST to UploadConfig.uploadUrl, but only after a scheme has enabled
 * uploading in the preferences. One lazily created instance holds the Context that both this class
 * and SchemeHandler use, so setContext must run before either of them. upload reloads the
 * preferences and checks the flag. doUpload then combines the stored job id, the versions and the
 * model into one map, encodes it, and sends it asynchronously. The outcome is only logged.
 */
package com.didi.tools.performance.scheme;

import android.content.Context;

import com.didi.tools.performance.scheme.model.StartUploadModel;
import com.didi.tools.performance.scheme.util.ParamsEncoder;
import com.didi.tools.performance.scheme.common.PerformanceLogger;
import com.didi.tools.performance.scheme.common.PerformanceSchemePreferences;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class StartUploader {
    private Context context;

    private final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");

    /**
     * Assigned in upload and read in doUpload, so doUpload depends on upload having run first.
     */
    private PerformanceSchemePreferences config;

    private StartUploader() {
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Class initialization creates the instance only once, on the first call to getInstance.
     */
    private static class InstanceHolder {
        private static final StartUploader instance = new StartUploader();
    }

    public static StartUploader getInstance() {
        return InstanceHolder.instance;
    }

    public void upload(final StartUploadModel model) {
        config = PerformanceSchemePreferences.getInstance(context);
        // The flag defaults to false, so a device that never received the scheme never uploads.
        if (!config.getBoolean(PerformanceSchemePreferences.enableUploadFlagKey, false)) {
            return;
        }

        doUpload(model);
    }

    private void doUpload( final StartUploadModel model ) {

        final PerformanceLogger logger = PerformanceLogger.getInstance();
        logger.log( UploadConfig.startTimeKey, "[doUpload] execute" );

        final OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        HashMap<String,Object> params = new HashMap<>();
        // "0" is sent when no scheme ever stored a job id.
        String jobId = config.getString(PerformanceSchemePreferences.jobIdKey,"0");
        // For appVersion "5.2.0" and buildVersion "123" this gives "5.2.0(123)". With neither
        // stored, the result is "()".
        String version = config.getString(PerformanceSchemePreferences.appVersionKey,"")
                + "("
                + config.getString(PerformanceSchemePreferences.buildVersionKey,"")
                + ")";
        params.put("job_id", jobId);
        params.put("data", model);
        params.put("version", version);

        final String content = ParamsEncoder.encode(params);

        logger.log( UploadConfig.startTimeKey, "params [job_id] = " + jobId );
        logger.log(UploadConfig.startTimeKey, "upload data" + content);

        // The encoded map is sent as the body, labeled by jsonMediaType as UTF-8 JSON.
        RequestBody requestBody = RequestBody.create(jsonMediaType, content);

        Request request = new Request.Builder().url(UploadConfig.uploadUrl).post(requestBody).build();
        // enqueue returns at once and the callbacks run on OkHttp's background threads. Nothing is
        // retried.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                logger.error( UploadConfig.startTimeKey, "upload fail ---> " + e.getMessage() );
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp calls onResponse for any received HTTP response, whatever its status, and
                // the status and body are not inspected here.
                logger.log( UploadConfig.startTimeKey, "upload success ---> boot_info = " + model.toString() );
            }
        });
    }


}
