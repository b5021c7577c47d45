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
    private static volatile Sdk instance;

    /**
     * 1 once the player's real name is verified, 0 before or after a failed check. User.login reads
     * it.
     */
    public int m_realNameType = 0;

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
        ActivityUtils.getInstance().getCurrentActivity().runOnUiThread(runnable);
    }

    @Override
    public void init(Activity activity, boolean isDebug) {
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
                int count = ++m_initializeCount;

                LogUtils.log("sdk init success, count: " + count);
                ISdkInitializeListener listener = SdkManager.getInstance().getSdkInitializeListener();
                if (listener != null) {
                    runOnUi(() -> listener.onSuccess(count));
                }
            }

            @Override
            public void onFailed(String msg) {
                LogUtils.log("sdk init failed, error: " + msg);
                ISdkInitializeListener listener = SdkManager.getInstance().getSdkInitializeListener();
                if (listener != null) {
                    runOnUi(() -> listener.onFailed(msg));
                }
            }
        });
    }

    @Override
    public void getAntiAddiction() {
        LeyoSDK.getInstance().getAntiAddiction(new LeyoSDK.ResultCallback() {
            @Override
            public void onSuccess() {
                LogUtils.log("sdk getAntiAddiction onSuccess");
                IAntiAddictionListener listener = SdkManager.getInstance().getAntiAddictionListener();
                if (listener != null) {
                    runOnUi(listener::onSuccess);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LogUtils.log("sdk getAntiAddiction onFailed, code: " + code + ", msg: " + msg);
                IAntiAddictionListener listener = SdkManager.getInstance().getAntiAddictionListener();
                if (listener != null) {
                    runOnUi(() -> listener.onFailed(code, msg));
                }
            }
        });
    }

    @Override
    public void showPrivacyView() {
        Activity activity = ActivityUtils.getInstance().getCurrentActivity();
        activity.runOnUiThread(() -> LeyoSDK.getInstance().showPrivacyView(activity,
                XmlUtils.getValueForKey(ConstantUtils.SDK_CFG_LEYO_PRIVACY_URL),
                XmlUtils.getValueForKey(ConstantUtils.SDK_CFG_LEYO_USER_URL), new LeyoSDK.PrivacyCallback() {
            @Override
            public void onAccept() {
                LogUtils.log("sdk privacy onAccept");
                IPrivacyViewListener listener = SdkManager.getInstance().getPrivacyViewListener();
                if (listener != null) {
                    runOnUi(listener::onAccept);
                }
            }

            @Override
            public void onReject() {
                LogUtils.log("sdk privacy onReject");
                IPrivacyViewListener listener = SdkManager.getInstance().getPrivacyViewListener();
                if (listener != null) {
                    runOnUi(listener::onReject);
                }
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
        activity.runOnUiThread(() -> {
            LeyoSDK.getInstance().showRealNameDialog(activity, new LeyoSDK.RealNameDialogCallback() {
                @Override
                public void onVerifyClicked() {
                    LogUtils.log("sdk checkRealName onVerifyClicked");
                    ICheckRealNameListener listener = SdkManager.getInstance().getCheckRealNameListener();
                    if (listener != null) {
                        runOnUi(listener::onRealNameVerifyButtonClicked);
                    }
                }

                @Override
                public void onSuccess(int age) {
                    m_realNameType = 1;
                    LogUtils.log("sdk checkRealName onSuccess, age: " + age);
                    ICheckRealNameListener listener = SdkManager.getInstance().getCheckRealNameListener();
                    if (listener != null) {
                        runOnUi(() -> listener.onRealNameVerifySuccess(age));
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    m_realNameType = 0;
                    LogUtils.log("sdk checkRealName onFailed, code: " + code + ", msg: " + msg);
                    ICheckRealNameListener listener = SdkManager.getInstance().getCheckRealNameListener();
                    if (listener != null) {
                        runOnUi(() -> listener.onRealNameVerifyFailed(msg));
                    }
                }
            });

            LogUtils.log("sdk checkRealName dialog shown");
            ICheckRealNameListener listener = SdkManager.getInstance().getCheckRealNameListener();
            if (listener != null) {
                listener.onRealNameDialogShown();
            }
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
                m_realNameType = 1;
                LogUtils.log("sdk realNameApi onSuccess");
                IRealNameApiListener listener = SdkManager.getInstance().getRealNameApiListener();
                if (listener != null) {
                    runOnUi(listener::onSuccess);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LogUtils.log("sdk realNameApi onFailed, code: " + code + ", msg: " + msg);
                IRealNameApiListener listener = SdkManager.getInstance().getRealNameApiListener();
                if (listener != null) {
                    runOnUi(() -> listener.onFailed(code, msg));
                }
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
        CSJRewardAdManager.getInstance().loadRewardAd();
    }

    /**
     * Hands one reward ad event to the game's listener on the UI thread, if one is registered.
     */
    private static void toRewardAdsListener(Consumer<ICsjRewardAdsListener> event) {
        ICsjRewardAdsListener listener = SdkManager.getInstance().getCsjRewardAdsListener();
        if (listener != null) {
            runOnUi(() -> event.accept(listener));
        }
    }

    @Override
    public void playRewardAd() {
        runOnUi(() -> CSJRewardAdManager.getInstance().playRewardAd(new CSJRewardAdManager.PlayRewardAdListener() {
            @Override
            public void onAdShow() {
                toRewardAdsListener(ICsjRewardAdsListener::onAdShow);
            }

            @Override
            public void onAdVideoBarClick() {
                toRewardAdsListener(ICsjRewardAdsListener::onAdVideoBarClick);
            }

            @Override
            public void onAdClose() {
                toRewardAdsListener(ICsjRewardAdsListener::onAdClose);
            }

            @Override
            public void onVideoComplete() {
                toRewardAdsListener(ICsjRewardAdsListener::onVideoComplete);
            }

            @Override
            public void onVideoError() {
                toRewardAdsListener(ICsjRewardAdsListener::onVideoError);
            }

            @Override
            public void onSkippedVideo() {
                toRewardAdsListener(ICsjRewardAdsListener::onSkippedVideo);
            }

            @Override
            public void onRewardArrived(boolean value, String ecpm, String adnName, String adId) {
                toRewardAdsListener(listener -> listener.onRewardArrived(value, ecpm, adnName, adId));
            }
        }));
    }

    @Override
    public boolean isRewardAdReady() {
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
