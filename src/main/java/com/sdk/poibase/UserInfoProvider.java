package com.sdk.poibase;

/**
 * Gives the POI requests the signed-in user's token and id.
 */
public interface UserInfoProvider {
    String getToken();

    String getUserId();
}
