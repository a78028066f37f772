/*
 * Holds the relative endpoint paths and the route path used by the home module.
 */
package com.telmero.f_home.constants

/**
 * url参数
 */
interface UrlConstants {
    companion object{
        /**
         * 首页模块列表
         */
        const val HOME_MENU_LIST = "cop/api/newMcop/homeMenuList2"
        /**
         * 应用列表
         */
        const val APP_MENU_LIST = "cop/api/newMcop/appMenuList"
        /**
         * 首页个人信息
         */
        const val HOME_USER_DETAIL = "cop/api/newMcop/homeuserdetails"
        /**
         * 常用应用管理页
         */
        const val MANAGE_APP = "/home/AddCommonAppNew"
    }
}
