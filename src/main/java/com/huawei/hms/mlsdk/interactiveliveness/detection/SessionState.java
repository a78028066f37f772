/*
 * Shares one session flag and timestamp through a single instance created at class load. The
 * analyzer sets the flag on terminal codes and stamps the time on progress, and release clears the
 * flag.
 */
package com.huawei.hms.mlsdk.interactiveliveness.detection;

public class SessionState {
    private static SessionState instance = new SessionState();
    /**
     * Starts at 0 until the first setTimestamp; the analyzer writes System.currentTimeMillis
     * values here.
     */
    private long timestamp;
    private boolean flag = false;

    private SessionState() {
    }

    public static SessionState getInstance() {
        return instance;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean getFlag() {
        return flag;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setOffset(float offset) {
        // No-op.
    }

    public void setRatio(float ratio) {
        // No-op.
    }
}
