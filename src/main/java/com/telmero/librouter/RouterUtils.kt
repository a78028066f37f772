/*
 * Opens screens and creates fragments by route path through ARouter, so callers never refer to the
 * target classes. Each nested object covers one area: it declares the extra-key strings and
 * repeats one chain, ARouter.getInstance().build(path), then with… calls that copy arguments into
 * the postcard's bundle, then navigation(). For activity paths, navigation() starts the screen,
 * and the overloads that take an Activity and a request code start it for a result that comes back
 * to that activity's onActivityResult. For fragment paths, navigation() returns a new instance
 * whose arguments are that bundle, and the caller attaches it. A screen reading these extras has
 * to use exactly the key strings declared here.
 */
package com.telmero.librouter

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.util.Log
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Holds no state and is never instantiated by these routes; every router is a nested object
 * reached through the class name, for example RouterUtils.WebRouter.startWebActivity(...).
 */
class RouterUtils {

    object MainRouter {
        /**
         * The receiver must read the key exactly as written, with the capital W in "PassWord";
         * reading "isSimplePassword" would find no entry and get the Bundle default false.
         */
        const val IS_SIMPLE_PASSWORD = "isSimplePassWord"
        /**
         * Starts the main screen on top of the current back stack with default flags, carrying the
         * flag as a boolean extra.
         */
        fun startMainActivity(isSimplePassword: Boolean) {
            ARouter.getInstance()
                .build("/app/mainactivity")
                .withBoolean(IS_SIMPLE_PASSWORD, isSimplePassword)
                .navigation()
        }

        /**
         * NEW_TASK combined with CLEAR_TASK finishes every activity in the target task before the
         * main screen starts, so it becomes the task root and Back leaves the app instead of
         * returning to earlier screens.
         */
        fun startMainActivityWithRestartFlag(position: Int) {
            ARouter.getInstance()
                .build("/app/mainactivity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation()
        }
    }

    object LoginRouter {
        const val UUID = "uuid"
        const val IS_SCAN = "isScan"

        /**
         * Uses the same clearing flags as the restart route, so login becomes the only activity in
         * its task; startLoginActivity2 pushes the same path onto the existing stack instead.
         */
        fun startLoginActivity() {
            ARouter.getInstance()
                .build("/login/loginactivity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation()
        }

        fun startLoginActivity2() {
            ARouter.getInstance()
                .build("/login/loginactivity")
                .navigation()
        }

        /**
         * uuid may be null; withString stores the null as the value, so the receiver's
         * getString(UUID) returns null rather than a missing-key default.
         */
        fun startLoginPcActivity(uuid: String?, isScan: Boolean) {
            ARouter.getInstance()
                .build("/loginpc/loginpcactivity")
                .withString(UUID, uuid)
                .withBoolean(IS_SCAN, isScan)
                .navigation()
        }

        /**
         * The nullable cast passes a null navigation() result through as null instead of throwing,
         * unlike the `as Fragment` casts in most other fragment getters here.
         */
        fun getSplashFragment(): Fragment? {
            return ARouter.getInstance()
                .build("/loginpc/splashfragment")
                .navigation() as Fragment?
        }
    }

    object SplashRouter {
        const val MIME_TYPE = "mimeType"
        const val FILE_URI = "fileUri"

        /**
         * ARouter sets no intent data, so fileUri goes to the splash screen as an extra.
         */
        fun startSplashActivity(fileUri: Uri, mineType: String?) {
            // Uri implements Parcelable, which is why it can go through withParcelable; the screen
            // starts with default flags.
            ARouter.getInstance()
                .build("/login/splashactivity")
                .withString(MIME_TYPE, mineType)
                .withParcelable(FILE_URI, fileUri)
                .navigation()
        }
    }

    object HomeRouter {
        const val LOTTERY_URL = "lotteryUrl"

        /**
         * Same null-tolerant cast as getSplashFragment: callers must handle a null return.
         */
        fun getHomeFragment(): Fragment? {
            return ARouter.getInstance()
                .build("/home/homefragment")
                .navigation() as Fragment?
        }
    }

    object AppListRouter {
        /**
         * Non-null cast: if navigation() yields null or something that is not a Fragment, the
         * exception is thrown here, at the call site.
         */
        fun getAppListFragment(): Fragment {
            return ARouter.getInstance()
                .build("/home/applistfragment")
                .navigation() as Fragment
        }
    }

