/*
 * Reads remote Apollo toggles into a string map of upload and date-expiry settings, then answers
 * from a params map given through setParams. The answers say whether date-expiry checking is on
 * and whether an image should be uploaded for a result code. getUploadParams writes the same key
 * names that isDateExpireEnabled and needUploadImage look up, always as strings. For that reason
 * the readers act only on String values. Until setParams gets a non-null map, both readers return
 * false.
 */
package com.didi.aoe.bankocr;

import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.Experiment;
import com.didichuxing.apollo.sdk.Toggle;

import java.util.HashMap;
import java.util.Map;

public class BankcardOcrSwitches {

    private static final String DATE_EXPIRE_SWITCH_KEY = "aoe_biz_bank_card_date_expire_swich";

    public static final String CHINA_IMAGE_UPLOAD_SWITCH =  "aoe_biz_bank_card_china_image_upload";

    private static final String RESULT_CODE_KEY = "process_result_code";

    private static final String UPLOAD_IMAGE_LEVEL_KEY = "param_upload_image_level";
    private static final String DATE_EXPIRE_ENABLE_KEY = "param_date_expire_enable";
    private static final String UPLOAD_IMAGE_ENABLE_KEY = "param_upload_image_enable";

    private final Logger logger = LoggerFactory.getLogger("BankcardOcrExperiments");

    private Map<String, Object> params;

    /**
     * A missing toggle counts as off, the same as one that does not allow.
     */
    private boolean isSwitchOn(String key) {
        Toggle toggle = Apollo.getToggle(key);
        return (toggle != null && toggle.allow());
    }

    /**
     * Falls back to defaultValue when the toggle is missing or off, or when it has no experiment.
     */
    private <T> T getApolloParam(String key, String param, T defaultValue) {
        Toggle toggle = Apollo.getToggle(key);
        if (toggle != null && toggle.allow()) {
            Experiment exp = toggle.getExperiment();
            if (exp != null) {
                return exp.getParam(param, defaultValue);
            }
        }
        return defaultValue;
    }

    public Map<String, String> getUploadParams() {
        Map<String, String> map = new HashMap<>();
        map.put(UPLOAD_IMAGE_ENABLE_KEY,
                String.valueOf(isSwitchOn(CHINA_IMAGE_UPLOAD_SWITCH)));
        // The level defaults to 0 when the switch is off or has no experiment, so the map then
        // holds "0".
        map.put(UPLOAD_IMAGE_LEVEL_KEY, String.valueOf(getApolloParam(CHINA_IMAGE_UPLOAD_SWITCH, RESULT_CODE_KEY, 0)));
        map.put(DATE_EXPIRE_ENABLE_KEY, String.valueOf(isSwitchOn(DATE_EXPIRE_SWITCH_KEY)));
        return map;
    }

    /**
     * Keeps the caller's map reference and does not copy it, so later changes to that map are seen
     * by the readers.
     */
    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public boolean isDateExpireEnabled() {
        if (params == null) {
            return false;
        }
        // A missing key, a non-String value, or any text other than "true" (case ignored) gives
        // false.
        Object obj = params.get(DATE_EXPIRE_ENABLE_KEY);
        if (obj instanceof String) {
            return Boolean.parseBoolean((String) obj);
        }
        return false;
    }

    public boolean needUploadImage(int resultCode) {
        if (params == null) {
            return false;
        }

        Object obj = params.get(UPLOAD_IMAGE_ENABLE_KEY);
        if (obj instanceof String) {
            if (Boolean.parseBoolean((String) obj)) {
                obj = params.get(UPLOAD_IMAGE_LEVEL_KEY);

                if (obj instanceof String) {
                    logger.info("needUploadImage level : " + obj + ", resultCode: " + resultCode);

                    String levelStr = (String) obj;
                    // Upload happens only when resultCode is strictly above the level. With level
                    // "2", resultCode 3 gives true and resultCode 2 gives false. A non-numeric
                    // level makes Integer.parseInt throw NumberFormatException.
                    if (resultCode > Integer.parseInt(levelStr)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
