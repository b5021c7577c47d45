/*
 * Stand-in for the CSJ mediation test tools: a plain dialog that shows the ad SDK's state.
 */
package com.bytedance.mtesttools.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.TTAdSdk;

public class TTMediationTestTool {
    /**
     * Ignores callBack and shows only a dialog, unlike the real test tool screens.
     */
    public static void launchTestTools(Activity activity, ImageCallBack callBack) {
        new AlertDialog.Builder(activity)
                .setTitle("Mediation test tools")
                .setMessage("Ad SDK ready: " + TTAdSdk.isSdkReady())
                .setPositiveButton("Close", null)
                .show();
    }

    public interface ImageCallBack {
        void loadImage(ImageView view, String imageUrl);
    }
}
