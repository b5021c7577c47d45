/*
 * Sends each SDK message to Android's debug log under one tag.
 */
package com.lordario.sdk.framework.utils;

import android.util.Log;

/**
 * Writes the SDK's log lines under ConstantUtils.TAG.
 */
public class LogUtils {
    public static void log(String msg) {
        Log.d(ConstantUtils.TAG, msg);
    }
}
