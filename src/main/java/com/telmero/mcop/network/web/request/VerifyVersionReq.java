/*
 * Request body holding one version string, which stays null until setVersion runs.
 */
package com.telmero.mcop.network.web.request;

public class VerifyVersionReq {
    private String version;

    public void setVersion(String version) { this.version = version; }
}
