/*
 * Stand-in for the Leyo SDK's event tracking. No tracking server is reached: this plain stand-in
 * logs each event with the account and properties it was given.
 */
package com.leyo.sdk.core.tracking;

import android.content.Context;
import android.util.Log;

public class LeyoTracking {
    public static final String TAG = "leyo_tracking";
    private static final LeyoTracking instance = new LeyoTracking();
    private String accountId = "";
    private String superProperties = "";

    public static LeyoTracking getInstance() {
        return instance;
    }

    public void init(Context context, String appLogAppId, String tdAppId, String tdServerUrl) {
        Log.d(TAG, "init appLogAppId: " + appLogAppId + ", tdAppId: " + tdAppId + ", tdServerUrl: " + tdServerUrl);
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
        Log.d(TAG, "login accountId: " + accountId);
    }

    public void setUserProperties(String key, String value) {
        Log.d(TAG, "user_set accountId: " + accountId + ", " + key + ": " + value);
    }

    public void setSuperProperties(String superProperties) {
        this.superProperties = superProperties;
        Log.d(TAG, "super properties: " + superProperties);
    }

    public void track(String event, String properties) {
        Log.d(TAG, "track " + event + ", accountId: " + accountId + ", super: " + superProperties + ", properties: " + properties);
    }

    public void adLogEvent(String adId, String adnName, String ecpm) {
        track("ad_show", "adId: " + adId + ", adnName: " + adnName + ", ecpm: " + ecpm);
    }
}
