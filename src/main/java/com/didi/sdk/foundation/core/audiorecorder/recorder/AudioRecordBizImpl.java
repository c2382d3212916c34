/*
 * Supplies the audio recorder SDK with its AudioRecordContext, registered as a service provider
 * under the mixing-scene alias. Most queries go straight to AudioRecordBizHolder.INSTANCE or its
 * record config, while a few values are fixed here. Logging and uploading run through adapters
 * built lazily and cached in static fields. They pass the work to the holder's logger and upload
 * service at call time, and the upload adapter converts the service's result into the SDK's own
 * UploadResponse.
 */
package com.didi.sdk.foundation.core.audiorecorder.recorder;

import android.content.Context;

import com.didi.sdk.audiorecorder.AudioRecordContext;
import com.didi.sdk.audiorecorder.model.UploadResponse;
import com.didi.sdk.audiorecorder.net.AudioUploader;
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordBizHolder;
import com.didi.sdk.foundation.core.audiorecorder.AudioRecorderBuildConfig;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager;
import com.didi.sdk.tools.utils.TimeZoneUtils;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

import java.util.Calendar;
import java.util.Map;

import org.json.JSONObject;

@ServiceProvider(
    alias = AudioRecordBizImpl.mixingScene,
    value = AudioRecordContext.class
)
public class AudioRecordBizImpl implements AudioRecordContext {

  private static AudioRecordContext.Logger logAdapter;

  private static AudioUploader uploader;

  private static final int VERSION = 1;

  private static final int zeroCode = 0;

  /**
   * -1 means "not computed yet"; the first getTimeZoneOffset call replaces it with an offset in
   * minutes, and later calls return that stored value.
   */
  private static int cachedTimezoneOffset = -1;

  /**
   * Resolves to "kf_hh_mixing" from the build config constants; it is a compile-time constant so
   * it can be used inside the ServiceProvider annotation.
   */
  public static final String mixingScene = AudioRecorderBuildConfig.appKey
      + "_" + AudioRecorderBuildConfig.subCode + "_mixing";

  @Override
  public boolean isDebuggable() {
    return AudioRecordBizHolder.INSTANCE.isDebuggable();
  }

  @Override
  public Context getAppContext() {
    return AudioRecordBizHolder.INSTANCE.getAppContext();
  }

  @Override
  public int getVersion() {
    return VERSION;
  }

  @Override
  public String getScene() {
    return "record_in_trip";
  }

  @Override
  public String getRecordDirPath() {
    // Every config getter reads the holder's current record config on each call, so nothing from
    // the config is cached in this class.
    return AudioRecordBizHolder.INSTANCE
        .getRecordConfig()
        .getRecordDir().getAbsolutePath();
  }

  @Override
  public int getSampleRate() {
    return AudioRecordBizHolder.INSTANCE
        .getRecordConfig()
        .getSampleRate();
  }

  @Override
  public int getBitRate() {
    return AudioRecordBizHolder.INSTANCE
        .getRecordConfig()
        .getBitRate();
  }

  @Override
  public long getMaxFileSize() {
    return AudioRecordBizHolder.INSTANCE
        .getRecordConfig()
        .getMaxFileSize();
  }

  @Override
  public String getAudioFormat() {
    return AudioRecordBizHolder.INSTANCE
        .getRecordConfig()
        .getAudioFormat();
  }

  @Override
  public String getUserToken() {
    return AudioRecordBizHolder.INSTANCE.getUserToken();
  }

  @Override
  public String getUserId() {
    return AudioRecordBizHolder.INSTANCE.getUserId();
  }

  @Override
  public String getUserPhone() {
    return AudioRecordBizHolder.INSTANCE.getUserPhone();
  }

  @Override
  public String getCountryCode() {
    return AudioRecordBizHolder.INSTANCE.getCountryCode();
  }

