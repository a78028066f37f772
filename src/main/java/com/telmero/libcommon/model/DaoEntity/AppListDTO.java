/*
 * Holds one entry of an app list as plain mutable fields with getters and setters, built either
 * empty or through the full constructor and filled through setters. The appList field holds
 * entries of the same type, so one entry can carry a nested list of child entries. Several fields
 * can be reached through two accessor pairs that read and write the same field. The flag fields
 * are boxed Booleans, so isCustom can be null while isCustomType and isShowRedDot start as false.
 */
package com.telmero.libcommon.model.DaoEntity;

import java.util.List;

public class AppListDTO {

    private String id;
    private String name;
    private String iconUrl;
    private String redirectUrl;
    private boolean needParam;
    private String extraParams;
    private String todoUrl;
    private String parameter;
    private String showType;        //web:网页,native:原生应用
    private String wechatAppId;
    private int num;
    private String titleBarType;//状态栏 color:颜色填充  solid:半透明
    private String noticeType;
    /**
     * Boxed, with a default of false, so a fresh object reads false here, while isCustom, which
     * has no initializer, reads null. Unboxing isCustom to a boolean before it is set throws
     * NullPointerException.
     */
    private Boolean isCustomType = false;
    private Boolean isCustom;
    /**
     * Child entries of the same type, letting entries nest into a tree; no constructor sets it, so
     * it stays null until setAppList is called.
     */
    private List<AppListDTO> appList;
    private Boolean isShowRedDot = false;

    private String useStatus;//APP是否启用  enable:启用 disable:禁用

    public AppListDTO() {
    }

    /**
     * Copies every field except appList, which stays null. Passing null for isCustomType or
     * isShowRedDot replaces their false defaults with null. Parameter order differs from field
     * order at the end: useStatus comes before isShowRedDot.
     */
    public AppListDTO(String id, String name, String iconUrl, String redirectUrl, boolean needParam, String extraParams, String todoUrl, String parameter, String showType, String wechatAppId, int num, String titleBarType, String noticeType, Boolean isCustomType, Boolean isCustom, String useStatus, Boolean isShowRedDot) {
        this.id = id;
        this.name = name;
        this.iconUrl = iconUrl;
        this.redirectUrl = redirectUrl;
        this.needParam = needParam;
        this.extraParams = extraParams;
        this.todoUrl = todoUrl;
        this.parameter = parameter;
        this.showType = showType;
        this.wechatAppId = wechatAppId;
        this.num = num;
        this.titleBarType = titleBarType;
        this.noticeType = noticeType;
        this.isCustomType = isCustomType;
        this.isCustom = isCustom;
        this.useStatus = useStatus;
        this.isShowRedDot = isShowRedDot;
    }

    public String getTitleBarType() {
        return titleBarType;
    }

    public void setTitleBarType(String titleBarType) {
        this.titleBarType = titleBarType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public boolean isNeedParam() {
        return needParam;
    }

    public void setNeedParam(boolean needParam) {
        this.needParam = needParam;
    }

    public String getExtraParams() {
        return extraParams;
    }

    public void setExtraParams(String extraParams) {
        this.extraParams = extraParams;
    }

    public String getTodoUrl() {
        return todoUrl;
    }

    public void setTodoUrl(String todoUrl) {
        this.todoUrl = todoUrl;
    }

    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getWechatAppId() {
        return wechatAppId;
    }

    public void setWechatAppId(String wechatAppId) {
        this.wechatAppId = wechatAppId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    /**
     * getCustomType/setCustomType and getIsCustomType/setIsCustomType both act on isCustomType, so
     * a value set through one pair is seen through the other.
     */
    public Boolean getCustomType() {
        return isCustomType;
    }

    public void setCustomType(Boolean customType) {
        this.isCustomType = customType;
    }

    /**
     * Returns null for an object made with the empty constructor, because isCustom has no default.
     */
    public Boolean getCustom() {
        return isCustom;
    }

    public void setCustom(Boolean custom) {
        this.isCustom = custom;
    }

    public List<AppListDTO> getAppList() {
        return appList;
    }

    public void setAppList(List<AppListDTO> appList) {
        this.appList = appList;
    }

    /**
     * Shares isShowRedDot with getIsShowRedDot and setIsShowRedDot.
     */
    public Boolean getShowRedDot() {
        return isShowRedDot;
    }

    public void setShowRedDot(Boolean showRedDot) {
        isShowRedDot = showRedDot;
    }

    public String getUseStatus() {
        return useStatus;
    }

    public void setUseStatus(String useStatus) {
        this.useStatus = useStatus;
    }

    /**
     * Returns the same needParam value as isNeedParam.
     */
    public boolean getNeedParam() {
        return needParam;
    }

    public Boolean getIsCustomType() {
        return isCustomType;
    }

    public void setIsCustomType(Boolean customType) {
        isCustomType = customType;
    }

    /**
     * Shares isCustom with getCustom and setCustom.
     */
    public Boolean getIsCustom() {
        return isCustom;
    }

    public void setIsCustom(Boolean custom) {
        isCustom = custom;
    }

    public Boolean getIsShowRedDot() {
        return isShowRedDot;
    }

    public void setIsShowRedDot(Boolean showRedDot) {
        isShowRedDot = showRedDot;
    }
}
