/*
 * Implements one channel's ISdkBase by forwarding each call to LeyoSDK, LeyoTracking or
 * CSJRewardAdManager, and turning their callbacks into calls on the game's listeners.
 * SdkManager.init must run first: it stores the current activity that runOnUi and the dialog
 * methods use, and loads the config that init reads its ids from. Each listener is fetched from
 * SdkManager at the moment its result arrives, so a listener set after a call but before its
 * result still receives it. Real-name results also update m_realNameType.
 */
package com.lordario.sdk.channel.dbs_domestic;

import android.app.Activity;

import com.leyo.sdk.core.LeyoSDK;
import com.leyo.sdk.core.tracking.LeyoTracking;
import com.lordario.sdk.channel.dbs_domestic.ads.CSJRewardAdManager;
import com.lordario.sdk.framework.SdkManager;
import com.lordario.sdk.framework.base.ISdkBase;
import com.lordario.sdk.framework.listener.IAntiAddictionListener;
import com.lordario.sdk.framework.listener.ICheckRealNameListener;
import com.lordario.sdk.framework.listener.ICsjRewardAdsListener;
import com.lordario.sdk.framework.listener.IPrivacyViewListener;
import com.lordario.sdk.framework.listener.IRealNameApiListener;
import com.lordario.sdk.framework.listener.ISdkInitializeListener;
import com.lordario.sdk.framework.utils.ActivityUtils;
import com.lordario.sdk.framework.utils.ConstantUtils;
import com.lordario.sdk.framework.utils.LogUtils;
import com.lordario.sdk.framework.utils.XmlUtils;

import java.util.function.Consumer;

/**
 * Bridges each ISdkBase call to the Leyo SDK and the CSJ reward ads. Every result is logged and then
 * handed to the matching SdkManager listener on the UI thread. When no listener is registered, the
 * result is only logged.
 */
public class Sdk implements ISdkBase {
    /**
     * Declared volatile so that the double-checked getInstance never hands out a reference to a
     * half-built Sdk.
     */
    private static volatile Sdk instance;

    /**
     * 1 once the player's real name is verified, 0 before or after a failed check. User.login reads
     * it.
     */
    public int m_realNameType = 0;

    /**
     * Counts successful inits in this process and is never reset, so a second init that succeeds
     * reports one more than the first.
     */
    private int m_initializeCount = 0;

    private Sdk() {
    }

    public static Sdk getInstance() {
        if (instance == null) {
            synchronized (Sdk.class) {
                if (instance == null) {
                    instance = new Sdk();
                }
            }
        }
        return instance;
    }

    /**
     * Runs on the UI thread of the game's current activity.
     */
    private static void runOnUi(Runnable runnable) {
        // Needs an activity already stored by SdkManager.init; with none, getCurrentActivity
        // returns null and this call throws.
        ActivityUtils.getInstance().getCurrentActivity().runOnUiThread(runnable);
    }

    /**
     * Hands a result to the game's listener on the UI thread; with no listener registered, nothing.
     */
    private static <T> void toListener(T listener, Consumer<T> result) {
        // The null check runs before posting, and the posted task keeps the listener it was given.
        // Replacing the listener afterwards does not redirect a result already on its way.
        if (listener != null) {
            runOnUi(() -> result.accept(listener));
        }
    }

    @Override
    public void init(Activity activity, boolean isDebug) {
        // The ids come from the parsed config. Tracking and reward ads are started only from the
        // success callback, so a failed init leaves both unstarted.
        LeyoSDK.getInstance().init(activity,
                XmlUtils.getValueForKey(ConstantUtils.SDK_CFG_LEYO_APP_ID),
                XmlUtils.getValueForKey(ConstantUtils.SDK_CFG_LEYO_ANTIADDITION_ID),
                XmlUtils.getValueForKey(ConstantUtils.SDK_CFG_LEYO_CHANNEL), isDebug, new LeyoSDK.InitCallback() {
            @Override
            public void onSuccess() {
                LeyoTracking.getInstance().init(activity,
                        XmlUtils.getValueForKey(ConstantUtils.SDK_CFG_LEYO_APPLOG_APP_ID),
                        XmlUtils.getValueForKey(ConstantUtils.SDK_CFG_LEYO_TD_APP_ID),
                        XmlUtils.getValueForKey(ConstantUtils.SDK_CFG_LEYO_TD_SERVER_URL));
                CSJRewardAdManager.getInstance().initSDK(activity,
                        XmlUtils.getValueForKey(ConstantUtils.SDK_CFG_LEYO_CSJ_APP_ID),
                        XmlUtils.getValueForKey(ConstantUtils.SDK_CFG_LEYO_CSJ_REWARD_ID));
                // Copied into a local so that the task running later on the UI thread reports this
                // success's count. For example, two inits report 1 and then 2.
                int count = ++m_initializeCount;

                LogUtils.log("sdk init success, count: " + count);
                toListener(SdkManager.getInstance().getSdkInitializeListener(), listener -> listener.onSuccess(count));
            }

            @Override
            public void onFailed(String msg) {
                LogUtils.log("sdk init failed, error: " + msg);
                toListener(SdkManager.getInstance().getSdkInitializeListener(), listener -> listener.onFailed(msg));
            }
        });
    }

