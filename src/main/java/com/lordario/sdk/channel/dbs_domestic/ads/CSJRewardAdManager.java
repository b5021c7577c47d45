/*
 * Wraps the Pangle (TTAdSdk) mediation SDK to keep one rewarded video ad loaded and to play it on
 * request. initSDK must run first: it stores the Activity and ad unit id, starts the SDK and, once
 * start succeeds, calls loadRewardAd. Each load clears the cached ad and fills it again from the
 * load callbacks. playRewardAd shows the cached ad, forwards its events to a PlayRewardAdListener
 * and reports the eCPM of the shown ad to LeyoTracking. Closing an ad starts the next load, so the
 * load–show cycle repeats from then on.
 */
package com.lordario.sdk.channel.dbs_domestic.ads;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bytedance.mtesttools.api.TTMediationTestTool;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.lordario.sdk.framework.utils.LogUtils;
import com.leyo.sdk.core.tracking.LeyoTracking;

public class CSJRewardAdManager {
    private static volatile CSJRewardAdManager mInstance;
    /**
     * Null before the first load, while a load is running, after a failed load and after a close.
     * isRewardAdReady and playRewardAd both test it.
     */
    public TTRewardVideoAd mRewardVideoAd;
    private Activity mActivity;
    private TTAdNative mTTAdNativeLoader;
    private String mRewardAdUnitId;
    private AdSlot mAdSlot;
    /**
     * Reset at the start of every play and set when a reward arrives, so a skip after a reward in
     * the same play is not reported.
     */
    private boolean mIsAlreadyReward;

    private CSJRewardAdManager() {
    }

    public static CSJRewardAdManager getInstance() {
        if (mInstance == null) {
            synchronized (CSJRewardAdManager.class) {
                if (mInstance == null) {
                    mInstance = new CSJRewardAdManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 穿山甲初始化
     */
    public void initSDK(Activity activity, String appId, String rewardAdUnitId) {
        // These two fields are set before the SDK starts because the success callback goes
        // straight into loadRewardAd, which reads both.
        mActivity = activity;
        mRewardAdUnitId = rewardAdUnitId;
        TTAdSdk.init(activity,
                new TTAdConfig.Builder()
                        .appId(appId)
                        .customController(getTTCustomController())
                        .useMediation(true)
                        .supportMultiProcess(true)
                        .build());

        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                LogUtils.log("TTAdSdk init success, TTAdSdk.isSdkReady() = " + TTAdSdk.isSdkReady());

                loadRewardAd();
            }

            @Override
            public void fail(int code, String msg) {
                LogUtils.log("TTAdSdk init fail, code = " + code + ", msg = " + msg);
            }
        });
    }

    /**
     * 广告隐私设置类
     */
    private static TTCustomController getTTCustomController() {
        // Every override only returns super's result, so the SDK's default privacy answers apply.
        // Changes to what the SDK may collect go in these methods.
        return new TTCustomController() {
            @Override
            public boolean isCanUseWifiState() {
                return super.isCanUseWifiState();
            }

            @Override
            public String getMacAddress() {
                return super.getMacAddress();
            }


            @Override
            public boolean isCanUseWriteExternal() {
                return super.isCanUseWriteExternal();
            }

            @Override
            public String getDevOaid() {
                return super.getDevOaid();
            }

            @Override
            public boolean isCanUseAndroidId() {
                return super.isCanUseAndroidId();
            }

            @Override
            public String getAndroidId() {
                return super.getAndroidId();
            }

            @Override
            public MediationPrivacyConfig getMediationPrivacyConfig() {
                return new MediationPrivacyConfig() {
                    @Override
                    public boolean isLimitPersonalAds() {
                        return super.isLimitPersonalAds();
                    }

                    @Override
                    public boolean isProgrammaticRecommend() {
                        return super.isProgrammaticRecommend();
                    }
                };
            }

            @Override
            public boolean isCanUsePermissionRecordAudio() {
                return super.isCanUsePermissionRecordAudio();
            }
        };
    }

    /**
     * 穿山甲中介测试工具
     */
    public void showToolsView() {
        // Uses the stored Activity, so initSDK must already have run. The image callback does
        // nothing, so this code loads no images into the tool's views.
        TTMediationTestTool.launchTestTools(mActivity, new TTMediationTestTool.ImageCallBack() {
            @Override
            public void loadImage(ImageView view, String imageUrl) {
            }
        });
    }

    /**
     * 加载激励广告
     */
    public void loadRewardAd() {
        // The loader and slot are built once, from the Activity and unit id present at the first
        // load. A later initSDK with another unit id does not rebuild the slot.
        if (mTTAdNativeLoader == null) {
            mTTAdNativeLoader = TTAdSdk.getAdManager().createAdNative(mActivity);
            mAdSlot = new AdSlot.Builder().setCodeId(mRewardAdUnitId).setOrientation(1).setMediationAdSlot(new MediationAdSlot.Builder()
                    .setExtraObject("gdt", "gdtRewardCustomData")//为渠道传递自定义参数
                    .build()).build();
        }

        // Cleared before the request, so isRewardAdReady returns false and playRewardAd reports an
        // error until a load callback sets it again. If the load fails, it stays null.
        mRewardVideoAd = null;
        mTTAdNativeLoader.loadRewardVideoAd(mAdSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.log("sdk loadRewardAd onError, code: " + code + ", msg: " + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                LogUtils.log("sdk loadRewardAd onRewardVideoAdLoad");
                // Assigned as soon as the ad object loads, before caching. isRewardAdReady
                // therefore also asks the mediation manager instead of testing for null alone.
                mRewardVideoAd = ttRewardVideoAd;
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                LogUtils.log("sdk loadRewardAd onRewardVideoCached");
                mRewardVideoAd = ttRewardVideoAd;
            }
        });
    }

