/*
 * Builds the URLs the app opens in its web views. Each base-path getter joins the server path from
 * UrlConst with a fixed sub-path, and each builder appends a page path plus a query string. Most
 * builders go through getFixedParam, which reads the stored user JSON from shared preferences on
 * every call and adds client type, token, user fields, app version and language. getVisitorParam
 * builds a signed visitor query instead, and getExtraParams decrypts a parameter list and joins
 * its pairs onto a URL.
 */
package com.telmero.mcop.constant

import com.telmero.libcommon.model.LocalUserEntity
import com.telmero.libcommon.utils.LanguageUtils
import com.telmero.libutils.AppInfoUtil
import com.telmero.libutils.EncryptUtils
import com.telmero.libutils.JsonUtils
import com.telmero.libutils.SharedPreferencesUtils
import com.telmero.mcop.network.web.response.ResourceAppResp
import com.telmero.mcop.utils.App
import com.telmero.mcop.utils.SecurityUtils
import com.telmero.mcop.utils.StringUtil

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.jvm.JvmStatic

object WebViewUrlConst {

    /**
     * 基础路径
     */
    val mh5BasePath: String
        get() = UrlConst.getSeverPath() + M_H_5

    /**
     * 流程中心
     */
    val mflowBasePath: String
        get() = UrlConst.getSeverPath() + M_FLOW

    /**
     * 人力成本管理
     */
    val hrcvueBasePath: String
        get() = UrlConst.getSeverPath() + HRCVUE

    /**
     * 当前语言（zh_CN/en_US），替换url中的[lang]
     */
    val selectLanguage: String
        get() = LanguageUtils.getLang()

    //跟路径
    const val M_H_5 = "/mh5/#"//基础路径
    const val M_FLOW = "/mflow"//流程中心
    const val HRCVUE = "/hrcvue"//人力成本管理

    //web页面地址
    const val NEW_UPDATE_PASSWORD = "my/newUpdatePassword"//修改密码
    /**固定地址->绑定手机号 */
    const val BINDING_PHOE = "/my/bindingPhone"//绑定手机号
    /**固定地址->忘记密码 */
    const val FORGET_PASSWORD = "/my/forgetPassword"//忘记密码
    const val UPDATE_PASSWORD = "/my/updatePassword"//修改密码
    const val BULLETIN_LIST_ALL = "/home/bulletinListAll"//最新公告全部列表
    const val BULLETIN_LIST = "/home/bulletinList"//最新公告列表
    const val BULLETIN_LIST_VITAL = "/home/bulletinListVital"//最新公告重点列表
    const val BULLETIN_DETAIL = "/home/bulletinDetail"//最新公告详情
    const val ADD_COMMON_APP = "/home/AddCommonAppNew"//配置页面
    const val USER_CONTACT = "/my/contact"//我的->通讯录
    const val V_CARD = "/my/Vcard"//我的电子名片
    const val E_CARD = "/my/Ecard"//我的群二维码名片
    const val HELP_AND_FEEDBACK = "/my/HelpAndFeedback"//帮助与反馈
    const val PERFOMACE_ASSESSMENT = "/humanResource/PerformanceAssessment" //绩效考核
    const val WAGES_INFO_ASSESSMENT = "/humanResource/wagesInfoAssessment" //工资信息查询
    const val ASSET_DOCUMENT = "/equipment" //我的资产单据
    const val CHECK_TODO = "/equipment/check" //待我盘点的资产
    const val MESSAGE = "/home/message"//消息
    const val DEPARTMENT_ATTENDANCE_CONFIRM = "/checkConfirm/department"//部门打卡确认
    const val PERSONAL_ATTENDANCE_CONFIRM = "/checkConfirm/person"//个人打卡确认
    const val DEPARTMENT_ATTENDANCE_LIST = "/checkConfirm/userList"
    const val ATTENDANCE_CHECK = "/humanResource/AttendanceCheck"//考勤信息查询
    const val ANNUAL_AND_COMPENSATORY = "/humanResource/AnnualAndCompensatory"//可休年假和可补调休查询
    const val ELECTRONIC_SIGN_APPROVE = "/checkConfirm/approve"//电子签名
    const val MEETING_NOTICE = "/meeting/MeetingNotice"//会议通知
    const val TASK_LIST = "/task/TaskList"//任务看板
    const val TO_DO_LIST = "/approval/todoList"//待办列表
    const val PROCESS_TYPE_TREE = "/approval/processTypeTree"//流程图
    const val HREMP = "/hremp"//人力外服
    const val MPGLSS = "mpglss"//个人信息页面
    const val TO_SOCIAL_SECURITY_PAGE = "/#/welfbasechange/PersonalInfoPage"//社保公积金页面
    const val TO_DETAILS_PAGE = "/empFileInfoChange/mobile/toDetailsPage"
    const val CRM = "/crm" //CRM
    const val VISITOR = "visitor"//访客


