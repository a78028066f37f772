/*
 * Holds the routing fields that JsonUtils parses from an IM message's extra JSON; customPushEvent
 * reads clickEvent and needParam to choose what to open.
 */
package com.telmero.mcop.push;

import java.io.Serializable;

public class ExtraPushBean implements Serializable {
    /**
     * clickEvent : 0
     * needParam : Y
     * isShowActive : Y
     */
    private String clickEvent;
    /**
     * Only an exact "Y" adds parameters to an http clickEvent.
     */
    private String needParam;
    private String isShowActive;

    public String getClickEvent() {
        return clickEvent;
    }

    public void setClickEvent(String clickEvent) {
        this.clickEvent = clickEvent;
    }

    public String getNeedParam() {
        return needParam;
    }

    public void setNeedParam(String needParam) {
        this.needParam = needParam;
    }

    public String getIsShowActive() {
        return isShowActive;
    }

    public void setIsShowActive(String isShowActive) {
        this.isShowActive = isShowActive;
    }
}
