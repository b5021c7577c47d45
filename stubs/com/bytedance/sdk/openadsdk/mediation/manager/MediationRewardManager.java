/*
 * Stand-in for the CSJ mediation manager of a reward ad: ready until shown, then holds the show info.
 */
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationRewardManager {
    private MediationAdEcpmInfo showEcpm;

    public boolean isReady() {
        return showEcpm == null;
    }

    public MediationAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }

    public void setShowEcpm(MediationAdEcpmInfo showEcpm) {
        this.showEcpm = showEcpm;
    }
}
