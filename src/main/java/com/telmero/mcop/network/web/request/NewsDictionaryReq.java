/*
 * Request body holding one lookup key, which stays null until setKey is called.
 */
package com.telmero.mcop.network.web.request;

public class NewsDictionaryReq {
    private String key;

    public void setKey(String key) { this.key = key; }
}