    /**
     * Four getters build the same "/home/noticefragment" path and differ only in which extras they
     * set; any key a getter skips is simply absent from the fragment's arguments.
     */
    object NoticeRouter {

        const val URL = "url"
        const val DATA = "data"
        const val IS_NEED_LOAD_MORE = "isNeedLoadMore"
        const val IS_NEED_SEARCH = "isNeedSearch"
        const val IS_FIRST_NOTICE_PAGE = "isFirstNoticePage"
        const val APP_LIST_POSITION = "appListPosition"
        /**
         * Passed as the request code in toNoticeActivityForResult, so the result reaches the given
         * activity's onActivityResult carrying 210.
         */
        const val REQUEST_CODE = 210;
        const val PAGE_POSITION = "pagePosition"

        /**
         * Sets only URL and IS_NEED_LOAD_MORE; IS_NEED_SEARCH, APP_LIST_POSITION, DATA and
         * IS_FIRST_NOTICE_PAGE are left out of the arguments.
         */
        fun getNoticeFragment(url: String?, isNeedLoadMore: Boolean): Fragment {
            return ARouter.getInstance()
                .build("/home/noticefragment")
                .withString(URL, url)
                .withBoolean(IS_NEED_LOAD_MORE, isNeedLoadMore)
                .navigation() as Fragment
        }

        /**
         * Because appListPosition has a default but the required data follows it, a caller who
         * wants the default must name data, e.g. getNoticeFragment(u, true, true, data = d) writes
         * 0 under APP_LIST_POSITION.
         */
        fun getNoticeFragment(
            //搜索公告
            url: String?,
            isNeedLoadMore: Boolean,
            isNeedSearch: Boolean,
            appListPosition: Int = 0,
            data: String
        ): Fragment {
            return ARouter.getInstance()
                .build("/home/noticefragment")
                .withString(URL, url)
                .withBoolean(IS_NEED_LOAD_MORE, isNeedLoadMore)
                .withBoolean(IS_NEED_SEARCH, isNeedSearch)
                .withInt(APP_LIST_POSITION, appListPosition)
                .withString(DATA, data)
                .navigation() as Fragment
        }

        /**
         * Given a numbered name because a second (String?, Boolean) overload of getNoticeFragment
         * would clash with the first; it sends IS_FIRST_NOTICE_PAGE where that one sends
         * IS_NEED_LOAD_MORE.
         */
        fun getNoticeFragment2(url: String?, isFirstNoticePage: Boolean): Fragment {
            return ARouter.getInstance()
                .build("/home/noticefragment")
                .withString(URL, url)
                .withBoolean(IS_FIRST_NOTICE_PAGE, isFirstNoticePage)
                .navigation() as Fragment
        }

        /**
         * Same extras as getNoticeFragment2 plus DATA; the order of the with calls does not matter
         * because each writes its own bundle key.
         */
        fun getNoticeFragment3(url: String?, isFirstNoticePage: Boolean, data: String): Fragment {
            return ARouter.getInstance()
                .build("/home/noticefragment")
                .withString(URL, url)
                .withString(DATA, data)
                .withBoolean(IS_FIRST_NOTICE_PAGE, isFirstNoticePage)
                .navigation() as Fragment
        }

        fun toNoticeActivityForResult(
            activity: Activity,
            data: String?,
            pagePosition: Int,
            appListPosition: Int
        ) {
            // navigation(activity, REQUEST_CODE) launches for a result on that activity, so the
            // reply goes to the activity, not to a fragment hosted in it.
            ARouter.getInstance()
                .build("/home/noticeactivity")
                .withString(DATA, data)
                .withInt(NoticeRouter.PAGE_POSITION, pagePosition)
                .withInt(APP_LIST_POSITION, appListPosition)
                .navigation(activity, REQUEST_CODE);
        }

    }

    /**
     * These strings equal NoticeRouter's ("url", "data", …), so both fragments use the same
     * argument names, but the constants are separate and changing one leaves the other as it is.
     */
    object MediaCenterRouter {

        const val URL = "url"
        const val DATA = "data"
        const val IS_NEED_LOAD_MORE = "isNeedLoadMore"
        const val APP_LIST_POSITION = "appListPosition"