    /**
     * The result is base path, then page path, then the fixed query. For example, BULLETIN_LIST
     * gives the server path plus "/mh5/#/home/bulletinList?clientType=android&token=…".
     */
    fun getWebUrl(redirectUrl: String): String {
        return mh5BasePath + redirectUrl + getFixedParam(redirectUrl)
    }

    /**
     * param is appended as it is after the fixed query, so unless it starts with "&" it runs into
     * the last value, lang or clientType.
     */
    fun getWebUrl(redirectUrl: String, param: String): String {
        return mh5BasePath + redirectUrl.toString() + getFixedParam(redirectUrl) + param.toString()
    }


    /**
     * 添加url参数
     */
    @JvmStatic
    fun addParam(redirectUrl: String?): String {
        // No base path is added here. A null redirectUrl becomes the text "null" in the
        // concatenation, and getFixedParam then starts its query with "?".
        return redirectUrl + getFixedParam(redirectUrl)
    }

    /**
     * 拼接url参数
     */
    fun addParam(redirectUrl: String, param: String): String {
        if (StringUtil.isEmpty(param)) {
            // 额外参数为空，直接将固定参数拼接
            return redirectUrl.plus(getFixedParam(redirectUrl))
        }
        // An empty param adds nothing to the string, so both branches yield the same text in that
        // case.
        return redirectUrl.plus(getFixedParam(redirectUrl)).plus(param)
    }

    /**
     * 访客参数
     */
    fun addVisitorParam(redirectUrl: String): String {
        // getFixedParam is not used here, so these URLs carry no token. The visitor query starts
        // with "?", or is empty when no user JSON is stored.
        return redirectUrl + getVisitorParam()
    }

    /**
     * flow基础路径
     *
     * @param redirectUrl 流程相关的web页面路径
     */
    fun getOverflowWebUrl(redirectUrl: String): String {
        // The "?" or "&" choice in the fixed query depends on redirectUrl alone, not on the base
        // path.
        return mflowBasePath.plus(redirectUrl.plus(getFixedParam(redirectUrl)))
    }

    /**
     * 人力成本管理基础路径
     *
     * @param redirectUrl 社保公积金相关的web页面路径
     */
    fun getSocialSecurityWebUrl(redirectUrl: String): String {
        return hrcvueBasePath.plus(redirectUrl.plus(getFixedParam(redirectUrl)))
    }

    val hrempBasePath: String
        get() = UrlConst.getSeverPath() + HREMP

    /**
     * 人力外服基础路径
     *
     * @param redirectUrl 人力外服相关的web页面路径
     */
    fun getHrempWebUrl(redirectUrl: String): String {
        return hrempBasePath.plus(redirectUrl.plus(getFixedParam(redirectUrl)))
    }

    /**
     * 在线预览文件的地址，未登录时返回null
     */
    fun getOpenFileUrl(relativeUrl: String?): String? {
        // User data is read again on every call, so the result follows the current login.
        val userJson = SharedPreferencesUtils.getParam(App.getInstance(), "local_user", LocalUserEntity().toString()).toString()
        var h5Url: String? = null
        if (!StringUtil.isEmpty(userJson)) {
            val fileUrl = UrlConst.getSeverPath() + relativeUrl
            val user = JsonUtils.fromJson(userJson, LocalUserEntity::class.java)
            // The user code and name are joined by a comma after the viewer prefix. The file URL
            // is appended last as furl, unencoded.
            h5Url = OFFICE_WEB + user.userCode + "," + user.userName
            // indexOf equal to 0 means the full file URL begins with "https:", which adds ssl=1.
            if (fileUrl.indexOf("https:") == 0) {
                h5Url += "&ssl=1"
            }
            h5Url += "&furl=" + fileUrl
        }
        return h5Url
    }


    private const val OFFICE_WEB = "https://docs.example/officeweb/?tp=1;"

    /**
     * 获取固定url参数
     *
     * @param h5Url h5页面url
     */
    fun getFixedParam(h5Url: String?): String {
        // The query starts with "?" unless h5Url already has one. For example, "/a?x=1" gets
        // "&clientType=android".
        var params = "?clientType=android"
        if (h5Url != null && h5Url.contains("?")) {
            params = "&clientType=android"
        }

        // When no user is stored, the default passed to getParam is the JSON text of an empty
        // LocalUserEntity.
        val userJson = SharedPreferencesUtils.getParam(App.getInstance(), "local_user", LocalUserEntity().toString()).toString()

        if (!StringUtil.isEmpty(userJson)) {
            val user = JsonUtils.fromJson(userJson, LocalUserEntity::class.java)
            // These values are concatenated without URL encoding, so characters such as "&" in a
            // name would split the field.
            params += "&token=" + user.token +
                    "&userId=" + user.id +
                    "&userCode=" + user.userCode +
                    "&loginName=" + user.loginName +
                    "&userName=" + user.userName +
                    "&version=" + AppInfoUtil.getVersionName(App.mContext) +
                    "&lang=" + LanguageUtils.getLang()
        }
        return params
    }