    public boolean isRewardAdReady() {
        // A non-null ad is not enough; the mediation manager's isReady decides. A loaded but not
        // yet cached ad can return false here.
        if (mRewardVideoAd == null) {
            return false;
        }

        return mRewardVideoAd.getMediationManager().isReady();
    }

    /**
     * 播放激励视频
     */
    public void playRewardAd(PlayRewardAdListener callback) {
        // Cleared before the null check so that no earlier play's reward can mute this play's skip
        // event.
        mIsAlreadyReward = false;
        // With no ad loaded, the caller gets onVideoError and nothing is shown. No reload starts
        // here; a new load only begins after initSDK or an ad close.
        if (mRewardVideoAd == null) {
            LogUtils.log("sdk playRewardAd TTRewardVideoAd instance is null");
            if (callback != null) {
                callback.onVideoError();
            }
            return;
        }

        // A reward may arrive after onAdClose has cleared mRewardVideoAd, so it reads the shown ad.
        TTRewardVideoAd shownAd = mRewardVideoAd;
        mRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                LogUtils.log("sdk playRewardAd onAdShow");
                if (callback != null) {
                    callback.onAdShow();
                }
            }

            @Override
            public void onAdVideoBarClick() {
                LogUtils.log("sdk playRewardAd onAdVideoBarClick");
                if (callback != null) {
                    callback.onAdVideoBarClick();
                }
            }

            @Override
            public void onAdClose() {
                LogUtils.log("sdk playRewardAd onAdClose");

                // The next ad starts loading before the caller hears about the close. This is what
                // clears mRewardVideoAd while reward events for the shown ad may still come in.
                loadRewardAd();

                if (callback != null) {
                    callback.onAdClose();
                }
            }

            @Override
            public void onVideoComplete() {
                LogUtils.log("sdk playRewardAd onVideoComplete");
                if (callback != null) {
                    callback.onVideoComplete();
                }
            }

            @Override
            public void onVideoError() {
                LogUtils.log("sdk playRewardAd onVideoError");
                if (callback != null) {
                    callback.onVideoError();
                }
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                LogUtils.log("sdk playRewardAd onRewardVerify, rewardVerify: " + rewardVerify + ", rewardAmount: " + rewardAmount + ", rewardName: " + rewardName + ", errorCode: " + code + ", errorMsg: " + msg);
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                mIsAlreadyReward = true;
                LogUtils.log("sdk playRewardAd onRewardArrived, isRewardValid: " + isRewardValid + ", rewardType: " + rewardType + ", extraInfo: " + extraInfo);

                // A null showEcpm leaves all three strings empty: no tracking event is sent, but
                // the callback still fires with empty values.
                MediationAdEcpmInfo showEcpm = shownAd.getMediationManager().getShowEcpm();
                String _ecpm = "";
                String _adnName = "";
                String _adId = "";
                if (showEcpm != null) {
                    if (TextUtils.isEmpty(showEcpm.getEcpm())) {
                        _ecpm = "0";
                    } else {
                        // The SDK's eCPM string is divided by 100. For example "1250" becomes 12.5
                        // and is passed on as "12.5". A null or empty value gives "0" instead.
                        _ecpm = String.valueOf(Double.parseDouble(showEcpm.getEcpm()) / 100);
                    }
                    _adnName = showEcpm.getSdkName();
                    _adId = showEcpm.getSlotId();

                    LogUtils.log("rewardAd finished, ecpm: " + _ecpm + ", adnName: " + _adnName + ", adId: " + _adId);

                    // Only sent when eCPM info exists, with the same slot id, network name and
                    // scaled eCPM that the callback receives.
                    LeyoTracking.getInstance().adLogEvent(_adId, _adnName, _ecpm);
                }

                if (callback != null) {
                    callback.onRewardArrived(isRewardValid, _ecpm, _adnName, _adId);
                }
            }

            @Override
            public void onSkippedVideo() {
                LogUtils.log("sdk playRewardAd onSkippedVideo");
                // If a reward already arrived in this play, the skip is only logged and not passed
                // on. The caller then never sees a reward followed by a skip.
                if (mIsAlreadyReward) {
                    return;
                }

                if (callback != null) {
                    callback.onSkippedVideo();
                }
            }
        });
        // The interaction listener is registered before the call to show, so no early show event
        // is missed. The ad is shown on the Activity stored by initSDK.
        mRewardVideoAd.showRewardVideoAd(mActivity);
    }

    public interface PlayRewardAdListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onSkippedVideo();

        /**
         * value is the SDK's isRewardValid flag. ecpm is the divided-by-100 string. adnName and
         * adId come from the shown ad's eCPM info, and all three are empty strings when that info
         * is missing.
         */
        void onRewardArrived(boolean value, String ecpm, String adnName, String adId);
    }
}
