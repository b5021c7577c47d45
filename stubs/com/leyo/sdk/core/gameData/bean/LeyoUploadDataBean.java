/*
 * Stand-in for the Leyo game server's answer to an upload.
 */
package com.leyo.sdk.core.gameData.bean;

public class LeyoUploadDataBean {
    private final long lastTime;
    private final long curTime;

    public LeyoUploadDataBean(long lastTime, long curTime) {
        this.lastTime = lastTime;
        this.curTime = curTime;
    }

    public long getLastTime() {
        return lastTime;
    }

    public long getCurTime() {
        return curTime;
    }
}
