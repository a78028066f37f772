/*
 * Runs the login chain for the IM SDK and the background lookups that feed it names, portraits and
 * contact lists. connectRongyun reads the saved local user and calls getRongToken, which gets IM
 * credentials from the app server. loginInRongyun then loads the IM server configuration for the
 * file-size limit and the RSA key, doLoginInRongyun logs in with the encrypted password and the
 * device id, and connect opens the SDK session with the returned token. On a successful connect
 * the providers in refreshUserInfo are registered, the friend and colleague lists are reloaded,
 * and a sticky event is posted; a rejected token restarts the chain at getRongToken. The object
 * keeps fileMaxSize, isRongUser and a single connect listener as shared state, and it also opens
 * conversation screens and installs the SDK's TLS context.
 */
package com.telmero.mcop.utils.rongyun

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.telmero.libcommon.model.LocalUserEntity
import com.telmero.libcommon.utils.DataBaseManager
import com.telmero.libcommon.utils.PathHelper
import com.telmero.libcommon.utils.UserUtils
import com.telmero.libcommon.view.dialog.PermissionDialogUtils2
import com.telmero.libutils.ContextUtils
import com.telmero.libutils.ConvertUtils
import com.telmero.libutils.JsonUtils
import com.telmero.libutils.SharedPreferencesUtils
import com.telmero.mcop.MainActivity
import com.telmero.mcop.R
import com.telmero.mcop.activity.rong.ConversationActivity
import com.telmero.mcop.activity.rong.entity.CheckFriendListEntity
import com.telmero.mcop.activity.rong.entity.FriendListEntity2
import com.telmero.mcop.activity.rong.entity.GroupMemberEntity
import com.telmero.mcop.constant.ImConstant
import com.telmero.mcop.entity.event.ContactCheckEvent
import com.telmero.mcop.entity.event.RongConnectSuccessEvent
import com.telmero.mcop.fragment.contact.ContactFragment
import com.telmero.mcop.network.core.SystemService
import com.telmero.mcop.network.core.callback.ResultCallback
import com.telmero.mcop.network.restful.RestFulResponseCallBack
import com.telmero.mcop.network.web.entity.ErrorMsg
import com.telmero.mcop.network.web.response.RongLoginConfigResp
import com.telmero.mcop.utils.FileUtil
import com.telmero.mcop.utils.LogUtil
import com.telmero.mcop.utils.RSAEncrypt
import com.telmero.mcop.utils.RongyunNetworkUtil
import com.telmero.mcop.utils.StringUtil
import com.telmero.mcop.utils.ToastUtil
import com.tbruyelle.rxpermissions3.RxPermissions
import io.rong.common.utils.SSLUtils
import io.rong.imkit.RongIM
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imkit.userinfo.model.GroupUserInfo
import io.rong.imkit.utils.NineImageUtil
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Group
import io.rong.imlib.model.UserInfo
import kotlin.jvm.JvmStatic
import okhttp3.Call
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.X509Certificate
import java.util.Locale
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object RongyunSdkUtil {
    internal val TAG = "RongyunSdkUtil"
    // 文件大小上限，单位 MB
    private var fileMaxSize = 300
    /**
     * Set to true on every successful token request and to false only when the token request fails
     * with error code 3. It starts as true, so it reads true until a token request has actually
     * failed.
     */
    var isRongUser = true //是否是融云用户  判断是否在云端有账号
    /**
     * A single listener slot shared by the whole object and replaced by setOnRongConnectLister. It
     * is told about token success, token error code 3 and SDK connect success; while it is null,
     * no one is notified.
     */
    private var mRongConnectListener: RongConnectListener? = null

    /**
     * Entry point of the login chain. Only a non-empty stored local_user value is parsed and
     * passed on; an empty string stops here and no token request is sent.
     */
    fun connectRongyun(context: Context) {
        val isLogin = SharedPreferencesUtils.getParam(context, "local_user", LocalUserEntity().toString())
                .toString()
        if (!StringUtil.isEmpty(isLogin)) {
            val localUserEntity = JsonUtils.fromJson(isLogin, LocalUserEntity::class.java)
            getRongToken(context, localUserEntity)
        }
    }

    /**
     * 获取连接融云TOKEN
     */
    internal fun getRongToken(context: Context, localUserEntity: LocalUserEntity) {
        // The response chooses one of two paths. Success continues to loginInRongyun with the
        // returned credentials, while error code 3 marks the user as having no IM account.
        SystemService.getInstance().getRongToken(object : ResultCallback<RongLoginConfigResp>() {
            override fun onPre(call: Call) {
            }

            override fun onSuccess(rongYunResp: RongLoginConfigResp?) {
                // Resetting the flag on each success clears an earlier code-3 failure.
                isRongUser = true
                if (mRongConnectListener != null)
                    // The listener is told before the response is null-checked, so
                    // onGetTokenSuccess fires even when the body is null and no login follows.
                    mRongConnectListener!!.onGetTokenSuccess()
                if (rongYunResp != null) {
                    val sp = UserUtils.getLocalUser()
                    // The key is the noRongUser_ prefix plus the local user's userCode. The same
                    // key is written with true in onError, so the stored value always reflects the
                    // latest token outcome.
                    SharedPreferencesUtils.setParam("noRongUser_" + sp?.userCode, false)
                    // The credentials are passed on unchanged; the password is RSA-encrypted
                    // later, in doLoginInRongyun, once the public key is known.
                    loginInRongyun(context, localUserEntity, rongYunResp.loginName, rongYunResp.password)
                }
            }

            override fun onError(error: ErrorMsg) {
                // Only code 3 means no IM account: the listener is told, the flag is stored as
                // true, and isRongUser is cleared. Every other error code only shows its message
                // as a toast.
                if (error.code == 3) {
                    LogUtil.d(TAG, error.message)
                    if (mRongConnectListener != null)
                        mRongConnectListener!!.onGetTokenError()

                    val sp = UserUtils.getLocalUser()
                    SharedPreferencesUtils.setParam("noRongUser_" + sp?.userCode, true)
                    isRongUser = false
                } else {
                    ToastUtil.shortShow(error.message)
                }
            }
        })
    }

    /**
     * 登录融云
     */
    fun loginInRongyun(context: Context, localUserEntity: LocalUserEntity, loginName: String?, password: String?) {
        // The configuration is fetched before logging in because the login request needs the RSA
        // public key that the configuration carries.
        RongyunNetworkUtil.getRongConfigurationInfo(object : RestFulResponseCallBack() {
            @Throws(JSONException::class)
            override fun success(json: String) {
                if (!StringUtil.isEmpty(json)) {
                    val jsonResult = JSONObject(json)
                    // The response needs a code equal to ImConstant.CodeState.RIGHT and a result
                    // object. If any level is missing, control falls through to the failure toast
                    // below.
                    if (jsonResult.has("code") && jsonResult.getInt("code") == ImConstant.CodeState.RIGHT && jsonResult.has("result")) {
                        val result = jsonResult.getJSONObject("result")
                        if (result.has("features")) {
                            val features = result.getJSONObject("features")
                            if (features.has("security")) {
                                val security = features.getJSONObject("security")
                                // Only security is checked for presence. media is read with
                                // getJSONObject, which throws JSONException when the key is
                                // absent, so the null check below never sees a missing object.
                                val media = features.getJSONObject("media")
                                if (media != null) {
                                    // The limit is stored in megabytes; getFileMaxSize converts it
                                    // to bytes when it is read.
                                    fileMaxSize = media.getInt("max_file_size")
                                }
                                if (security != null) {
                                    val publicKey = security.getString("password_public_key_rsa")
                                    doLoginInRongyun(localUserEntity, context, publicKey, loginName, password)
                                }
                                // This return skips the failure toast once a security block was
                                // found, even though the login request is still in flight.
                                return
                            }
                        }
                    }
                }

                // Reached for an empty body, a wrong or missing code, or a result without features
                // or security.
                ToastUtil.shortShow(context.getString(R.string.rongyun_get_configuration_info_failed))
            }

            // A transport-level failure gives no toast and no retry, so the chain simply stops.
            override fun error(json: String) {

            }
        })
    }

    /**
     * 融云登录接口
     */
    internal fun doLoginInRongyun(localUserEntity: LocalUserEntity, context: Context, pubKey: String?, loginName: String?, password: String?) {
        // The body sent has the form {username, password: RSA(password, pubKey), agent: {platform:
        // "Android", device_id: ANDROID_ID}}.
        val jsonObject = JSONObject()
        try {
            jsonObject.put("username", loginName)
            jsonObject.put("password", RSAEncrypt.rsaEncode(password, pubKey))
            val jsonAgent = JSONObject()
            jsonAgent.put("platform", "Android")
            val android_id = Settings.Secure.getString(context.contentResolver,
                    Settings.Secure.ANDROID_ID)
            jsonAgent.put("device_id", android_id)
            jsonObject.put("agent", jsonAgent)

            // The response code selects one of three outcomes, and each is reported to the contact
            // fragment through a Message.
            RongyunNetworkUtil.login(jsonObject.toString(), object : RestFulResponseCallBack() {
                @Throws(JSONException::class)
                override fun success(json: String) {
                    if (!StringUtil.isEmpty(json)) {
                        val jsonResult = JSONObject(json)
                        if (jsonResult.has("code")) {
                            val code = jsonResult.getInt("code")
                            LogUtil.e("融云：", "login返回码：" + code)
                            if (code == ImConstant.CodeState.RIGHT) {
                                if (jsonResult.has("result")) {
                                    // This local name hides the outer request body; from here on,
                                    // jsonObject means the response's result object.
                                    val jsonObject = jsonResult.getJSONObject("result")
                                    val token = jsonObject.getString("token")
                                    val staff = jsonObject.getJSONObject("staff")
                                    val staffId = staff.getString("id")
                                    val portraitUrl = staff.getString("portrait_url")
                                    val isExecutive = staff.getInt("is_executive")
                                    // The session opens with the token directly, so it does not
                                    // depend on the entity being updated and saved in the lines
                                    // below.
                                    connect(localUserEntity, context, token)
                                    localUserEntity.setRongToken(token)
                                    localUserEntity.setRongId(staffId)
                                    localUserEntity.setRongImgUrl(portraitUrl)
                                    localUserEntity.setLeader(isExecutive)
                                    // The updated entity is saved under the same local_user key
                                    // that connectRongyun reads on the next start.
                                    SharedPreferencesUtils.setParam("local_user", JsonUtils.toJson(localUserEntity))
                                    if (context is MainActivity) {
                                        // The contact fragment is expected at index 2 of
                                        // MainActivity's fragment list. If the list is null,
                                        // shorter than three, or that slot holds another type, the
                                        // unread refresh and the message are both skipped.
                                        if (context.getmFragments() != null && context.getmFragments()!!.size > 2 && context.getmFragments()!![2] is ContactFragment) {
                                            if (context.unReadCountListener != null) {
                                                context.unReadCountListener!!.refreshUnReadCount()
                                            }
                                            val contactFragment = context.getmFragments()!![2] as ContactFragment
                                            val message = Message()
                                            message.what = 10000   //登录成功
                                            contactFragment.setData(message)
                                        }
                                    }
                                }
                                return
                            }else if (code == 10128){
                                if (jsonResult.has("result")) {
                                    val jsonObject = jsonResult.getJSONObject("result")

                                    //账号锁定时间
                                    val i = jsonObject.getInt("unlock_expired_time")
                                    val time = i / 1000
                                    if (time > 0) {
                                        if (context is MainActivity) {
                                            if (context.getmFragments() != null && context.getmFragments()!!.size > 2 && context.getmFragments()!![2] is ContactFragment) {
                                                val contactFragment = context.getmFragments()!![2] as ContactFragment
                                                val message = Message()
                                                message.what = 10128
                                                message.obj = i
                                                contactFragment.setData(message)
                                            }
                                        }
                                        return
                                    }
                                }
                            } else {
                                // Any other code is forwarded as what -1 with the numeric code in
                                // obj, so the fragment can tell the failure apart.
                                if (context is MainActivity) {
                                    if (context.getmFragments() != null && context.getmFragments()!!.size > 2 && context.getmFragments()!![2] is ContactFragment) {
                                        val contactFragment = context.getmFragments()!![2] as ContactFragment
                                        val message = Message()
                                        message.what = -1
                                        message.obj = code
                                        contactFragment.setData(message)
                                    }
                                }
                            }
                            // Every response that carries a code ends here. A body without a code,
                            // or an empty body, also ends silently because nothing follows the
                            // checks.
                            return
                        }
                    }
                }

                override fun error(json: String) {
                }
            })

        } catch (e: JSONException) {
            // Only JSONException thrown while building the request body is caught here. Exceptions
            // inside the callbacks are declared as thrown to whoever invokes them.
            e.printStackTrace()
        }

    }

    /*** 建立与融云服务器的连接  */
    fun connect(localUserEntity: LocalUserEntity, context: Context, rongToken: String?) {
        // The callbacks capture localUserEntity and context, so later retries and user-info setup
        // use the same objects that were passed in.
        RongIM.connect(rongToken, object : RongIMClient.ConnectCallback() {
            /**
             * 连接失败，token 错误时重新获取 token 并重连
             */
            override fun onError(errorCode: RongIMClient.ConnectionErrorCode) {
                LogUtil.e("融云服务连接失败", "无法连接 IM 服务器，请根据相应的错误码" + errorCode + "作出对应处理")
                // An incorrect token restarts the whole chain from getRongToken through
                // loginInRongyun and doLoginInRongyun back to connect, so each rejection triggers
                // one more full round of requests. Other error codes are only logged.
                if (errorCode == RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT) {
                    LogUtil.e("融云服务连接失败", "从 APP 服务获取新 token，并重连")
                    getRongToken(context, localUserEntity)
                } else {
                    LogUtil.e("融云服务连接失败", "无法连接 IM 服务器，请根据相应的错误码作出对应处理")
                }
            }

            /**
             * 消息数据库打开，可以进入到主页面
             */
            override fun onDatabaseOpened(code: RongIMClient.DatabaseOpenStatus) {
                LogUtil.e("融云：", "消息数据库打开，可以进入到主页面")
            }

            /**
             * 连接成功
             *
             * @param userId 当前 token 对应的用户 id
             */
            override fun onSuccess(userId: String) {

                // The order on success is: notify the listener, refresh the unread count, set the
                // current user, register the providers, reload both contact lists, and post the
                // sticky event.
                if (mRongConnectListener != null)
                    mRongConnectListener!!.onConnectSuccess()
                LogUtil.e("融云：", "connect成功")
                if (context is MainActivity) {
                    if (context.unReadCountListener != null) {
                        context.unReadCountListener!!.refreshUnReadCount()
                    }
                }
                val portraitUri: String
                // An empty avatar becomes an empty string, so Uri.parse always receives a string.
                if (StringUtil.isEmpty(localUserEntity.avatar)) {
                    portraitUri = ""
                } else {
                    portraitUri = localUserEntity.avatar!!
                }
                val userInfo = UserInfo(localUserEntity.id, localUserEntity.userName,
                        Uri.parse(portraitUri))
                // The current user set here is what the first two toConversationActivity overloads
                // require before they open a screen.
                RongUserInfoManager.getInstance().setCurrentUserInfo(userInfo)
                refreshUserInfo(context)
                requestCheckFriendList()

                requestFriendList()
                // The event is posted as sticky, so subscribers that register after the connection
                // still receive it.
                EventBus.getDefault().postSticky(RongConnectSuccessEvent())
            }
        })

        RongIM.setConnectionStatusListener { }
    }


    /**
     * 获取文件上传大小最大值
     */
    fun getFileMaxSize(): Int {
        // Converts megabytes to bytes. For example, the default 300 gives 300 * 1024 * 1024 =
        // 314572800. The arithmetic is Int, so a max_file_size of 2048 or more does not fit in the
        // result.
        return fileMaxSize * 1024 * 1024
    }

    /**
     * 提供用户和群组的名字和头像
     */
    fun refreshUserInfo(context: Context?) {
        //用户信息SDK回调调cop接口
        RongIM.setUserInfoProvider({ userId ->
            LogUtil.e("用户信息SDK回调", "ID:" + userId + "，调用SDK回调")
            // A null groupId means only the user cache is refreshed, not the group-member cache.
            getUserInfoByCop(userId, null, context)
            // Returning null tells the SDK that nothing is available yet. The network callback
            // fills the cache later through refreshUserInfoCache.
            null
        }, true)
        RongUserInfoManager.getInstance().setGroupUserInfoProvider({ groupId, userId ->
            //获取融云群聊中成员信息
            getUserInfoByCop(userId, groupId, context)
            null
        }, true)

        //群信息SDK回调调cop接口
        RongUserInfoManager.getInstance().setGroupInfoProvider({ groupId ->
            RongyunNetworkUtil.getRongGroupInfoById(groupId, object : RestFulResponseCallBack() {
                @Throws(JSONException::class)
                override fun success(json: String) {
                    val result = JSONObject(json)
                    // The code is compared as the string "10000" here, while the login paths
                    // compare it with getInt against ImConstant.CodeState.RIGHT.
                    if (result.has("code") && result.getString("code") == "10000") {
                        val jsonResult = result.getJSONObject("result")
                        val idGroup = if (jsonResult.has("id")) jsonResult.getString("id") else ""//群id
                        val nameGroup = if (jsonResult.has("name")) jsonResult.getString("name") else ""
                        var uriGroup = ""
                        // Missing id, name or portrait fields become empty strings, so the Group
                        // is always built.
                        uriGroup = if (jsonResult.has("portrait_url")) jsonResult.getString("portrait_url") else ""
                        val group = Group(idGroup, nameGroup, Uri.parse(uriGroup))
                        // The cache is refreshed before the portrait test, so the group name is
                        // shown whether or not a composite avatar is made.
                        RongUserInfoManager.getInstance().refreshGroupInfoCache(group)
                        // A composite avatar is built unless the portrait starts with the fixed IM
                        // host prefix and is longer than that prefix. An empty portrait, the bare
                        // prefix, or any other host all lead into the permission request.
                        if (TextUtils.isEmpty(uriGroup) || uriGroup == "https://im.example" || TextUtils.isEmpty(uriGroup) || !uriGroup.startsWith("https://im.example")) {
                            // The context is cast to Activity and FragmentActivity without a type
                            // check, so this path requires a non-null FragmentActivity context.
                            // The saved-state check keeps the permission fragment from being added
                            // after onSaveInstanceState.
                            if (context != null && !(context as Activity).isDestroyed && !context.isFinishing && !(context as FragmentActivity).supportFragmentManager.isStateSaved()) {
                                (context as Activity).window.decorView.post {
                                    if (context.supportFragmentManager.isStateSaved()) {
                                        return@post
                                    }
                                    val rxPermissions = RxPermissions(context)
                                    // request emits a single boolean that is true only when both
                                    // camera and storage permissions are granted.
                                    val disposable = rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                            .subscribe({ granted ->
                                                if (granted) {
                                                    setNineImagePath(context, group)
                                                } else {
                                                    // The message starts with the generic prompt and
                                                    // then names each permission that is still missing.
                                                    val builder = StringBuilder()
                                                    builder.append(context.resources.getString(R.string.please_set_the_permission_allowed))
                                                    if (!rxPermissions.isGranted(Manifest.permission.CAMERA))
                                                        builder.append(context.resources.getString(R.string.camara_permission))
                                                    if (!rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                                                        builder.append(context.resources.getString(R.string.write_storage_permission))
                                                    if (!rxPermissions.isGranted(Manifest.permission.CAMERA) || !rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                                                        PermissionDialogUtils2.permissionSettingDialog(context, builder.toString())
                                                }
                                            }, { }
                                            )
                                    disposable.isDisposed
                                }
                            }
                        }
                    }
                }

                override fun error(json: String) {

                }
            })
            // The provider returns null immediately; the group arrives later through
            // refreshGroupInfoCache.
            null
        }, true)
    }

    /**
     * 通过id获取用户信息
     */
    fun getUserInfoByCop(userId: String, groupId: String?, context: Context?) {
        // Looks up one user over REST and pushes the result into the SDK caches. Then, for a live
        // FragmentActivity with a portrait outside the IM host, it draws and saves a default
        // avatar.
        RongyunNetworkUtil.getRongUserInfoById(userId, object : RestFulResponseCallBack() {
            @Throws(JSONException::class)
            override fun success(json: String) {
                val result = JSONObject(json)
                if (result.has("code") && result.getString("code") == "10000") {
                    val rong = result.getJSONObject("result")
                    val id = if (rong.has("id")) rong.getString("id") else ""
                    val name = if (rong.has("name")) rong.getString("name") else ""
                    var uri = ""
                    uri = if (rong.has("portrait_url")) rong.getString("portrait_url") else ""
                    val user = UserInfo(id, name, Uri.parse(uri))
                    RongIM.getInstance().refreshUserInfoCache(user)
                    // When a group id is given, the group-member cache is refreshed with the same
                    // name as the user entry.
                    if (!StringUtil.isEmpty(groupId)) {
                        val rongGroupId = groupId
                        val groupUS1 = GroupUserInfo(rongGroupId, id, name)
                        RongUserInfoManager.getInstance().refreshGroupUserInfoCache(groupUS1)
                    }
                    // These two ids stop after the caches are updated, so no default avatar is
                    // drawn for them.
                    if (id == "10001" || id == "10003")
                        return
                    // With no context, only the caches are refreshed; there is nothing to request
                    // permissions from.
                    if (context == null)
                        return
                    // Uses the same prefix rule as the group provider, although the exact-match
                    // string compared here differs from the group check.
                    if (StringUtil.isEmpty(uri) || uri == "https://im.example:1446" ||
                            StringUtil.isEmpty(uri) || !uri.startsWith("https://im.example")) {
                        // Only a live FragmentActivity context goes on to the permission request.
                        if (context !is FragmentActivity || context.isDestroyed || context.isFinishing) {
                            return
                        }
                        if (context.supportFragmentManager.isStateSaved) {
                            return
                        }
                        context.window.decorView.post {
                            if (context.supportFragmentManager.isStateSaved) {
                                return@post
                            }
                            val rxPermissions = RxPermissions(context)
                            val disposable = rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .subscribe({ granted ->
                                        if (granted) {
                                            // With both permissions granted, a default avatar is
                                            // drawn from the user's data and saved under the
                                            // external profiles path together with the user
                                            // object.
                                            FileUtil.saveFile(context, NineImageUtil.drawDefaultUserImage(user), PathHelper.externalProfiles(), user)
                                        } else {
                                            val builder = StringBuilder()
                                            builder.append(context.resources.getString(R.string.please_set_the_permission_allowed))
                                            if (!rxPermissions.isGranted(Manifest.permission.CAMERA))
                                                builder.append(context.resources.getString(R.string.camara_permission))
                                            if (!rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                                                builder.append(context.resources.getString(R.string.write_storage_permission))
                                            // Unlike the group path, the settings dialog is shown
                                            // on every denial without checking again which
                                            // permission is missing.
                                            PermissionDialogUtils2.permissionSettingDialog(context, builder.toString())
                                        }
                                    }, { }
                                    )
                            disposable.isDisposed
                        }
                    }
                }
            }

            override fun error(json: String) {
                LogUtil.e("用户信息调用RCE接口错误", "ID:" + userId + "调用接口获取用户信息错误");
            }

        })
    }

    /**
     * 打开会话页面
     */
    fun toConversationActivity(context: Context, targetId: String, titleStr: String?, conversationType: Conversation.ConversationType) {
        // Does nothing unless the SDK has a current user with an id, which connect's onSuccess
        // sets.
        if (RongUserInfoManager.getInstance() != null && RongUserInfoManager.getInstance().currentUserInfo != null && RongUserInfoManager.getInstance().currentUserInfo.userId != null) {
            // Opening a chat with oneself refreshes one's own info over REST. Otherwise the
            // registered provider is called directly to warm the cache, for PRIVATE and GROUP
            // conversations only.
            if (RongUserInfoManager.getInstance().currentUserInfo.userId == targetId) {
                RongyunSdkUtil.getUserInfoByCop(targetId, null, context)
            } else {
                if (conversationType == Conversation.ConversationType.PRIVATE) {
                    if (RongUserInfoManager.getInstance().getmUserDataDelegate() != null && RongUserInfoManager.getInstance().getmUserDataDelegate().getmUserInfoProvider() != null) {
                        // The provider returns null at once; its background fetch fills the cache
                        // while the screen opens.
                        RongUserInfoManager.getInstance().getmUserDataDelegate().getmUserInfoProvider().getUserInfo(targetId)
                    }
                } else if (conversationType == Conversation.ConversationType.GROUP) {
                    if (RongUserInfoManager.getInstance().getmUserDataDelegate() != null && RongUserInfoManager.getInstance().getmUserDataDelegate().getmGroupInfoProvider() != null) {
                        RongUserInfoManager.getInstance().getmUserDataDelegate().getmGroupInfoProvider().getGroupInfo(targetId)
                    }
                }
            }

            val intent = Intent(context, ConversationActivity::class.java)
            // The conversation type's name is lowercased with the default locale before being sent
            // to the screen.
            intent.putExtra("ConversationType", conversationType.getName().lowercase(Locale.getDefault()))
            intent.putExtra("targetId", targetId)
            val bundle = Bundle()
            // The title, and an indexTime of 0, are added only when a non-empty title is given;
            // otherwise the intent carries just the type and target.
            if (!TextUtils.isEmpty(titleStr)) {
                bundle.putString("title", titleStr)
                bundle.putLong("indexTime", 0)
                intent.putExtras(bundle)
            }
            context.startActivity(intent)
        }
    }

    /**
     * 打开会话页面并带上待发送的消息
     */
    fun toConversationActivity(context: Context, targetId: String, titleStr: String?, message: String?, conversationType: Conversation.ConversationType) {
        // Same guard and cache warm-up as the overload above.
        if (RongUserInfoManager.getInstance() != null && RongUserInfoManager.getInstance().currentUserInfo != null && RongUserInfoManager.getInstance().currentUserInfo.userId != null) {
            if (RongUserInfoManager.getInstance().currentUserInfo.userId == targetId) {
                getUserInfoByCop(targetId, null, context)
            } else {
                if (conversationType == Conversation.ConversationType.PRIVATE) {
                    if (RongUserInfoManager.getInstance().getmUserDataDelegate() != null && RongUserInfoManager.getInstance().getmUserDataDelegate().getmUserInfoProvider() != null) {
                        RongUserInfoManager.getInstance().getmUserDataDelegate().getmUserInfoProvider().getUserInfo(targetId)
                    }
                } else if (conversationType == Conversation.ConversationType.GROUP) {
                    if (RongUserInfoManager.getInstance().getmUserDataDelegate() != null && RongUserInfoManager.getInstance().getmUserDataDelegate().getmGroupInfoProvider() != null) {
                        RongUserInfoManager.getInstance().getmUserDataDelegate().getmGroupInfoProvider().getGroupInfo(targetId)
                    }
                }
            }
            val intent = Intent(context, ConversationActivity::class.java)
            intent.putExtra("ConversationType", conversationType.getName().lowercase(Locale.getDefault()))
            intent.putExtra("targetId", targetId)
            // The pending message is added even when it is null.
            intent.putExtra("messageSend", message)
            val bundle = Bundle()
            if (!TextUtils.isEmpty(titleStr)) {
                bundle.putString("title", titleStr)
                bundle.putLong("indexTime", 0)
                intent.putExtras(bundle)
            }
            context.startActivity(intent)

        }
    }

    /**
     * 打开会话页面并定位到指定时间的消息
     */
    fun toConversationActivity(context: Context, targetId: String, titleStr: String?, conversationType: Conversation.ConversationType, fixedMsgSentTime: Long) {
        // Unlike the other overloads, this one opens the screen even when no current user is set
        // yet.
        if (RongUserInfoManager.getInstance().currentUserInfo?.userId == targetId) {
            RongyunSdkUtil.getUserInfoByCop(targetId, null, context)
        } else {
            if (conversationType == Conversation.ConversationType.PRIVATE) {
                if (RongUserInfoManager.getInstance().getmUserDataDelegate() != null && RongUserInfoManager.getInstance().getmUserDataDelegate().getmUserInfoProvider() != null) {
                    RongUserInfoManager.getInstance().getmUserDataDelegate().getmUserInfoProvider().getUserInfo(targetId)
                }
            } else if (conversationType == Conversation.ConversationType.GROUP) {
                if (RongUserInfoManager.getInstance().getmUserDataDelegate() != null && RongUserInfoManager.getInstance().getmUserDataDelegate().getmGroupInfoProvider() != null) {
                    RongUserInfoManager.getInstance().getmUserDataDelegate().getmGroupInfoProvider().getGroupInfo(targetId)
                }
            }
        }
        val intent = Intent(context, ConversationActivity::class.java)
        intent.putExtra("ConversationType", conversationType.getName().lowercase(Locale.getDefault()))
        intent.putExtra("targetId", targetId)
        val bundle = Bundle()
        // indexTime is always set to the given send time, and no title is ever added by this
        // overload.
        bundle.putLong("indexTime", fixedMsgSentTime)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    /**
     * Fetches a group's members, gets one bitmap for each of the first nine, and when the
     * collected count matches, combines them into a 60dp grid image that is saved for the group.
     */
    private fun setNineImagePath(context: Context?, groupInfo: Group) {
        RongyunNetworkUtil.getGroupMembers(groupInfo.id, object : RestFulResponseCallBack() {
            override fun success(json: String) {
                val result = JSONObject(json)
                if (result.has("code") && result.getString("code") == "10000") {
                    if (context == null)
                        return
                    if (context is Activity && (context.isFinishing || context.isDestroyed)) {
                        return
                    }
                    val groupMemberEntity = JsonUtils.fromJson(result.getString("result"), GroupMemberEntity::class.java)
                    if (groupMemberEntity == null || groupMemberEntity.data == null || groupMemberEntity.data.size <= 0) {
                        return
                    }
                    // Example: 12 members gives the first 9; 4 members gives all 4.
                    var mBitmapList = if (groupMemberEntity.data.size > 9) groupMemberEntity.data.subList(0, 9) else groupMemberEntity.data
                    val listSize = mBitmapList.size

                    // 收集最多9个成员头像，全部就绪后合成九宫格头像并保存
                    val bitmapQueue = ArrayList<Bitmap>()
                    if (listSize > 0) {
                        for (i in 0 until listSize) {
                            val uri = mBitmapList[i].portrait_url
                            if (StringUtil.isEmpty(uri) || uri == "https://im.example") {
                                // Drawn avatars are added to the queue immediately, while remote
                                // ones arrive later through Glide, so the queue follows arrival
                                // order rather than member order.
                                val target = NineImageUtil.drawDefaultUserImage(mBitmapList[i].name, mBitmapList[i].id)
                                val iMemberBitmap = mBitmapList.size
                                bitmapQueue.add(target)
                                // Whichever bitmap completes the set triggers the save. For
                                // example, with 3 members where 1 is drawn and 2 are remote, the
                                // draw adds one bitmap and the save happens in the second Glide
                                // callback.
                                if (bitmapQueue.size == iMemberBitmap) {
                                    val nineBitmap = NineImageUtil.newBitmap(bitmapQueue, ConvertUtils.dpToPx(60f))
                                    // The member count and the last member's id are passed along
                                    // with the grid image.
                                    FileUtil.saveFile(context, nineBitmap, PathHelper.externalProfiles(), groupInfo, iMemberBitmap, mBitmapList[iMemberBitmap - 1].id!!)
                                }
                            } else {
                                // A download that fails never reaches onResourceReady, so the
                                // queue stays short of the list size and no grid image is saved.
                                Glide.with(context).asBitmap().load(mBitmapList[i].portrait_url).into(object : SimpleTarget<Bitmap>() {
                                    override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                                        bitmapQueue.add(bitmap)
                                        // 所有头像都就绪后才合成并保存
                                        if (bitmapQueue.size == mBitmapList.size) {
                                            val nineBitmap = NineImageUtil.newBitmap(bitmapQueue, ConvertUtils.dpToPx(60f))
                                            FileUtil.saveFile(context, nineBitmap, PathHelper.externalProfiles(), groupInfo, listSize, mBitmapList[listSize - 1].id!!)
                                        }
                                    }
                                })
                            }
                        }
                    }
                }
            }

            override fun error(json: String) {

            }
        })
    }

    /**
     * 请求所有我的好友
     */
    fun requestFriendList() {
        // Replaces the local friend table: all rows are deleted, and then only mutual friends are
        // inserted. For example, 5 entries with 3 mutual leave 3 rows.
        RongyunNetworkUtil.requestFriendList(object : RestFulResponseCallBack() {
            override fun success(json: String) {
                val friendListRong = JsonUtils.fromJson(json, FriendListEntity2::class.java)
                // The table is cleared only when the code matches and data is present; any other
                // response leaves the old rows in place.
                if (friendListRong.code.equals(ImConstant.CodeState.RIGHT) && friendListRong.getResult() != null && friendListRong.getResult()!!.data != null) {
                    DataBaseManager.mDaoSession.friendEntityDao.deleteAll()
                    val entities = friendListRong.getResult()!!.data
                    for (friendEntity in entities) {
                        if (friendEntity.isIs_both_friend) {
                            DataBaseManager.mDaoSession.friendEntityDao.insertOrReplace(friendEntity)
                        }
                    }
                }
            }

            override fun error(json: String) {
            }
        })
    }

    /**
     * 请求所有我的同事
     */
    fun requestCheckFriendList() {
        // Saves the whole parsed response as JSON under checkFriendList, then posts a non-sticky
        // ContactCheckEvent(2).
        RongyunNetworkUtil.requestCheckFriendList(object : RestFulResponseCallBack() {
            override fun success(json: String) {
                val friendListCheckRong = JsonUtils.fromJson(json, CheckFriendListEntity::class.java)
                if (friendListCheckRong.code != null && friendListCheckRong.code == ImConstant.CodeState.RIGHT) {
                    SharedPreferencesUtils.putString(ContextUtils.getContext(), "checkFriendList", JsonUtils.toJson(friendListCheckRong))
                    EventBus.getDefault().post(ContactCheckEvent(2))
                }
            }

            override fun error(json: String) {

            }
        })
    }

    /**
     * @category 设置连接融云的监听
     */
    fun setOnRongConnectLister(listener: RongConnectListener?) {
        // A new listener replaces the old one, and passing null stops all notifications.
        mRongConnectListener = listener
    }

    /**
     * 用于处理一些网络请求的回调操作
     */
    interface RongConnectListener {
        fun onGetTokenSuccess()

        fun onGetTokenError()

        fun onConnectSuccess()
    }

    @JvmStatic
    fun setSSL() {
        var sc: SSLContext? = null
        try {
            // 证书校验交给系统默认的 TrustManager
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // Initializing with a null KeyStore makes the factory use the system's default trust
            // store.
            trustManagerFactory.init(null as KeyStore?)
            // first throws NoSuchElementException if the factory returns no X509TrustManager, and
            // that exception is not among those caught below.
            val defaultTrustManager = trustManagerFactory.trustManagers.first { it is X509TrustManager } as X509TrustManager
            val trustManagers: Array<TrustManager> = arrayOf<TrustManager>(object : X509TrustManager {
                override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
                    Log.d("checkClientTrusted", "authType:$authType")
                    defaultTrustManager.checkClientTrusted(chain, authType)
                }

                override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
                    Log.d("checkServerTrusted", "authType:$authType")
                    defaultTrustManager.checkServerTrusted(chain, authType)
                }

                override fun getAcceptedIssuers(): Array<X509Certificate> {
                    return defaultTrustManager.acceptedIssuers
                }
            })
            sc = SSLContext.getInstance("TLS")
            sc.init(null, trustManagers, null)
        } catch (e: KeyManagementException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: KeyStoreException) {
            e.printStackTrace()
        }

        // After a caught exception, sc is still null unless getInstance had already succeeded, and
        // whatever value it holds is passed on.
        SSLUtils.setSSLContext(sc)
        SSLUtils.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
    }
}