    /**
     * 获取访客信息
     * sign为md5(appid+timestamp+account+appsecret)
     */
    fun getVisitorParam(): String {
        var params = ""
        val userJson = SharedPreferencesUtils.getParam(App.getInstance(), "local_user", LocalUserEntity().toString()).toString()
        if (!StringUtil.isEmpty(userJson)) {
            val user = JsonUtils.fromJson(userJson, LocalUserEntity::class.java)
            // The same timestamp string is both sent and signed, so the two always match.
            val time = WebViewUrlConst.getFormatTime(Date(), "yyyyMMddHHmms")
            val account = user.userCode
            var name = ""
            try {
                // If encoding fails, name stays empty but the query is still built.
                name = URLEncoder.encode(user.userName, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
            // The signed text is app id, time, account and secret in that order. The secret itself
            // is never placed in the query.
            val sign = SecurityUtils.getMD5(VISITOR_APP_ID + time + account + VISITOR_APP_SECRET)
            params = ("?appid=" + VISITOR_APP_ID +
                    "&timestamp=" + time +
                    "&account=" + account +
                    "&name=" + name +
                    "&sign=" + sign)
        }
        return params
    }

    /**
     * 访客登录时的AppId
     */
    const val VISITOR_APP_ID = "YOUR_APP_ID"

    /**
     * 访客登录时的密钥
     */
    const val VISITOR_APP_SECRET = "YOUR_APP_SECRET"

    /**
     * 获取帮助与反馈的url
     */
    fun getHelpAndFeedbackUrl(): String {
        // This gives the same text as getWebUrl(HELP_AND_FEEDBACK).
        return (UrlConst.getSeverPath() + M_H_5) + addParam(HELP_AND_FEEDBACK)
    }

    /**
     * 按目标格式转换指定时间。
     *
     * @param time        要转换的时间.
     * @param formatStr   目标时间的格式字符串，如yyyy-MM-dd HH:mm:ss.sss。
     * @return 按指定的格式转换过后的表示时间的字符串。
     */
    fun getFormatTime(time: Date?, formatStr: String?): String {
        val dateFormat: SimpleDateFormat
        // A null or empty formatStr falls back to the pattern used by getVisitorParam.
        // Locale.CHINA fixes the digits and symbols regardless of the device locale.
        if (null != formatStr && "" != formatStr) dateFormat = SimpleDateFormat(formatStr, Locale.CHINA)
        else
            dateFormat = SimpleDateFormat("yyyyMMddHHmms", Locale.CHINA)
        return dateFormat.format(time)
    }


    /**
     * 处理额外参数
     */
    fun getExtraParams(url: String, extraParams: String?): String {

        // 声明并初始化一个url字符串StringBuffer
        val urlSb = StringBuffer(url)
        // 得到额外参数列表
        var params: List<ResourceAppResp.ParameterBean?>? = null

        // 如果有额外参数
        if (!StringUtil.isEmpty(extraParams)) {

            // 对额外参数字符串进行解析得到额外参数数组
            val json = EncryptUtils.decrypt(extraParams)

            if (!StringUtil.isEmpty(json)) {
                // The decrypted JSON is parsed into ParameterBean items. A null item in the list
                // would throw at the !! below.
                params = JsonUtils.GsonToList(json, ResourceAppResp.ParameterBean::class.java)
            }

            //如果存在则拼接
            if (params != null && params.size > 0) {
                // 声明并初始化一个参数字符串StringBuffer
                val paramSb = StringBuffer()
                // Pairs are joined with "&", with none before the first one. For example,
                // [{a,1},{b,2}] gives "a=1&b=2". Keys and values are not encoded.
                0.until(params.size).forEach { i ->
                    //拼接key以及值
                    val key = params!![i]!!.key
                    val value = params[i]!!.value
                    if (i != 0) {
                        paramSb.append("&")
                    }
                    paramSb.append(key)
                    paramSb.append("=")
                    paramSb.append(value)
                }
                // A URL without "?" gets one, so "/p" becomes "/p?a=1&b=2" after the pairs are
                // appended.
                if (!url.contains("?")) {
                    urlSb.append("?")
                } else if (url.contains("&")) {
                    // When the URL holds both "?" and "&", an "&" is appended to the end of the
                    // pair string.
                    paramSb.append("&", 0, 1)
                }
                if (paramSb.isNotEmpty()) {
                    // "&" is added only when the URL does not already end with "&" or "?", so there
                    // is never a doubled separator at the join.
                    if (urlSb.toString().endsWith("&") || urlSb.toString().endsWith("?")) {
                        urlSb.append(paramSb)
                    } else {
                        // For example, "/p?x=1" plus pairs gives "/p?x=1&a=1".
                        urlSb.append("&").append(paramSb)
                    }

                }
            }
        }


        // The URL comes back unchanged when extraParams is empty, when decryption yields nothing,
        // or when the list is empty.
        return urlSb.toString()

    }
}
