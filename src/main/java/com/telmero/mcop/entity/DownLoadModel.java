/*
 * A mutable holder with one percent value and one status value, both zero until set.
 */
package com.telmero.mcop.entity;

/** Progress of a DownloadManager download: percent done and DownloadManager.STATUS_*. */
public class DownLoadModel {
    private int percent;
    private int status;

    public int getPercent() { return percent; }

    public void setPercent(int percent) { this.percent = percent; }

    public int getStatus() { return status; }

    public void setStatus(int status) { this.status = status; }
}
