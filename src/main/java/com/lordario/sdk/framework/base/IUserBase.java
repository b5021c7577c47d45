package com.lordario.sdk.framework.base;

/**
 * Account, cloud save, mail and redeem-code operations. Every method returns void. Mail methods
 * take an int index (邮件下标).
 */
public interface IUserBase {

    /**
     * 登录
     * @param loginType 登录类型: 1 匿名登录, 2 账号登录
     */
    void login(int loginType);

    /**
     * 查询兑换码开关
     */
    void redeemCodeSwitch();

    /**
     * 请求游戏存档
     */
    void requestGameData();

    /**
     * 上传游戏存档
     * @param gameData 玩家的游戏信息
     */
    void uploadGameData(String gameData);

    /**
     * 删除游戏存档
     */
    void deleteGameData();

    /**
     * 获取邮件列表
     */
    void getMailList();

    /**
     * 读邮件
     * @param index 邮件下标
     */
    void readMail(int index);

    /**
     * 获取邮件奖励
     * @param index 邮件下标
     */
    void getMailReward(int index);

    /**
     * 删除邮件
     * @param index 邮件下标
     */
    void deleteMail(int index);

    /**
     * 使用兑换码
     * @param redeemCode 兑换码
     */
    void useRedeemCode(String redeemCode);

}
