/*
 * Holds the loaded channel and every game listener in one object shared by the whole process. init
 * stores the activity and application context, parses the config, builds the factory's class name
 * from the configured channel name, creates the factory by reflection and starts the channel's
 * ISdkBase. Channel code reads the listeners through the getters whenever a result arrives. The
 * listener fields are plain and unsynchronized, and a null listener means the result is only
 * logged.
 */
package com.lordario.sdk.framework;

import android.app.Activity;

import com.lordario.sdk.framework.base.IFactoryBase;
import com.lordario.sdk.framework.base.IPurchaseBase;
import com.lordario.sdk.framework.base.ISdkBase;
import com.lordario.sdk.framework.base.IUserBase;
import com.lordario.sdk.framework.listener.IAntiAddictionListener;
import com.lordario.sdk.framework.listener.IAuthLoginListener;
import com.lordario.sdk.framework.listener.ICheckRealNameListener;
import com.lordario.sdk.framework.listener.ICsjRewardAdsListener;
import com.lordario.sdk.framework.listener.IDeleteMailListener;
import com.lordario.sdk.framework.listener.IGameDataDeleteListener;
import com.lordario.sdk.framework.listener.IGameDataRequestListener;
import com.lordario.sdk.framework.listener.IGameDataUploadListener;
import com.lordario.sdk.framework.listener.IMailListListener;
import com.lordario.sdk.framework.listener.IMailRewardListener;
import com.lordario.sdk.framework.listener.IPrivacyViewListener;
import com.lordario.sdk.framework.listener.IPurchasePayListener;
import com.lordario.sdk.framework.listener.IPurchaseQueryOrderListener;
import com.lordario.sdk.framework.listener.IPurchaseReplenishOrderListener;
import com.lordario.sdk.framework.listener.IReadMailListener;
import com.lordario.sdk.framework.listener.IRealNameApiListener;
import com.lordario.sdk.framework.listener.IRedeemCodeSwitchListener;
import com.lordario.sdk.framework.listener.ISdkInitializeListener;
import com.lordario.sdk.framework.listener.IUseRedeemCodeListener;
import com.lordario.sdk.framework.utils.ActivityUtils;
import com.lordario.sdk.framework.utils.ConstantUtils;
import com.lordario.sdk.framework.utils.ContextUtils;
import com.lordario.sdk.framework.utils.LogUtils;
import com.lordario.sdk.framework.utils.XmlUtils;

/**
 * The game's entry point. init loads the channel named in sdk_cfg.xml and starts it; the game then
 * calls the channel through getUser, getPurchase and getSdk, and receives every result through the
 * listeners it set here.
 */
public class SdkManager {
    /**
     * Declared volatile for the double-checked locking in getInstance.
     */
    private static volatile SdkManager instance;
    /**
     * Null until the first init that succeeds. The assignment happens only if reflection succeeds,
     * so a later failed init keeps the earlier factory.
     */
    private IFactoryBase m_factory;

    /**
     * Each listener is read when its result arrives, so it must be set before that moment, not
     * necessarily before the call.
     */
    private ISdkInitializeListener m_sdkInitializeListener;
    private IPrivacyViewListener m_privacyViewListener;
    private IAntiAddictionListener m_antiAddictionListener;
    private ICheckRealNameListener m_checkRealNameListener;
    private IRealNameApiListener m_realNameApiListener;
    private ICsjRewardAdsListener m_csjRewardAdsListener;
    private IAuthLoginListener m_loginListener;
    private IGameDataUploadListener m_gameDataUploadListener;
    private IGameDataRequestListener m_gameDataRequestListener;
    private IGameDataDeleteListener m_gameDataDeleteListener;
    private IRedeemCodeSwitchListener m_redeemCodeSwitchListener;
    private IUseRedeemCodeListener m_useRedeemCodeListener;
    private IMailListListener m_mailListListener;
    private IReadMailListener m_readMailListener;
    private IMailRewardListener m_mailRewardListener;
    private IDeleteMailListener m_deleteMailListener;
    private IPurchasePayListener m_purchasePayListener;
    private IPurchaseQueryOrderListener m_purchaseQueryOrderListener;
    private IPurchaseReplenishOrderListener m_purchaseReplenishOrderListener;

    private SdkManager() {
    }

    public static SdkManager getInstance() {
        if (instance == null) {
            synchronized (SdkManager.class) {
                if (instance == null) {
                    instance = new SdkManager();
                }
            }
        }
        return instance;
    }

    public void init(Activity activity, boolean isDebug) {
        // Stored first because channel code posts to this activity's UI thread and shows dialogs
        // on it.
        ActivityUtils.getInstance().setCurrentActivity(activity);
        ContextUtils.getInstance().setCurrentContext(activity.getApplicationContext());
        // Must come before the class name is built, since that step reads the parsed channel name.
        XmlUtils.parseConfigXml(activity);

        // For a configured channel name X, the class loaded is FACTORY_PREFIX + X +
        // FACTORY_SUFFIX, so the factory must have exactly that fully qualified name.
        String factoryName = ConstantUtils.FACTORY_PREFIX
                + XmlUtils.getValueForKey(ConstantUtils.SDK_CFG_CHANNEL_NAME) + ConstantUtils.FACTORY_SUFFIX;
        try {
            // Needs an accessible no-argument constructor. A missing class, a missing or
            // inaccessible constructor, or a class that is not an IFactoryBase all land in the
            // catch below.
            m_factory = (IFactoryBase) Class.forName(factoryName).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            LogUtils.log("sdk init failed, no channel factory " + factoryName + ": " + e);
            if (m_sdkInitializeListener != null) {
                // Sent on the UI thread like every other result, and only when a listener is set.
                activity.runOnUiThread(() -> m_sdkInitializeListener.onFailed("no channel factory " + factoryName));
            }
            // Returning here means the channel's init is never called, so no success can follow.
            return;
        }
        // The result does not come back as a return value; it arrives later through the initialize
        // listener.
        m_factory.getSdk().init(activity, isDebug);
    }

