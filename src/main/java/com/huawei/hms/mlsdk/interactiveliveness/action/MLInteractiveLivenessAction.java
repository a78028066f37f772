/*
 * Pairs one liveness action type code with the string resource id that describes it. The config
 * builder fills both fields through the setters and takes the description from
 * getActionDescByType.
 */
package com.huawei.hms.mlsdk.interactiveliveness.action;

/**
 * livenessAction
 */
public class MLInteractiveLivenessAction {
    public int actionDescId;
    public int actionType;

    public int getActionDescId() {
        return this.actionDescId;
    }

    public int getActionType() {
        return this.actionType;
    }

    public void setActionDescId(int actionDescId) {
        this.actionDescId = actionDescId;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }
}
