/*
 * Routes the game's account, cloud-save, redeem-code and mailbox requests to the Leyo SDK, then
 * returns each outcome to whichever listener SdkManager holds when the result comes back. Each
 * public method takes the current Activity from ActivityUtils, makes one asynchronous Leyo call
 * and supplies an anonymous callback. That callback logs the result and, if a listener is
 * registered, posts it to the same Activity's UI thread. Login also reads channel and URL settings
 * through XmlUtils and the real-name type from the Sdk singleton. The class keeps no state between
 * calls except its lazily created singleton.
 */
package com.lordario.sdk.channel.dbs_domestic;

import android.app.Activity;

import com.lordario.sdk.framework.SdkManager;
import com.lordario.sdk.framework.base.IUserBase;
import com.lordario.sdk.framework.utils.ActivityUtils;
import com.lordario.sdk.framework.utils.ConstantUtils;
import com.lordario.sdk.framework.utils.LogUtils;
import com.lordario.sdk.framework.utils.XmlUtils;
import com.leyo.sdk.core.LeyoSDK;
import com.leyo.sdk.core.email.LeyoEmail;
import com.leyo.sdk.core.email.callback.LeyoEmailInfoCallback;
import com.leyo.sdk.core.email.callback.LeyoEmailManageCallback;
import com.leyo.sdk.core.gameData.LeyoGameServerData;
import com.leyo.sdk.core.gameData.bean.LeyoRequestDataBean;
import com.leyo.sdk.core.gameData.bean.LeyoUploadDataBean;
import com.leyo.sdk.core.gameData.callback.LeyoGameServerDataDeleteCallback;
import com.leyo.sdk.core.gameData.callback.LeyoGameServerDataRequestCallback;
import com.leyo.sdk.core.gameData.callback.LeyoGameServerDataUploadCallback;
import com.leyo.sdk.core.login.LeyoLoginParam;
import com.leyo.sdk.core.login.bean.LeyoLoginResult;
import com.leyo.sdk.core.login.callback.LeyoLoginCallback;
import com.leyo.sdk.core.redeemCode.LeyoRedeemCode;
import com.leyo.sdk.core.redeemCode.callback.LeyoRedeemCodeCallback;
import com.leyo.sdk.core.redeemCode.callback.LeyoRedeemCodeSwitchCallback;

public class User implements IUserBase {
    /**
     * Marked volatile so that threads using the double-checked locking in getInstance see a fully
     * built object. A plain field could let a thread see the reference before construction has
     * finished.
     */
    private static volatile User instance;

    private User(){
    }

    /**
     * Only the first call takes the class lock. The inner null test stops two threads that both
     * saw null from each creating an instance.
     */
    public static User getInstance() {
        if (instance == null) {
            synchronized (User.class) {
                if (instance == null) {
                    instance = new User();
                }
            }
        }
        return instance;
    }

    @Override
    public void login(int loginType) {
        // The Activity is captured once here. Later callbacks post to this Activity's UI thread
        // even if another Activity becomes current while the request is running.
        Activity activity = ActivityUtils.getInstance().getCurrentActivity();

        LeyoLoginParam loginParam = null;
        // Read when login is called, so a value Sdk sets afterwards only affects the next login.
        // The captured value also appears in both log lines.
        int real_name_type = Sdk.getInstance().m_realNameType;
        String channel = XmlUtils.getValueForKey(ConstantUtils.SDK_CFG_LEYO_CHANNEL);
        String privacyUrl = XmlUtils.getValueForKey(ConstantUtils.SDK_CFG_LEYO_PRIVACY_URL);
        String userUrl = XmlUtils.getValueForKey(ConstantUtils.SDK_CFG_LEYO_USER_URL);

        // Type 1 builds a param with isAccountLogin(false), an empty uid, the configured channel
        // as cid, the real-name type and isUnion(false). Type 2 builds an account-login param that
        // carries only the privacy and user-agreement URLs from config.
        if(loginType == 1){
            // 匿名登录
            loginParam = new LeyoLoginParam.Builder()
                    .isAccountLogin(false)
                    .setUid("")
                    .setRealNameType(real_name_type)
                    .setCid(channel)
                    .isUnion(false)
                    .build();
        }else if(loginType == 2){
            loginParam = new LeyoLoginParam.Builder()
                    .isAccountLogin(true)
                    .setPrivacyUrl(privacyUrl)
                    .setUserUrl(userUrl)
                    .build();
        }

        // The lambda can only capture an effectively final local, and loginParam is reassigned in
        // the branches above, so a final copy is taken.
        LeyoLoginParam finalLoginParam = loginParam;
        // LeyoSDK.login is started from the Activity's UI thread, so login() can be called from
        // any thread.
        activity.runOnUiThread(() -> LeyoSDK.getInstance().login(finalLoginParam, new LeyoLoginCallback() {
            @Override
            public void onLoginSuccess(LeyoLoginResult result) {
                String userId = result.getUserId();
                // The getter name getCruTime is the SDK's own. Its value goes to the listener as
                // curTime together with the user id.
                long curTime = result.getCruTime();

                LogUtils.log("sdk onLoginSuccess, real_name_type: "+real_name_type+" userId: "+userId+" curTime: "+curTime);
                // The listener is looked up when the result arrives, not when login starts. If
                // none is registered at that moment, the result is only logged and then dropped.
                if(SdkManager.getInstance().getLoginListener() != null){
                    activity.runOnUiThread(() -> SdkManager.getInstance().getLoginListener().onSuccess(userId,curTime));
                }
            }

            @Override
            public void onLoginFailed(String errorMsg) {
                LogUtils.log("sdk onLoginFailed, real_name_type: "+real_name_type+" error: "+errorMsg);
                if(SdkManager.getInstance().getLoginListener() != null){
                    activity.runOnUiThread(() -> SdkManager.getInstance().getLoginListener().onFailed(errorMsg));
                }
            }
        }));
    }

