package com.lordario.sdk.framework.base;

import android.app.Activity;

/**
 * Core SDK operations a channel implements. init takes the Activity and a debug flag. Only
 * getDeviceId and isRewardAdReady return a value; every other method returns void.
 */
public interface ISdkBase {
    /**
     * 初始化SDK
     */
    void init(Activity activity, boolean isDebug);

    /**
     * 获取Leyo SDK 的防沉迷信息
     */
    void getAntiAddiction();

    /**
     * 展示隐私协议
     */
    void showPrivacyView();


    /**
     * Leyo工具箱展示接口
     */
    void showCsjToolsView();


    /**
     * 检查Leyo的实名认证
     */
    void checkRealName();


    /**
     * 设置角色账号ID
     * @param accountId 角色账号ID
     */
    void setAccountId(String accountId);

    /**
     * 设置用户属性
     */
    void setUserProperties(String key,String value);


    /**
     * 设置角色生命周期内不变的属性
     * @param superProperty 属性
     */
    void setSuperProperties(String superProperty);


    /**
     * 设置事件
     * @param event 事件
     * @param properties 属性
     */
    void track(String event,String properties);

    /**
     * 提交Leyo SDK 的实名认证的的玩家信息
     */
    void realNameApi(String name, String cardNumber);


    /**
     * 获取Leyo SDK 的设备信息
     */
    String getDeviceId();


    /**
     * 加载视频广告
     */
    void loadRewardAd();


    /**
     * 播放视频广告
     */
    void playRewardAd();


    /**
     * 视频广告是否准备完毕
     */
    boolean isRewardAdReady();


    /**
     * 进入后台
     */
    void enterBackground();


    /**
     * 回到前台
     */
    void enterForeground();
}
