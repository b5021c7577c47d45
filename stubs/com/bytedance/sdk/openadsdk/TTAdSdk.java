/*
 * Stand-in for the CSJ ad SDK. The ad service is not rebuilt: this plain stand-in starts when it has
 * an app id and serves reward ads from the ad slots it is given.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

public class TTAdSdk {
    private static TTAdConfig config;
    private static boolean ready;

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    /**
     * Calls back at once on the caller's thread, whereas the real start is asynchronous.
     */
    public static void start(Callback callback) {
        ready = config != null && !TextUtils.isEmpty(config.getAppId());
        if (ready) {
            callback.success();
        } else {
            callback.fail(4000, "app id is empty");
        }
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }
}
