package com.didi.sdk.business.api;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;

/**
 * The app's identity for the business modules: package, name, version and debug flag read from
 * the Application, the product ids and the brand colours given by the app at its start.
 */
public final class ApiConfig {

    private static final ApiConfig INSTANCE = new ApiConfig();

    private Application app;
    private boolean debuggable;
    private String appVersion = "";
    private String productId = "";
    private String companyId = "";
    private String businessId = "";
    private String appId = "";
    private String accessKey = "";
    private String accessKeyId = "0";
    private int routeType;
    private boolean funOrder;
    /**
     * init never sets the colours or brandEnabled, so they keep these defaults.
     */
    private String themeColor = "#FF7F41";
    private String highlightColor = "#FF7F41";
    private String tagColor = "#999999";
    private boolean brandEnabled;

    private ApiConfig() {
    }

    /**
     * get(), getInstance() and instance() all return this one object.
     */
    public static ApiConfig getInstance() {
        return INSTANCE;
    }

    public static ApiConfig get() {
        return INSTANCE;
    }

    public static ApiConfig instance() {
        return INSTANCE;
    }

    /** Reads the package, name, version and debug flag of the app and takes the builder's values. */
    public void init(Application application, Builder builder) {
        // Before init, app is null, so name and package read "" and the icon reads 0.
        this.app = application;
        // Taken from the installed app's manifest debuggable flag.
        this.debuggable = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        try {
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            // versionName may be null in the manifest; it becomes "".
            this.appVersion = info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            this.appVersion = "";
        }
        // Copied as given, so a null passed to the builder comes back null from the getter.
        this.productId = builder.productId;
        this.companyId = builder.companyId;
        this.businessId = builder.businessId;
        this.appId = builder.appId;
        this.accessKey = builder.accessKey;
        this.accessKeyId = builder.accessKeyId;
        this.routeType = builder.routeType;
        this.funOrder = builder.funOrder;
    }

    /** Whether the app runs in the fun-order (carpool) style. */
    public boolean isFunOrder() {
        return funOrder;
    }

    public boolean isDebug() {
        return debuggable;
    }

    public boolean isDebuggable() {
        return debuggable;
    }

    public String getPackageName() {
        return app == null ? "" : app.getPackageName();
    }

    public String getAppName() {
        // Loads the label on each call rather than caching it.
        return app == null ? "" : String.valueOf(app.getApplicationInfo().loadLabel(app.getPackageManager()));
    }

    public String getAppVersion() {
        return appVersion;
    }

    public int getAppLauncherIcon() {
        return app == null ? 0 : app.getApplicationInfo().icon;
    }

    public String getProductId() {
        return productId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getAppId() {
        return appId;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public int getRouteType() {
        return routeType;
    }

    public String getThemeColor() {
        return themeColor;
    }

    public String getDefaultHighlightColor() {
        return highlightColor;
    }

    public int getHighlightColor() {
        // parseColor throws IllegalArgumentException on a bad string; "#FF7F41" gives 0xFFFF7F41.
        return Color.parseColor(highlightColor);
    }

    public int highlightColor() {
        return getHighlightColor();
    }

    /** A serial order's tag text takes the theme colour (its background is the theme colour at 10%). */
    public int getSerialTagTextColor() {
        return Color.parseColor(themeColor);
    }

    public String defaultTagColor() {
        return tagColor;
    }

    /** Whether the app shows in the system's night (dark) mode. */
    public boolean isDarkMode() {
        // Reads the system configuration, so a night mode the app sets for itself is not seen.
        return nightMode() == Configuration.UI_MODE_NIGHT_YES;
    }

    /** Whether the app shows in the system's day (light) mode; neither when the system says none. */
    public boolean isLightMode() {
        // With UI_MODE_NIGHT_UNDEFINED, both this and isDarkMode are false.
        return nightMode() == Configuration.UI_MODE_NIGHT_NO;
    }

    private int nightMode() {
        // Keeps only the night bits: uiMode 0x21 gives 0x20, which is UI_MODE_NIGHT_YES.
        return Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    }

    /** Whether the brand's own skin draws the card backgrounds instead of the theme colour's gradients. */
    public boolean isBrandEnabled() {
        return brandEnabled;
    }

    /**
     * Unset fields keep these defaults: empty strings, key id "0", route 0 and not fun-order.
     */
    public static final class Builder {
        private String productId = "";
        private String companyId = "";
        private String businessId = "";
        private String appId = "";
        private String accessKey = "";
        private String accessKeyId = "0";
        private int routeType;
        private boolean funOrder;

        public Builder productId(String productId) {
            this.productId = productId;
            return this;
        }

        public Builder companyId(String companyId) {
            this.companyId = companyId;
            return this;
        }

        public Builder businessId(String businessId) {
            this.businessId = businessId;
            return this;
        }

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder accessKey(String accessKey, String accessKeyId) {
            this.accessKey = accessKey;
            this.accessKeyId = accessKeyId;
            return this;
        }

        public Builder routeType(int routeType) {
            this.routeType = routeType;
            return this;
        }

        public Builder funOrder(boolean funOrder) {
            this.funOrder = funOrder;
            return this;
        }
    }
}
