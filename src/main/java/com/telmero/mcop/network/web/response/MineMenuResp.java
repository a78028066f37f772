/*
 * Menu data for the mine page, where menuList groups app items into sections and each inner list
 * is one group.
 */
package com.telmero.mcop.network.web.response;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so every item type inside menuList must also be serializable when this
 * object is serialized.
 */
public class MineMenuResp implements Serializable {

    /**
     * String keys for the share, version, setting and help menu entries.
     */
    public static final String MENU_SHARE = "share";
    public static final String MENU_VERSION = "version";
    public static final String MENU_SETTING = "setting";
    public static final String MENU_HELP = "help";

    private List<List<ResourceAppResp.ResourcesListBean.AppListBean>> menuList;

    public List<List<ResourceAppResp.ResourcesListBean.AppListBean>> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<List<ResourceAppResp.ResourcesListBean.AppListBean>> menuList) {
        this.menuList = menuList;
    }
}
