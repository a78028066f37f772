/*
 * Read-only reply body with no setters, so its values come only from the parsed reply. A missing
 * isUpdate reads as false and a missing iconZipId as null.
 */
package com.telmero.mcop.network.web.response;

/** 图标包版本: the server's icon pack id and whether it differs from the one asked about. */
public class AppIconResp {
    private String iconZipId;
    private boolean isUpdate;

    public String getIconZipId() { return iconZipId; }

    public boolean isUpdate() { return isUpdate; }
}