    /**
     * The channel's parts; null until init has loaded the channel.
     */
    public IUserBase getUser() {
        return m_factory == null ? null : m_factory.getUser();
    }

    public IPurchaseBase getPurchase() {
        return m_factory == null ? null : m_factory.getPurchase();
    }

    public ISdkBase getSdk() {
        return m_factory == null ? null : m_factory.getSdk();
    }

    public ISdkInitializeListener getSdkInitializeListener() {
        return m_sdkInitializeListener;
    }

    /**
     * Set this before init to receive its outcome, including the failure when no factory class is
     * found.
     */
    public void setSdkInitializeListener(ISdkInitializeListener listener) {
        m_sdkInitializeListener = listener;
    }

    public IPrivacyViewListener getPrivacyViewListener() {
        return m_privacyViewListener;
    }

    public void setPrivacyViewListener(IPrivacyViewListener listener) {
        m_privacyViewListener = listener;
    }

    public IAntiAddictionListener getAntiAddictionListener() {
        return m_antiAddictionListener;
    }

    public void setAntiAddictionListener(IAntiAddictionListener listener) {
        m_antiAddictionListener = listener;
    }

    public ICheckRealNameListener getCheckRealNameListener() {
        return m_checkRealNameListener;
    }

    public void setCheckRealNameListener(ICheckRealNameListener listener) {
        m_checkRealNameListener = listener;
    }

    public IRealNameApiListener getRealNameApiListener() {
        return m_realNameApiListener;
    }

    public void setRealNameApiListener(IRealNameApiListener listener) {
        m_realNameApiListener = listener;
    }

    public ICsjRewardAdsListener getCsjRewardAdsListener() {
        return m_csjRewardAdsListener;
    }

    public void setCsjRewardAdsListener(ICsjRewardAdsListener listener) {
        m_csjRewardAdsListener = listener;
    }

    public IAuthLoginListener getLoginListener() {
        return m_loginListener;
    }

    public void setLoginListener(IAuthLoginListener listener) {
        m_loginListener = listener;
    }

    public IGameDataUploadListener getGameDataUploadListener() {
        return m_gameDataUploadListener;
    }

    public void setGameDataUploadListener(IGameDataUploadListener listener) {
        m_gameDataUploadListener = listener;
    }

    public IGameDataRequestListener getGameDataRequestListener() {
        return m_gameDataRequestListener;
    }

    public void setGameDataRequestListener(IGameDataRequestListener listener) {
        m_gameDataRequestListener = listener;
    }

    public IGameDataDeleteListener getGameDataDeleteListener() {
        return m_gameDataDeleteListener;
    }

    public void setGameDataDeleteListener(IGameDataDeleteListener listener) {
        m_gameDataDeleteListener = listener;
    }

    public IRedeemCodeSwitchListener getRedeemCodeSwitchListener() {
        return m_redeemCodeSwitchListener;
    }

    public void setRedeemCodeSwitchListener(IRedeemCodeSwitchListener listener) {
        m_redeemCodeSwitchListener = listener;
    }

    public IUseRedeemCodeListener getUseRedeemCodeListener() {
        return m_useRedeemCodeListener;
    }

    public void setUseRedeemCodeListener(IUseRedeemCodeListener listener) {
        m_useRedeemCodeListener = listener;
    }

    public IMailListListener getMailListListener() {
        return m_mailListListener;
    }

    public void setMailListListener(IMailListListener listener) {
        m_mailListListener = listener;
    }

    public IReadMailListener getReadMailListener() {
        return m_readMailListener;
    }

    public void setReadMailListener(IReadMailListener listener) {
        m_readMailListener = listener;
    }

    public IMailRewardListener getMailRewardListener() {
        return m_mailRewardListener;
    }

    public void setMailRewardListener(IMailRewardListener listener) {
        m_mailRewardListener = listener;
    }

    public IDeleteMailListener getDeleteMailListener() {
        return m_deleteMailListener;
    }

    public void setDeleteMailListener(IDeleteMailListener listener) {
        m_deleteMailListener = listener;
    }

    public IPurchasePayListener getPurchasePayListener() {
        return m_purchasePayListener;
    }

    public void setPurchasePayListener(IPurchasePayListener listener) {
        m_purchasePayListener = listener;
    }

    public IPurchaseQueryOrderListener getPurchaseQueryOrderListener() {
        return m_purchaseQueryOrderListener;
    }

    public void setPurchaseQueryOrderListener(IPurchaseQueryOrderListener listener) {
        m_purchaseQueryOrderListener = listener;
    }

    public IPurchaseReplenishOrderListener getPurchaseReplenishOrderListener() {
        return m_purchaseReplenishOrderListener;
    }

    public void setPurchaseReplenishOrderListener(IPurchaseReplenishOrderListener listener) {
        m_purchaseReplenishOrderListener = listener;
    }
}
