/*
 * Shows without a real ad: sets a fixed show ecpm on the mediation manager, then fires show, close
 * and only then the reward, so tests can check late rewards.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;

/**
 * Test-only reward ad of a network that reports the reward after the ad has closed.
 */
public class LateRewardAd extends TTRewardVideoAd {
    public LateRewardAd(String codeId) {
        super(codeId);
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        getMediationManager().setShowEcpm(new MediationAdEcpmInfo("gdt", "late_unit", "1250"));
        listener.onAdShow();
        listener.onAdClose();
        listener.onRewardArrived(true, 0, new Bundle());
    }
}
