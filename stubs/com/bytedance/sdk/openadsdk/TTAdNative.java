/*
 * Stand-in for the CSJ ad SDK's ad loader: a started SDK loads a reward ad for any slot with a code id.
 */
package com.bytedance.sdk.openadsdk;

import android.text.TextUtils;

public class TTAdNative {
    /**
     * Answers at once on the caller's thread, whereas the real SDK loads the ad over the network
     * first.
     */
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        if (!TTAdSdk.isSdkReady()) {
            listener.onError(4001, "ad sdk is not started");
        } else if (TextUtils.isEmpty(adSlot.getCodeId())) {
            listener.onError(4002, "ad slot has no code id");
        } else {
            TTRewardVideoAd ad = new TTRewardVideoAd(adSlot.getCodeId());
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        }
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }
}
