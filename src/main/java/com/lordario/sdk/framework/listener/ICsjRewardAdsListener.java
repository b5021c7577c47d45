package com.lordario.sdk.framework.listener;

/**
 * Reward video callbacks. onRewardArrived takes rewardName before rewardAmount, and the amount
 * arrives as a String.
 */
public interface ICsjRewardAdsListener {
    /**
     * 视频被关闭
     */
    void onAdClose();

    /**
     * 视频播放完毕
     */
    void onVideoComplete();

    /**
     * 视频播放错误
     */
    void onVideoError();

    /**
     * 视频展示
     */
    void onAdShow();

    /**
     * 视频被点击
     */
    void onAdVideoBarClick();

    /**
     * 视频被跳过了
     */
    void onSkippedVideo();

    /**
     * 获取奖励的回调
     * @param rewardVerify 奖励是否有效
     * @param rewardAmount 奖励数量
     * @param rewardName 奖励名字
     */
    void onRewardArrived(boolean rewardVerify, String rewardName, String rewardAmount, String msg);
}
