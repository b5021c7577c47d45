/*
 * Lazily created singleton that holds one shared Context; getCurrentContext returns null until
 * setCurrentContext runs, and each later call replaces the stored context.
 */
package com.lordario.sdk.framework.utils;

import android.content.Context;

public class ContextUtils {
    private Context m_context;
    private volatile static ContextUtils m_inst;

    private ContextUtils(){

    }

    public static ContextUtils getInstance(){
        if (m_inst == null){
            // Double-checked locking on a volatile field, so only one instance is built even when
            // threads race.
            synchronized (ContextUtils.class) {
                if (m_inst == null) {
                    m_inst = new ContextUtils();
                }
            }
        }

        return m_inst;
    }

    public void setCurrentContext(Context context){
        m_context = context;
    }

    public Context getCurrentContext(){
        return m_context;
    }


}