  @Override
  public int getTimeZoneOffset() {
    // The value is checked once without the lock and again inside it, so only the first thread to
    // take the lock computes it while the others reuse the result.
    if (cachedTimezoneOffset == -1) {
      synchronized (AudioRecordBizImpl.class) {
        if (cachedTimezoneOffset == -1) {
          try {
            cachedTimezoneOffset = Integer.parseInt(TimeZoneUtils.getOffsetMinutes());
            //这里有可能会出现 NumberFormatException
          } catch (NumberFormatException e) {
            // Fallback path: ZONE_OFFSET is the raw zone offset in milliseconds, without daylight
            // saving, so UTC+8 gives 28800000 / 60000 = 480 minutes.
            cachedTimezoneOffset = Calendar.getInstance().get(Calendar.ZONE_OFFSET) / (60 * 1000);
          }
        }
      }
    }
    return cachedTimezoneOffset;
  }

  @Override
  public String getUploadUrl() {
    return AudioRecordBizHolder.INSTANCE
        .getRecordConfig()
        .getUploadUrl();
  }

  @Override
  public boolean isEncryptEnabled() {
    // Encryption on, test environment off and a null order id are fixed answers here and never
    // consult the holder.
    return true;
  }

  @Override
  public boolean isTestEnvironment() {
    return false;
  }

  @Override
  public String getOrderId() {
    return null;
  }

  @Override
  public String getLanguage() {
    return AudioRecordBizHolder.INSTANCE.getLanguage();
  }

  @Override
  public String getExtraParams() {
    // Builds e.g. {"scene_flag":0} for the default scene, or
    // {"scene_flag":1,"base_product_id":...} when the holder reports an order being served.
    JSONObject jo = new JSONObject();
    // Any exception is swallowed, so the returned string holds whatever keys were put before the
    // failure, possibly only {}.
    try {
      jo.put("scene_flag", AudioRecordBizHolder.INSTANCE.isDefaultScene() ? zeroCode : 1);
      BizOrderServingManager.BizOrder order =
          AudioRecordBizHolder.INSTANCE.isServingOrder();
      if (order != null) {
        jo.put("base_product_id", order.getProductId());
      }
    } catch (Exception e) {
    }
    return jo.toString();
  }

  @Override
  public AudioRecordContext.Logger getLogger() {
    // Same check-lock-check pattern as the timezone offset; the adapter keeps no state of its own.
    if (logAdapter == null) {
      synchronized (AudioRecordBizImpl.class) {
        if (logAdapter == null) {
          logAdapter = new LogAdapter();
        }
      }
    }
    return logAdapter;
  }

  @Override
  public AudioUploader getUploader() {
    if (uploader == null) {
      synchronized (AudioRecordBizImpl.class) {
        if (uploader == null) {
          uploader = new UploadAdapter<>();
        }
      }
    }
    return uploader;
  }

  private static class LogAdapter implements AudioRecordContext.Logger {

    @Override
    public void log(String text) {
      // The holder's logger is fetched on every call, so a logger replaced in the holder is used
      // from the next message on.
      AudioRecordBizHolder.INSTANCE.getLogger().log(text);
    }

    @Override
    public void log(String text, Throwable error) {
      AudioRecordBizHolder.INSTANCE.getLogger()
          .log(text, error);
    }
  }

  /**
   * On success, errno, errmsg and retry are copied into a new SDK UploadResponse before the
   * callback is invoked; on failure, onFailure is called with no details.
   */
  private static class UploadAdapter<T extends UploadResponse>
      implements AudioUploader {

    @Override
    public void upload(String path, Map<String, Object> params,
        final AudioUploader.Callback callback) {
      AudioRecordBizHolder.INSTANCE
          .getUploadService()
          .upload(path, params, new BizAudioUploader.UploadListener() {
            @Override
            public void onUploadSucceeded(BizAudioUploader.UploadResponse response) {
              UploadResponse res = new UploadResponse();
              res.errno = response.getErrno();
              res.errmsg = response.getErrmsg();
              res.retry = response.getRetry();
              callback.onSuccess(res);
            }

            @Override
            public void onUploadFailed() {
              callback.onFailure();
            }
          });
    }
  }
}