    @Override
    public void getAntiAddiction() {
        LeyoSDK.getInstance().getAntiAddiction(new LeyoSDK.ResultCallback() {
            @Override
            public void onSuccess() {
                LogUtils.log("sdk getAntiAddiction onSuccess");
                toListener(SdkManager.getInstance().getAntiAddictionListener(), IAntiAddictionListener::onSuccess);
            }

            @Override
            public void onFailed(int code, String msg) {
                LogUtils.log("sdk getAntiAddiction onFailed, code: " + code + ", msg: " + msg);
                toListener(SdkManager.getInstance().getAntiAddictionListener(),
                        listener -> listener.onFailed(code, msg));
            }
        });
    }

    @Override
    public void showPrivacyView() {
        // The activity is read once and used both to post to its UI thread and to host the dialog.
        Activity activity = ActivityUtils.getInstance().getCurrentActivity();
        activity.runOnUiThread(() -> LeyoSDK.getInstance().showPrivacyView(activity,
                XmlUtils.getValueForKey(ConstantUtils.SDK_CFG_LEYO_PRIVACY_URL),
                XmlUtils.getValueForKey(ConstantUtils.SDK_CFG_LEYO_USER_URL), new LeyoSDK.PrivacyCallback() {
            @Override
            public void onAccept() {
                LogUtils.log("sdk privacy onAccept");
                toListener(SdkManager.getInstance().getPrivacyViewListener(), IPrivacyViewListener::onAccept);
            }

            @Override
            public void onReject() {
                LogUtils.log("sdk privacy onReject");
                toListener(SdkManager.getInstance().getPrivacyViewListener(), IPrivacyViewListener::onReject);
            }
        }));
    }

    @Override
    public void showCsjToolsView() {
        LogUtils.log("sdk showCsjToolsView");
        runOnUi(() -> CSJRewardAdManager.getInstance().showToolsView());
    }

    @Override
    public void checkRealName() {
        Activity activity = ActivityUtils.getInstance().getCurrentActivity();
        // showRealNameDialog and the dialog-shown notice run in one UI task. The game therefore
        // hears onRealNameDialogShown after the dialog is up and before any button result.
        activity.runOnUiThread(() -> {
            LeyoSDK.getInstance().showRealNameDialog(activity, new LeyoSDK.RealNameDialogCallback() {
                @Override
                public void onVerifyClicked() {
                    LogUtils.log("sdk checkRealName onVerifyClicked");
                    // Sent when the verify button is pressed, ahead of that check's success or
                    // failure.
                    toListener(SdkManager.getInstance().getCheckRealNameListener(),
                            ICheckRealNameListener::onRealNameVerifyButtonClicked);
                }

                @Override
                public void onSuccess(int age) {
                    // Set before the listener is notified, so a listener that reads m_realNameType
                    // already sees 1.
                    m_realNameType = 1;
                    LogUtils.log("sdk checkRealName onSuccess, age: " + age);
                    toListener(SdkManager.getInstance().getCheckRealNameListener(),
                            listener -> listener.onRealNameVerifySuccess(age));
                }

                @Override
                public void onFailed(int code, String msg) {
                    // A failed dialog check resets the value to 0 even if an earlier check had
                    // passed.
                    m_realNameType = 0;
                    LogUtils.log("sdk checkRealName onFailed, code: " + code + ", msg: " + msg);
                    toListener(SdkManager.getInstance().getCheckRealNameListener(),
                            listener -> listener.onRealNameVerifyFailed(msg));
                }
            });

            LogUtils.log("sdk checkRealName dialog shown");
            toListener(SdkManager.getInstance().getCheckRealNameListener(),
                    ICheckRealNameListener::onRealNameDialogShown);
        });
    }