        /**
         * A two-argument call (url, data) resolves to this overload, because the other one
         * requires isNeedLoadMore; it writes 0 for APP_LIST_POSITION and omits IS_NEED_LOAD_MORE.
         */
        fun getMediaCenterFragment(url: String?, data: String): Fragment {
            return ARouter.getInstance()
                .build("/home/mediacenterfragment")
                .withString(URL, url)
                .withInt(APP_LIST_POSITION, 0)
                .withString(DATA, data)
                .navigation() as Fragment
        }

        /**
         * As with the notice search getter, data must be passed by name to keep the default, e.g.
         * getMediaCenterFragment(u, false, data = d) writes false and 0.
         */
        fun getMediaCenterFragment(
            url: String?,
            isNeedLoadMore: Boolean,
            appListPosition: Int = 0,
            data: String
        ): Fragment {
            return ARouter.getInstance()
                .build("/home/mediacenterfragment")
                .withString(URL, url)
                .withBoolean(IS_NEED_LOAD_MORE, isNeedLoadMore)
                .withInt(APP_LIST_POSITION, appListPosition)
                .withString(DATA, data)
                .navigation() as Fragment
        }
    }

    object TwoLevelAppListRouter {

        const val Data = "data"

        /**
         * The path contains a capital L, and ARouter looks routes up by the exact string, so the
         * registered route has to be spelled the same way.
         */
        fun getTwoLevelAppListFragment(data: String?): Fragment {
            return ARouter.getInstance()
                .build("/home/twolevelappListfragment")
                .withString(Data, data)
                .navigation() as Fragment
        }
    }

    object NewRouter {

        val TAB_ID = "tabId"
        val MODULE_ID = "moduleId"
        val PAGE_TYPE = "pageType"
        val REQUEST_DATA = "requestData"


        fun getHomeNewFragment(tabId: String?): Fragment {
            return ARouter.getInstance()
                .build("/new/homenewfragment")
                .withString(TAB_ID, tabId)
                .navigation() as Fragment
        }

        fun getNewFragment(tabId: String?, moduleId: String?, pageType: String?): Fragment {
            return ARouter.getInstance()
                .build("/new/newfragment")
                .withString(TAB_ID, tabId)
                .withString(MODULE_ID, moduleId)
                .withString(PAGE_TYPE, pageType)
                .navigation() as Fragment
        }

        /**
         * Any Parcelable can be passed; it is stored under REQUEST_DATA along with PAGE_TYPE, and
         * a null value is stored as null.
         */
        fun getNewDetailFragment(requestData: Parcelable?, pageType: String?): Fragment {
            return ARouter.getInstance()
                .build("/new/newdetailfragment")
                .withParcelable(REQUEST_DATA, requestData)
                .withString(PAGE_TYPE, pageType)
                .navigation() as Fragment
        }
    }

    object MineRouter {

        /**
         * Declared var, so any code can reassign these keys; every later call writes its extra
         * under whatever value they hold at that moment.
         */
        var REDIRECT_URL = "redirectUrl"
        var NEED_SHOW_FINGER_GUIDE = "needShowFingerGuide"

        fun startSettingActivity() {
            ARouter.getInstance()
                .build("/mine/settingactivity")
                .navigation()
        }

        /**
         * Always sends true; startSettingActivity leaves the key out, so a reader gets its
         * getBoolean default there.
         */
        fun startSettingActivityWithFingerGuide() {
            ARouter.getInstance()
                .build("/mine/settingactivity")
                .withBoolean(NEED_SHOW_FINGER_GUIDE, true)
                .navigation()
        }

        /**
         * The path is in the "/user" group, and REDIRECT_URL has the same value "redirectUrl" as
         * WebRouter's key.
         */
        fun getMineFragment(mineUrl: String?): Fragment {
            return ARouter.getInstance()
                .build("/user/minefragment")
                .withString(REDIRECT_URL, mineUrl)
                .navigation() as Fragment
        }
    }

    object WebRouter {