    @Override
    public void uploadGameData(String data) {
        Activity activity = ActivityUtils.getInstance().getCurrentActivity();

        // The game's data string is passed to the server unchanged. On success the listener gets
        // the stored upload time and the server's current time, in that order.
        LeyoGameServerData.getInstance().uploadGameData(activity, data, new LeyoGameServerDataUploadCallback() {
            @Override
            public void onSuccess(LeyoUploadDataBean result) {
                long uploadTime = result.getLastTime();
                long curTime = result.getCurTime();

                LogUtils.log("sdk onUploadGameDataSuccess, uploadTime: "+uploadTime+" curTime: "+curTime);
                if(SdkManager.getInstance().getGameDataUploadListener() != null){
                    activity.runOnUiThread(() -> SdkManager.getInstance().getGameDataUploadListener().onSuccess(uploadTime,curTime));
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                LogUtils.log("sdk onUploadGameDataFailed, error: "+errorMsg);
                if(SdkManager.getInstance().getGameDataUploadListener() != null){
                    activity.runOnUiThread(() -> SdkManager.getInstance().getGameDataUploadListener().onFailed(errorMsg));
                }
            }
        });
    }

    @Override
    public void requestGameData() {
        Activity activity = ActivityUtils.getInstance().getCurrentActivity();

        // Takes no arguments. On success the listener gets four values in this order: the saved
        // data string, its last upload time, the version string and the server's current time.
        LeyoGameServerData.getInstance().requestGameData(activity, new LeyoGameServerDataRequestCallback() {
            @Override
            public void onSuccess(LeyoRequestDataBean result) {
                String data = result.getGameData();
                long lastUploadTime = result.getLastTime();
                String version = result.getVer();
                long curTime = result.getCurTime();

                LogUtils.log("sdk onRequestGameDataSuccess, data: "+data+" lastUploadTime: "+lastUploadTime+" version: "+version+" curTime: "+curTime);
                if(SdkManager.getInstance().getGameDataRequestListener() != null){
                    activity.runOnUiThread(() -> SdkManager.getInstance().getGameDataRequestListener().onSuccess(data,lastUploadTime,version,curTime));
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                LogUtils.log("sdk onRequestGameDataFailed, error: "+errorMsg);
                if(SdkManager.getInstance().getGameDataRequestListener() != null){
                    activity.runOnUiThread(() -> SdkManager.getInstance().getGameDataRequestListener().onFailed(errorMsg));
                }
            }
        });
    }

    @Override
    public void deleteGameData() {
        Activity activity = ActivityUtils.getInstance().getCurrentActivity();

        // This callback's success path has no payload, so the listener is only told that the
        // delete finished.
        LeyoGameServerData.getInstance().deleteGameData(activity, new LeyoGameServerDataDeleteCallback() {
            @Override
            public void onSuccess() {

                LogUtils.log("sdk onDeleteGameDataSuccess");
                if(SdkManager.getInstance().getGameDataDeleteListener() != null){
                    activity.runOnUiThread(() -> SdkManager.getInstance().getGameDataDeleteListener().onSuccess());
                }
            }

            @Override
            public void onFailed(String errorMsg) {

                LogUtils.log("sdk onDeleteGameDataFailed, error: "+errorMsg);
                if(SdkManager.getInstance().getGameDataDeleteListener() != null){
                    activity.runOnUiThread(() -> SdkManager.getInstance().getGameDataDeleteListener().onFailed(errorMsg));
                }
            }
        });
    }

    @Override
    public void redeemCodeSwitch() {
        Activity activity = ActivityUtils.getInstance().getCurrentActivity();

        // The int result is passed unchanged to the listener. The log labels it "open", but this
        // code gives the values no meaning.
        LeyoRedeemCode.getInstance().redeemCodeSwitch(activity, new LeyoRedeemCodeSwitchCallback() {
            @Override
            public void onResult(int result) {

                LogUtils.log("sdk onRedeemCodeSwitch, open: "+result);
                if(SdkManager.getInstance().getRedeemCodeSwitchListener() != null){
                    activity.runOnUiThread(() -> SdkManager.getInstance().getRedeemCodeSwitchListener().onResult(result));
                }
            }
        });
    }

    @Override
    public void useRedeemCode(String code) {
        Activity activity = ActivityUtils.getInstance().getCurrentActivity();

        // The code string is sent as given. A successful redemption hands back the SDK's JSON
        // string without parsing it.
        LeyoRedeemCode.getInstance().useRedeemCode(activity, code, new LeyoRedeemCodeCallback() {
            @Override
            public void onSuccess(String jsonStr) {

                LogUtils.log("sdk onUseRedeemCodeSuccess, data: "+jsonStr);
                if(SdkManager.getInstance().getUseRedeemCodeListener() != null){
                    activity.runOnUiThread(() -> SdkManager.getInstance().getUseRedeemCodeListener().onSuccess(jsonStr));
                }
            }

            @Override
            public void onFailed(String code, String msg) {

                LogUtils.log("sdk onUseRedeemCodeFailed, error: "+msg);
                if(SdkManager.getInstance().getUseRedeemCodeListener() != null){
                    activity.runOnUiThread(() -> SdkManager.getInstance().getUseRedeemCodeListener().onFailed(msg));
                }
            }
        });
    }

    @Override
    public void getMailList() {
        Activity activity = ActivityUtils.getInstance().getCurrentActivity();

        // The mail list comes back as one raw string, which is logged and forwarded unparsed.
        LeyoEmail.getInstance().getEmailInfo(activity, new LeyoEmailInfoCallback() {
            @Override
            public void onSuccess(String data) {

                LogUtils.log("sdk getMailList onSuccess, emailInfo: "+data);
                if(SdkManager.getInstance().getMailListListener() != null){
                    activity.runOnUiThread(() -> SdkManager.getInstance().getMailListListener().onSuccess(data));
                }
            }

            @Override
            public void onFailed(String code) {

                LogUtils.log("sdk getMailList onFailed, errMsg: "+code);
                if(SdkManager.getInstance().getMailListListener() != null){
                    activity.runOnUiThread(() -> SdkManager.getInstance().getMailListListener().onFailed(code));
                }
            }
        });
    }

    @Override
    public void readMail(int id) {
        Activity activity = ActivityUtils.getInstance().getCurrentActivity();

        // Success carries no data from the SDK. The listener instead gets the id this method was
        // called with, so callers can match replies to requests.
        LeyoEmail.getInstance().readEmail(activity, id, new LeyoEmailManageCallback() {
            @Override
            public void onSuccess() {

                LogUtils.log("sdk readMail "+id+" success");
                if(SdkManager.getInstance().getReadMailListener() != null){
                    activity.runOnUiThread(() -> SdkManager.getInstance().getReadMailListener().onSuccess(id));
                }
            }

            @Override
            public void onFailed(String errMsg) {

                LogUtils.log("sdk readMail "+id+" failed, errMsg: "+errMsg);
                if(SdkManager.getInstance().getReadMailListener() != null){
                    activity.runOnUiThread(() -> SdkManager.getInstance().getReadMailListener().onFailed(errMsg));
                }
            }
        });
    }

    @Override
    public void getMailReward(int id) {
        Activity activity = ActivityUtils.getInstance().getCurrentActivity();

        // Calls the SDK's receiveEmail. As in readMail, success is reported with the caller's id.
        LeyoEmail.getInstance().receiveEmail(activity, id, new LeyoEmailManageCallback() {
            @Override
            public void onSuccess() {

                LogUtils.log("sdk getMailReward "+id+" success");
                if(SdkManager.getInstance().getMailRewardListener() != null){
                    activity.runOnUiThread(() -> SdkManager.getInstance().getMailRewardListener().onSuccess(id));
                }
            }

            @Override
            public void onFailed(String errMsg) {

                LogUtils.log("sdk getMailReward "+id+" failed, errMsg: "+errMsg);
                if(SdkManager.getInstance().getMailRewardListener() != null){
                    activity.runOnUiThread(() -> SdkManager.getInstance().getMailRewardListener().onFailed(errMsg));
                }
            }
        });
    }

    @Override
    public void deleteMail(int id) {
        Activity activity = ActivityUtils.getInstance().getCurrentActivity();

        // The delete result is forwarded with the requested id. A failure also forwards the SDK's
        // error message.
        LeyoEmail.getInstance().deleteEmail(activity, id, new LeyoEmailManageCallback() {
            @Override
            public void onSuccess() {

                LogUtils.log("sdk deleteMail "+id+" success");
                if(SdkManager.getInstance().getDeleteMailListener() != null){
                    activity.runOnUiThread(() -> SdkManager.getInstance().getDeleteMailListener().onSuccess(id));
                }
            }

            @Override
            public void onFailed(String errMsg) {

                LogUtils.log("sdk deleteMail "+id+" failed, errMsg: "+errMsg);
                if(SdkManager.getInstance().getDeleteMailListener() != null){
                    activity.runOnUiThread(() -> SdkManager.getInstance().getDeleteMailListener().onFailed(errMsg));
                }
            }
        });
    }
}
