package com.lordario.sdk.framework.utils;

/**
 * Shared names and config keys for the SDK framework.
 */
public class ConstantUtils {
    /**
     * Joined around a name they form a class name: prefix + "abc" + suffix gives
     * com.lordario.sdk.channel.abc.Factory.
     */
    public static final String FACTORY_PREFIX = "com.lordario.sdk.channel.";
    public static final String FACTORY_SUFFIX = ".Factory";

    public static final String TAG = "sdk_logger";

    public static final String UNITY_GAME_OBJECT_NAME = "UGlobalGameObject";
    public static final String UNITY_FUNCTION_NAME = "OnAndroidMessage";

    /**
     * XmlUtils opens this file from the app's assets folder.
     */
    public static final String SDK_CFG_FILE_NAME = "sdk_cfg.xml"; //配置文件名字

    /**
     * XmlUtils hands content to the parser only if the file text contains this string.
     */
    public static final String SDK_CFG_ROOT_NODE_NAME = "configs"; //配置文件根节点名字

    /**
     * These keys match the name attribute of string elements in the config file.
     */
    public static final String SDK_CFG_CHANNEL_NAME = "channel_name"; //渠道名

    //leyo
    public static final String SDK_CFG_LEYO_APP_ID = "leyo_app_id"; //leyo appid

    public static final String SDK_CFG_LEYO_ANTIADDITION_ID = "leyo_antiAddition_id"; //leyo anti addition id

    public static final String SDK_CFG_LEYO_CHANNEL = "leyo_channel"; //leyo 渠道号
    public static final String SDK_CFG_LEYO_USER_URL = "leyo_user_url"; //leyo 用户服务地址

    public static final String SDK_CFG_LEYO_APPLOG_APP_ID = "leyo_appLog_app_id"; //leyo的appLog的app_id

    public static final String SDK_CFG_LEYO_TD_APP_ID = "leyo_td_app_id"; //leyo的td的app_id

    public static final String SDK_CFG_LEYO_TD_SERVER_URL = "leyo_td_server_url"; //leyo的td的serverURL

    public static final String SDK_CFG_LEYO_CSJ_APP_ID = "leyo_csj_app_id"; //leyo的csj的app_id

    public static final String SDK_CFG_LEYO_CSJ_REWARD_ID = "leyo_csj_rewardAd_id"; //leyo的csj的奖励广告位id

    public static final String SDK_CFG_LEYO_PRIVACY_URL = "leyo_privacy_url"; //leyo的隐私链接
}
