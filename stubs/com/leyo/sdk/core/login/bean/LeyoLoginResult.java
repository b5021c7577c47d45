/*
 * Stand-in for the Leyo SDK's login result.
 */
package com.leyo.sdk.core.login.bean;

public class LeyoLoginResult {
    private final String userId;
    private final long cruTime;

    public LeyoLoginResult(String userId, long cruTime) {
        this.userId = userId;
        this.cruTime = cruTime;
    }

    public String getUserId() {
        return userId;
    }

    public long getCruTime() {
        return cruTime;
    }
}
