// Stand-in for the MIoT device SDK (com.miot, not served by any registry): the signed-in account
// (user id and its access token).
package com.miot.common.people;

public class People {
    private final String userId;
    private final String accessToken;

    public People(String userId, String accessToken) {
        this.userId = userId;
        this.accessToken = accessToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
