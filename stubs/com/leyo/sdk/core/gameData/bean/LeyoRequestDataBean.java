/*
 * Stand-in for the Leyo game server's answer to a save request.
 */
package com.leyo.sdk.core.gameData.bean;

public class LeyoRequestDataBean {
    private final String gameData;
    private final long lastTime;
    private final String ver;
    private final long curTime;

    public LeyoRequestDataBean(String gameData, long lastTime, String ver, long curTime) {
        this.gameData = gameData;
        this.lastTime = lastTime;
        this.ver = ver;
        this.curTime = curTime;
    }

    public String getGameData() {
        return gameData;
    }

    public long getLastTime() {
        return lastTime;
    }

    public String getVer() {
        return ver;
    }

    public long getCurTime() {
        return curTime;
    }
}
