/*
 * Collects the path strings for activities and fragments as compile-time constants, grouped into
 * an Activity section and a Fragment section. Each value has the form "/group/name", where the
 * first segment groups related screens, such as "/home/noticefragment" and "/home/noticeactivity".
 * No two constants share a value, so adding a path means choosing a string not already listed.
 */
package com.telmero.librouter

/**
 * Has no instance members; callers reach the paths as RoutPath.NAME through the companion object.
 */
class RoutPath {
    /**
     * These are const val, so each is inlined at its use site and can also appear as an annotation
     * argument. Most values are lower case, but "/web/WebViewCommonActivity" and
     * "/home/twolevelappListfragment" contain capitals, so code matching them must use the exact
     * spelling. Both splash screens exist, under separate groups: the activity under "/login" and
     * the fragment under "/loginpc".
     */
    companion object {
        /**
         * -------------------Activity start-------------------
         */
        /**
         * 启动界面
         */
        const val ACTIVITY_SPLASH = "/login/splashactivity"

        /**
         * 登陆界面
         */
        const val ACTIVITY_LOGIN = "/login/loginactivity"

        /**
         * 自定义地址和版本号界面
         */
        const val ACTIVITY_CUSTOM_CONFIG = "/login/customconfigactivity"

        /**
         * 首页
         */
        const val ACTIVITY_MAIN = "/app/mainactivity"

        /**
         * pdf预览界面
         */
        const val ACTIVITY_PDF_VIEWER = "/common/pdfvieweractivity"

        /**
         * 登陆PC界面
         */
        const val ACTIVITY_LOGIN_PC = "/loginpc/loginpcactivity"

        /**
         * 扫码页面
         */
        const val ACTIVITY_CAPTURE = "/scan/captureactivity"

        /**
         * 人脸识别主界面
         */
        const val ACTIVITY_CHECK_FACE = "/face/checkfaceativity"

        /**
         * 设置页面
         */
        const val ACTIVITY_SETTING = "/mine/settingactivity"

        /**
         * 通知详情列表
         */
        const val ACTIVITY_NOTICE = "/home/noticeactivity"

        /**
         * h5页面
         */
        const val AVTIVITY_WEB = "/web/webactivity"

        /**
         * 联系人详情界面
         */
        const val ACTIVITY_CONTACT_DETAIL = "/rong/contactdetailactivity"

        /**
         * 状态网络检测界面
         */
        const val ACTIVITY_CHECK_NET = "/setting/checknetactivity"

        /**
         * H5公用界面
         */
        const val ACTIVITY_WEBVIEW_COMMON = "/web/WebViewCommonActivity"


        /**
         * h5页面
         */
        const val AVTIVITY_WEB_SIMPLE = "/web/websimpleactivity"

        /**
         * 查询联系人界面
         */
        const val ACTIVITY_CONTACT_SEARCH = "/im/contactsearchactivity"

        /**
         * 最近搜索联系人界面
         */
        const val ACTIVITY_CONTACT_RECENT_SEARCH = "/im/contactrecentsearchactivity"



        /**
         * -------------------Activity end-------------------
         */

        /**
         * -------------------Fragment start-------------------
         */
        /**
         * 启动界面
         */
        const val FRAGMENT_SPLASH = "/loginpc/splashfragment"

        /**
         * 首页
         */
        const val FRAMGENT_HOME = "/home/homefragment"

        /**
         * 我的页面
         */
        const val FRAGMENT_MINE = "/user/minefragment"


        /**
         * e行家首页
         */
        const val FRAGMENT_HOME_NEW = "/new/homenewfragment"

        /**
         * 应用列表
         */
        const val FRAMGENT_APP_LIST = "/home/applistfragment"

        /**
         * 应用列表二级页面
         */
        const val FRAGMENT_TWO_LEVEL_APP_LIST = "/home/twolevelappListfragment"

        /**
         * 通知列表
         */
        const val FRAMGENT_NOTICE = "/home/noticefragment"

        /**
         * 媒资中心
         */
        const val FRAMGENT_MEDIA_CENTER = "/home/mediacenterfragment"

        /**
         * h5页面
         */
        const val FRAGMENT_WEB = "/web/webfragment"


        /**
         * e行家资讯列表
         */
        const val FRAGMENT_NEW = "/new/newfragment"

        /**
         * e行家资讯详情列表
         */
        const val FRAGMENT_NEW_DETAIL = "/new/newdetailfragment"

        /**
         * -------------------Fragment end-------------------
         */
    }
}
