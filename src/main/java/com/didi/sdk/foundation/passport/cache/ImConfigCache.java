/*
 * Holds IM-related settings in a private preferences file named imconfig and serves the driver's
 * uid and phone from process-wide memo fields backed by that file. getUidLong parses the string
 * that getUid returns and stores the result in cachedUid. getUid in turn prefers that memo over
 * the stored new_driver_id value, and the phone is memoized the same way from driver_phone.
 */
package com.didi.sdk.foundation.passport.cache;

import android.content.Context;
import android.text.TextUtils;

import com.didi.sdk.business.api.ApiLogger;
import com.didi.sdk.tools.utils.StringUtils;
import com.didi.unifylogin.api.LoginApi;

public final class ImConfigCache extends SharedPrefsStore {

    private static ImConfigCache instance;

    public static final String KEY_MIN_SYS = "min_sys";
    public static final String KEY_HAVE_NEW_VERSION = "have_new_version";
    public static final String KEY_CANCEL_MAP = "cancel_map";
    public static final String KEY_GUIDE_VERSION = "guide_version";
    public static final String KEY_BOTTOM_BAR_FIRST_POP_TIPS = "bottom_bar_first_pop_tips";

    private static volatile String cachedDriverPhone;
    private static volatile String cachedDriverId;
    /**
     * Zero means not yet resolved. Only getUidLong sets this field, so getUid keeps reading the
     * store until getUidLong gets a non-zero value.
     */
    private static volatile long cachedUid;

    public static synchronized ImConfigCache getInstance(Context context) {
        if (instance == null) {
            synchronized (ImConfigCache.class) {
                if (instance == null) {
                    instance = new ImConfigCache(context);
                }
            }
        }
        return instance;
    }

    public String getLoginUid() {
        return LoginApi.getInstance().getUid();
    }

    private ImConfigCache(Context context) {
        super(context);
    }

    @Override
    protected String getPrefsName() {
        return "imconfig";
    }

    public long getUidLong() {
        long l = 0;
        try {
            // A stored id of "0", or the "0" default for a missing key, parses to 0 and leaves the
            // memo unset, so the next call retries. A non-numeric id throws, is logged, and the
            // method returns 0.
            if (cachedUid == 0) {
                cachedUid = Long.parseLong(getUid());
            }

            l = cachedUid;

        } catch (Exception e) {
            ApiLogger.getInstance().log("uid parse long has exception, current uid is: " + getUid() + "NumberFormatException, rturn 0");
        }

        if (0 == l) {
            ApiLogger.getInstance().log("IMLog   getdddrrrrt()  IMDLong=" + cachedUid);
        }
        return l;
    }

    public String getUid() {
        // When cachedUid is non-zero this string is returned with no store read; for example,
        // 12345 gives "12345".
        String cString = String.valueOf(cachedUid);
        synchronized (ImConfigCache.class) {
            if (cachedUid == 0) {
                cString = getString("new_driver_id", "0");
                if (TextUtils.isEmpty(cString)) {
                    ApiLogger.getInstance().log("IMLog getdddid() IMDddc=" + cString);
                }
            }
        }
        return cString;
    }

    public String getDriverPhone() {
        if (StringUtils.isEmpty(cachedDriverPhone)) {
            synchronized (ImConfigCache.class) {
                if (StringUtils.isEmpty(cachedDriverPhone)) {
                    // A null or empty stored phone leaves the memo empty, so each call reads the
                    // store again.
                    cachedDriverPhone = getString("driver_phone", null);
                }
            }
        }
        return cachedDriverPhone;
    }
}
