package com.didi.sdk.business.api;

import com.didi.sdk.business.api.audit.AuditInfo;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The signed-in driver's account: set by {@link #login} when sign-in succeeds, cleared by
 * {@link #logout}; both tell the login listeners.
 */
public final class DriverInfoService {

    /** The account as sign-in returns it. */
    public static final class DriverInfo {
        public final String uid;
        public final String phone;
        public final String token;
        public final String driverId;
        public final String carLevel;
        public final String registeredCity;
        public final String pid;
        public final boolean flagEnabled;

        public DriverInfo(String uid, String phone, String token, String driverId, String carLevel,
                          String registeredCity, String pid, boolean flagEnabled) {
            this.uid = uid;
            this.phone = phone;
            this.token = token;
            this.driverId = driverId;
            this.carLevel = carLevel;
            this.registeredCity = registeredCity;
            this.pid = pid;
            this.flagEnabled = flagEnabled;
        }

        public boolean isFlagEnabled() {
            return flagEnabled;
        }
    }

    private static final DriverInfoService INSTANCE = new DriverInfoService();

    /**
     * Replaced whole, never changed in place; getters copy it to a local once and read one
     * consistent account.
     */
    private volatile DriverInfo info;
    private final CopyOnWriteArrayList<DriverInfoServiceProvider.LoginStateChangedListener> listeners =
            new CopyOnWriteArrayList<>();

    private DriverInfoService() {
    }

    public static DriverInfoService getInstance() {
        return INSTANCE;
    }

    public static DriverInfoService get() {
        return INSTANCE;
    }

    public void login(DriverInfo driverInfo) {
        // Set before listeners are told, so they see the new account; a null driverInfo still
        // reports a sign-in while isLoggedIn gives false.
        this.info = driverInfo;
        notifyListeners(true);
    }

    public void logout() {
        // Cleared before listeners are told, so they see no account.
        this.info = null;
        notifyListeners(false);
    }

    /** Signs out; the extras say why (e.g. {@code logout_scene}), for the log. */
    public void logoutWithExtras(android.os.Bundle extras) {
        ApiLogger.getInstance().info("DriverInfoService", "logout " + extras);
        logout();
    }

    /** The driver type: this app serves one (0, the ride-hailing driver). */
    public int getDriverType() {
        return 0;
    }

    /** Opens the sign-in SDK's change-password page. */
    public boolean modifyPassword(android.content.Context context) {
        com.didi.sdk.foundation.passport.sdk.action.LoginEntry.updatePassword(context, null);
        return true;
    }

    private void notifyListeners(boolean isLogin) {
        // Listeners run on the calling thread; one added or removed during the loop does not
        // change this pass.
        for (DriverInfoServiceProvider.LoginStateChangedListener l : listeners) {
            l.onLoginStateChanged(isLogin);
        }
    }

    public void addLoginStateChangedListener(DriverInfoServiceProvider.LoginStateChangedListener listener) {
        // addIfAbsent: the same listener added twice is told once per change.
        listeners.addIfAbsent(listener);
    }

    /**
     * A lifecycle listener: it hears each sign-in change and, as a foreground callback, each move
     * of the app to the foreground (state 1) or the background (state 2) of {@link AppStateService}.
     */
    public void registerListener(AppLifecycle.Listeners.StateCallback listener) {
        addLoginStateChangedListener(listener);
        if (listener instanceof AppLifecycle.ForegroundCallback) {
            AppLifecycle.ForegroundCallback callback = (AppLifecycle.ForegroundCallback) listener;
            // A new AppStateService listener on every call: the same callback registered twice
            // hears each state change twice, and removeLoginStateChangedListener does not remove
            // this one.
            AppStateService.getInstance().registerListener(state -> {
                // Any state other than 1 or 2 reports false for both.
                callback.onForegroundChanged(state == 1);
                callback.onBackgroundChanged(state == 2);
            });
        }
    }

    /** The app's state provider: it hears each sign-in change. */
    public void registerStateProvider(AppStateServiceProvider provider) {
        addLoginStateChangedListener(provider);
    }

    public void removeLoginStateChangedListener(DriverInfoServiceProvider.LoginStateChangedListener listener) {
        listeners.remove(listener);
    }

    public boolean isLoggedIn() {
        return info != null;
    }

    /** The account, or null when no driver is signed in. */
    public DriverInfo getDriverInfo() {
        return info;
    }

    public String getUid() {
        // Read once: a logout between the null check and the field read would otherwise throw.
        DriverInfo i = info;
        // Empty string when signed out, whereas carLevel and registeredCity give null.
        return i == null ? "" : i.uid;
    }

    public String getPhone() {
        DriverInfo i = info;
        return i == null ? "" : i.phone;
    }

    public String getPhoneNumber() {
        return getPhone();
    }

    public String getToken() {
        DriverInfo i = info;
        return i == null ? "" : i.token;
    }

    public String getDriverId() {
        DriverInfo i = info;
        return i == null ? "" : i.driverId;
    }

    public String driverId() {
        return getDriverId();
    }

    public String carLevel() {
        DriverInfo i = info;
        return i == null ? null : i.carLevel;
    }

    public String registeredCity() {
        DriverInfo i = info;
        return i == null ? null : i.registeredCity;
    }

    public String pid() {
        DriverInfo i = info;
        return i == null ? "" : i.pid;
    }

    /**
     * One AuditInfo for the service's whole life; logout does not clear it.
     */
    private final AuditInfo auditInfo = new AuditInfo();

    /** The driver's audit state and its listeners. */
    public AuditInfo getAuditInfo() {
        return auditInfo;
    }

    /** The name the map services know this app by: its package. */
    public String getOriginName() {
        android.content.Context context = AppContextProvider.getInstance().getContext();
        // Empty string while no context is known.
        return context == null ? "" : context.getPackageName();
    }

    /** The time a map request is made at (ms). */
    public long getTimestamp() {
        return System.currentTimeMillis();
    }

    /** Passengers the account carries: the account alone knows of none. */
    public int getPassCount() {
        return 0;
    }
}