        var REDIRECT_URL = "redirectUrl"
        var TITLE = "title"
        /**
         * Carries one of the TYPE_* ints below; the values are 1, 2 and 8 to 12, so pass the
         * constant itself, not a position or index.
         */
        var TYPE = "type"
        var SHARE_TITLE = "shareTitle"       //分享出来显示的内容
        var SHARE_CONTENT = "shareContent"   //分享出来显示的内容
        var SHARE_IMAGE = "shareImg"         //分享出来显示的图片地址
        var APP_ID = "appId"

        //隐藏标题栏
        const val TYPE_NO_TITLE_BAR = 1

        //不带分享按钮的title bar
        const val TYPE_TITLE_BAR_BACK = 2

        //公告全屏
        const val TYPE_FULL_SCREEN_WITH_NO_BAR = 9

        //公告全屏，带标题栏
        const val TYPE_FULL_SCREEN_WITH_TITLE_BAR = 10

        //带返回和分享按钮的title bar
        const val TYPE_TITLE_BAR_BACK_WITH_SHARE_ICON = 12

        //带返回按钮
        const val TYPE_TITLE_BAR = 8

        //带返回和缓存清理
        const val TYPE_TITLE_BAR_BACK_WITH_CHECK_WEB_TIPS = 11

        /**
         * Only getWebFragment writes this key; the activity routes never set it.
         */
        const val NEED_SETTING_ICON = "needSettingIcon"


        /**
         * Logs the URL at debug level under the tag "webRouter" before routing; string
         * concatenation prints a null URL as "null".
         */
        fun startWebActivity(url: String?, title: String?, barType: Int) {
            Log.d("webRouter", "跳转地址：" + url)
            ARouter.getInstance()
                .build("/web/WebViewCommonActivity")
                .withString(REDIRECT_URL, url)
                .withString(TITLE, title)
                .withInt(TYPE, barType)
                .navigation()
        }

        /**
         * appId is a non-null String here, while url and title may be null.
         */
        fun startWebActivity(url: String?, title: String?, appId: String, barType: Int) {
            Log.d("webRouter", "跳转地址：" + url)
            ARouter.getInstance()
                .build("/web/WebViewCommonActivity")
                .withString(REDIRECT_URL, url)
                .withString(TITLE, title)
                .withInt(TYPE, barType)
                .withString(APP_ID, appId)
                .navigation()
        }

        /**
         * The three share extras are stored as given, so a null argument becomes a null value
         * under its key.
         */
        fun startWebActivityWithShare(
            url: String?,
            title: String?,
            barType: Int,
            shareTitle: String?,//分享出来显示的内容
            shareContent: String?,//分享出来显示的内容
            shareImg: String?//分享出来显示的图片地址
        ) {
            Log.d("webRouter", "跳转地址：" + url)
            ARouter.getInstance()
                .build("/web/WebViewCommonActivity")
                .withString(REDIRECT_URL, url)
                .withString(TITLE, title)
                .withInt(TYPE, barType)
                .withString(SHARE_TITLE, shareTitle)
                .withString(SHARE_CONTENT, shareContent)
                .withString(SHARE_IMAGE, shareImg)
                .navigation()
        }

        /**
         * The request code comes from the caller, unlike NoticeRouter, which always uses its own
         * fixed code.
         */
        fun startWebActivityForResult(
            activity: Activity,
            url: String?,
            title: String?,
            barType: Int,
            requestCode: Int
        ) {
            Log.d("webRouter", "跳转地址：" + url)
            ARouter.getInstance()
                .build("/web/WebViewCommonActivity")
                .withString(REDIRECT_URL, url)
                .withString(TITLE, title)
                .withInt(TYPE, barType)
                .navigation(activity, requestCode)

        }

        /**
         * Builds the fragment form of the web page; it is the only route here that sets
         * NEED_SETTING_ICON.
         */
        fun getWebFragment(url: String?, title: String?, barType: Int, needSettingIcon: Boolean): Fragment {
            Log.d("webRouter", "跳转地址：" + url)
            return ARouter.getInstance()
                .build("/web/webfragment")
                .withString(REDIRECT_URL, url)
                .withString(TITLE, title)
                .withInt(TYPE, barType)
                .withBoolean(NEED_SETTING_ICON, needSettingIcon)
                .navigation() as Fragment

        }
    }

    //网络检测
    object CheckNetRouter {

        fun startCheckNetActivity() {
            ARouter.getInstance()
                .build("/setting/checknetactivity")
                .navigation()
        }
    }

