/* Stand-in for the security SDK's account callback (com.didi.security.wireless.adapter). */
package com.didi.security.wireless.adapter;

public interface UserInfoCallback {
    String getPhone();

    String getUid();

    String getTicket();

    void onInit(int code);
}
