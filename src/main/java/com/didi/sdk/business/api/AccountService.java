package com.didi.sdk.business.api;

/** The account facts the security module reports with; they come from {@link DriverInfoService}. */
public final class AccountService {

    private static final AccountService INSTANCE = new AccountService();

    private AccountService() {
    }

    public static AccountService getInstance() {
        return INSTANCE;
    }

    /**
     * Nothing is kept here; each getter reads DriverInfoService at call time.
     */
    public String getPhone() {
        return DriverInfoService.getInstance().getPhone();
    }

    public String getUid() {
        return DriverInfoService.getInstance().getUid();
    }

    /** The sign-in ticket, which is the driver's token. */
    public String getTicket() {
        return DriverInfoService.getInstance().getToken();
    }
}
