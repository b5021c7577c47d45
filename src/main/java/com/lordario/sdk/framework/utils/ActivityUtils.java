/*
 * Stores the one Activity that SdkManager.init sets, which channel code uses to post work to the
 * UI thread and to host dialogs. The holder itself is created lazily under a lock.
 */
package com.lordario.sdk.framework.utils;

import android.app.Activity;

/**
 * Process-wide holder for the game's current Activity. It stays null until setCurrentActivity is called.
 */
public class ActivityUtils {
    private Activity m_activity;
    private volatile static ActivityUtils m_inst;

    private ActivityUtils(){

    }

    public static ActivityUtils getInstance(){
        if (m_inst == null){
            synchronized (ActivityUtils.class) {
                if (m_inst == null) {
                    m_inst = new ActivityUtils();
                }
            }
        }

        return m_inst;
    }

    public void setCurrentActivity(Activity activity){
        m_activity = activity;
    }

    public Activity getCurrentActivity(){
        return m_activity;
    }
}