    @Override
    public void setAccountId(String accountId) {
        LogUtils.log("sdk setAccountId: " + accountId);
        LeyoTracking.getInstance().setAccountId(accountId);
    }

    @Override
    public void setUserProperties(String key, String value) {
        LogUtils.log("sdk setUserProperties, " + key + ": " + value);
        LeyoTracking.getInstance().setUserProperties(key, value);
    }

    @Override
    public void setSuperProperties(String superProperty) {
        LogUtils.log("sdk setSuperProperties: " + superProperty);
        LeyoTracking.getInstance().setSuperProperties(superProperty);
    }

    @Override
    public void track(String event, String properties) {
        LogUtils.log("sdk track " + event + ", properties: " + properties);
        LeyoTracking.getInstance().track(event, properties);
    }

    @Override
    public void realNameApi(String name, String cardNumber) {
        LeyoSDK.getInstance().realName(name, cardNumber, new LeyoSDK.RealNameCallback() {
            @Override
            public void onSuccess(int age) {
                // The age goes no further than this method: IRealNameApiListener.onSuccess takes
                // no arguments.
                m_realNameType = 1;
                LogUtils.log("sdk realNameApi onSuccess");
                toListener(SdkManager.getInstance().getRealNameApiListener(), IRealNameApiListener::onSuccess);
            }

            @Override
            public void onFailed(int code, String msg) {
                // Unlike the dialog's failure branch, this one leaves m_realNameType as it was.
                LogUtils.log("sdk realNameApi onFailed, code: " + code + ", msg: " + msg);
                toListener(SdkManager.getInstance().getRealNameApiListener(), listener -> listener.onFailed(code, msg));
            }
        });
    }

    @Override
    public String getDeviceId() {
        String deviceId = LeyoSDK.getInstance().getDeviceId();
        LogUtils.log("sdk getDeviceId: " + deviceId);
        return deviceId;
    }

    @Override
    public void loadRewardAd() {
        // Runs on the caller's thread, while playRewardAd switches to the UI thread.
        CSJRewardAdManager.getInstance().loadRewardAd();
    }

    @Override
    public void playRewardAd() {
        // Each ad event maps to exactly one listener method, and onRewardArrived's four values are
        // passed through unchanged.
        runOnUi(() -> CSJRewardAdManager.getInstance().playRewardAd(new CSJRewardAdManager.PlayRewardAdListener() {
            @Override
            public void onAdShow() {
                toListener(SdkManager.getInstance().getCsjRewardAdsListener(), ICsjRewardAdsListener::onAdShow);
            }

            @Override
            public void onAdVideoBarClick() {
                toListener(SdkManager.getInstance().getCsjRewardAdsListener(),
                        ICsjRewardAdsListener::onAdVideoBarClick);
            }

            @Override
            public void onAdClose() {
                toListener(SdkManager.getInstance().getCsjRewardAdsListener(), ICsjRewardAdsListener::onAdClose);
            }

            @Override
            public void onVideoComplete() {
                toListener(SdkManager.getInstance().getCsjRewardAdsListener(), ICsjRewardAdsListener::onVideoComplete);
            }

            @Override
            public void onVideoError() {
                toListener(SdkManager.getInstance().getCsjRewardAdsListener(), ICsjRewardAdsListener::onVideoError);
            }

            @Override
            public void onSkippedVideo() {
                toListener(SdkManager.getInstance().getCsjRewardAdsListener(), ICsjRewardAdsListener::onSkippedVideo);
            }

            @Override
            public void onRewardArrived(boolean value, String ecpm, String adnName, String adId) {
                toListener(SdkManager.getInstance().getCsjRewardAdsListener(),
                        listener -> listener.onRewardArrived(value, ecpm, adnName, adId));
            }
        }));
    }

    @Override
    public boolean isRewardAdReady() {
        // Returns the ad manager's answer directly, with no logging and no thread switch.
        return CSJRewardAdManager.getInstance().isRewardAdReady();
    }

    @Override
    public void enterBackground() {
        LogUtils.log("sdk enterBackground");
        LeyoSDK.getInstance().enterBackground();
    }

    @Override
    public void enterForeground() {
        LogUtils.log("sdk enterForeground");
        LeyoSDK.getInstance().enterForeground();
    }
}