    object ContactDetailRouter {

        /**
         * The user id is written under the key "param", so the receiving screen must read "param",
         * not "userId".
         */
        const val USER_ID = "param"
        const val USER_CODE = "userCode"


        fun startContactDetailActivity(userId: String?) {
            ARouter.getInstance()
                .build("/rong/contactdetailactivity")
                .withString(USER_ID, userId)
                .navigation()
        }

        /**
         * Same as the one-argument overload, plus USER_CODE; either value may be null.
         */
        fun startContactDetailActivity(userId: String?, userCode: String?) {
            ARouter.getInstance()
                .build("/rong/contactdetailactivity")
                .withString(USER_ID, userId)
                .withString(USER_CODE, userCode)
                .navigation()
        }
    }

    object ContactRecentSearchRouter {

        const val REQUEST_CODE = 500
        /**
         * isSelectNews is stored under "isSendNews"; ContactSearchRouter declares the same string
         * separately.
         */
        const val IS_SEND_NEW = "isSendNews"


        fun startContactRecentSearchActivity(isSelectNews: Boolean) {
            ARouter.getInstance()
                .build("/im/contactrecentsearchactivity")
                .withBoolean(IS_SEND_NEW, isSelectNews)
                .navigation()
        }

        /**
         * Starts for a result on the given activity with REQUEST_CODE 500; the other overload
         * starts the same path with no result expected.
         */
        fun startContactRecentSearchActivityForResult(context: Activity, isSelectNews: Boolean) {
            ARouter.getInstance().build("/im/contactrecentsearchactivity")
                .withBoolean(IS_SEND_NEW, isSelectNews)
                .navigation(context, REQUEST_CODE)

        }
    }

    object ContactSearchRouter {

        const val REQUEST_CODE = 501
        const val KEY_WORD = "keyWord"
        const val IS_SEND_NEW = "isSendNews"


        fun startContactSearchActivity(isSelectNews: Boolean, keyWord: String?) {
            ARouter.getInstance()
                .build("/im/contactsearchactivity")
                .withBoolean(IS_SEND_NEW, isSelectNews)
                .withString(KEY_WORD, keyWord)
                .navigation()
        }

        /**
         * Same extras as startContactSearchActivity, but the result returns to the given activity
         * with request code 501.
         */
        fun startContactSearchActivityForResult(
            context: Activity,
            isSelectNews: Boolean,
            keyWord: String?
        ) {
            ARouter.getInstance().build("/im/contactsearchactivity")
                .withBoolean(IS_SEND_NEW, isSelectNews)
                .withString(KEY_WORD, keyWord)
                .navigation(context, REQUEST_CODE)
        }
    }


    object CaptureRouter {

        val EXTRA_CODE_RESULT = "codeResult"

        /**
         * Sends no extras; the caller picks the request code that its own onActivityResult will
         * check.
         */
        fun startCaptureActivity(activity: Activity, requestCode: Int) {
            ARouter.getInstance().build("/scan/captureactivity")
                .navigation(activity, requestCode)
        }
    }


    object CustomConfigRouter {

        fun startCustomConfigActivity() {
            ARouter.getInstance().build("/login/customconfigactivity")
                .navigation()
        }
    }

    object CheckFaceRouter {

        const val CHECK_FACE_REQUEST_CODE = 500
        const val IMAGE_EXTRA = "faceImageFilePath"

        /**
         * Always uses CHECK_FACE_REQUEST_CODE, so the caller's onActivityResult matches on 500 for
         * this screen.
         */
        fun startCheckFaceActivity(activity: Activity) {
            ARouter.getInstance().build("/face/checkfaceativity")
                .navigation(activity, CHECK_FACE_REQUEST_CODE)
        }
    }

    object PdfViewerRouter {

        const val FILE_NAME = "fileName"
        const val FILE_URL = "fileUrl"

        /**
         * Both values may be null and are passed on as string extras; the viewer starts with
         * default flags.
         */
        fun startPdfViewerActivity(fileUrl: String?, fileName: String?) {
            ARouter.getInstance().build("/common/pdfvieweractivity")
                .withString(FILE_URL, fileUrl)
                .withString(FILE_NAME, fileName)
                .navigation()
        }
    }
}
