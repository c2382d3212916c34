package com.didi.sdk.business.api;

/** The signed-in driver's account details the server sent. */
public final class UserInfoService {

    /** The account details: the tip shown when the phone number is to be changed. */
    public static final class UserInfo {
        /**
         * Null until it is set.
         */
        private String phoneChangeTip;

        public String getPhoneChangeTip() {
            return phoneChangeTip;
        }

        public void setPhoneChangeTip(String phoneChangeTip) {
            this.phoneChangeTip = phoneChangeTip;
        }
    }

    private static final UserInfoService INSTANCE = new UserInfoService();

    /**
     * There is one instance per process. getUserInfo hands out this same object, so a setter
     * called on it changes what every caller sees.
     */
    private final UserInfo userInfo = new UserInfo();

    private UserInfoService() {
    }

    public static UserInfoService getInstance() {
        return INSTANCE;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
