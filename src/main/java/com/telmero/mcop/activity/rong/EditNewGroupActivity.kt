/*
 * Collects a group name and an optional portrait, then posts a group-creation request and either
 * opens the new group's conversation or hands the group to a pending forward. onCreate binds the
 * views and reads the creator id and comma-separated member ids from the intent. The create button
 * checks the name and calls requestCreateGroup. Tapping the portrait opens a bottom popup that
 * asks for runtime permissions and then starts the camera or the gallery; onActivityResult passes
 * the file path to uploadPortrait, which gets a token, and doUploadPortrait uploads the file and
 * stores the returned path in mPortraitUrl. That field is read only when the request is built, so
 * a portrait is included only if its upload finished before the create tap.
 */
package com.telmero.mcop.activity.rong

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Parcelable
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.EditText
import android.widget.PopupWindow

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.allen.library.SuperTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.telmero.libcommon.utils.PathHelper
import com.telmero.libcommon.view.dialog.PermissionDialogUtils2
import com.telmero.mcop.R
import com.telmero.mcop.constant.ImConstant
import com.telmero.mcop.network.restful.RestFulResponseCallBack
import com.telmero.mcop.utils.LocalFileUtils
import com.telmero.mcop.utils.RongyunNetworkUtil
import com.telmero.mcop.utils.StringUtil
import com.telmero.mcop.utils.ToastUtil
import com.telmero.mcop.utils.rongyun.RongyunSdkUtil
import com.telmero.mcop.view.CircleImageView
import com.tbruyelle.rxpermissions3.RxPermissions

import io.rong.imkit.feature.forward.ForwardManager
import io.rong.imlib.model.Conversation

import java.io.File
import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 自定义编辑， 创建一个群聊并填写群聊信息 ，如: 群名称,群头像
 */
class EditNewGroupActivity : AppCompatActivity() {
    /**
     * Bound by ButterKnife in onCreate. It is disabled while a create request is in flight, and
     * mHandler enables it again.
     */
    @BindView(R.id.bt_create)
    @JvmField
    var btCreate: Button? = null

    /**
     * Tapping it opens the picture-source popup. After a successful upload it shows the local
     * file, not the server copy.
     */
    @BindView(R.id.contact_image)
    @JvmField
    var contactImage: CircleImageView? = null

    /**
     * Holds the group name, which is checked on tap and then sent both as the request's name and
     * as the conversation title.
     */
    @BindView(R.id.et_group_name)
    @JvmField
    var etGroupName: EditText? = null

    @BindView(R.id.tv_super_text)
    @JvmField
    var tvSuperText: SuperTextView? = null

    /**
     * Content URI of the camera output file, handed to the camera app through EXTRA_OUTPUT.
     */
    private var mImageUri: Uri? = null
    var mRxPermissions: RxPermissions? = null
    var mPopupView: View? = null
    var mAnimation: TranslateAnimation? = null
    /**
     * Created on the first portrait tap and reused afterwards, so its listeners are set only once.
     */
    private var mPopupWindow: PopupWindow? = null

    /**
     * Creator id from the "userId" extra. It becomes manager_id and the first entry of member_ids.
     */
    private var mCurrentUserId: String? = null
    /**
     * Raw "memberId" extra, which holds either one id or several ids joined by commas.
     */
    private var mMemberIds: String? = null
    private var mHandler: MyHandler? = null
    /**
     * Request codes that onActivityResult uses to tell the camera result apart from the gallery
     * result.
     */
    val RC_TAKE_PHOTO: Int = 1
    val RC_CHOOSE_PHOTO: Int = 2


    /**
     * Server-relative path of the uploaded portrait. While it is empty, no portrait_url is sent;
     * otherwise the request appends it to a fixed host prefix.
     */
    private var mPortraitUrl = ""
    /**
     * Absolute path of the camera output file. The camera result carries no image data, so this
     * path is what gets uploaded.
     */
    private var mTempPhotoPath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_group_info)
        // Binding must happen before initView, which uses the bound title view.
        ButterKnife.bind(this)
        initView()
        // Reads the intent extras and creates mHandler before any click can reach
        // requestCreateGroup, which needs both.
        initDate()
    }

    private fun initView() {
        tvSuperText?.setLeftImageViewClickListener { finish() }
    }

    private fun initDate() {
        mRxPermissions = RxPermissions(this@EditNewGroupActivity)

        mCurrentUserId = intent.getStringExtra("userId")
        mMemberIds = intent.getStringExtra("memberId")
        mHandler = MyHandler()
    }


    /**
     * Any message enables the create button again. Its only message is the delayed one queued in
     * requestCreateGroup, so the button unlocks two seconds after each tap whatever the request
     * returns.
     */
    private inner class MyHandler : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            btCreate?.isEnabled = true
        }
    }

    /**
     * Disables the button first to block repeat taps and queues the unlock after 2 * 1000 = 2000
     * ms, then builds the JSON body and sends it.
     */
    private fun requestCreateGroup() {
        btCreate?.isEnabled = false
        mHandler?.sendEmptyMessageDelayed(1, (2 * 1000).toLong())

        try {
            val obj = JSONObject()
            obj.put("type", 0)

            val ids = JSONArray()
            ids.put(mCurrentUserId)

            val name = StringBuffer()
            // Member ids are split only when a comma is present. Example: creator "u1" with extra
            // "a,b" gives member_ids ["u1","a","b"], and extra "a" gives ["u1","a"].
            if (mMemberIds != null && mMemberIds!!.contains(",")) {
                val mIds = mMemberIds!!.split(",".toRegex()).toTypedArray()
                for (id in mIds) {
                    ids.put(id)
                }
            } else {
                ids.put(mMemberIds)
            }
            obj.put("manager_id", mCurrentUserId)

            obj.put("member_ids", ids)

            obj.put("name", etGroupName?.text.toString())

            //添加群头像
            if (!StringUtil.isEmpty(mPortraitUrl)) {
                // Added only after a portrait upload has stored a path, which is appended to the
                // fixed server prefix.
                obj.put("portrait_url", "https://im-server.example:1446$mPortraitUrl")
            }

            // A response code equal to ImConstant.CodeState.RIGHT, together with a result object,
            // means the group exists, and its id is read from result.id. A missing code becomes -1
            // and falls through to the generic failure toast, which appends the code.
            RongyunNetworkUtil.createGroupChat(obj.toString(), object : RestFulResponseCallBack() {
                override  fun success(json: String) {
                    if (!StringUtil.isEmpty(json)) {
                        val result = JSONObject(json)
                        val code = if (result.has("code")) result.getInt("code") else -1
                        if (code == ImConstant.CodeState.RIGHT && result.has("result")) {
                            val res = result.getJSONObject("result")
                            val groupId = res.getString("id")
                            // Finishes the earlier member-picker screen through its static
                            // reference, so both screens close once the group exists.
                            if (null != CreateGroupActivity.createGroupActivityInstance) {
                                CreateGroupActivity.createGroupActivityInstance?.finish()
                            }
                            // With a "forward" extra, the new group becomes the only forward
                            // target and is passed to the forward selection screen, if that
                            // screen's static instance is still set. Without the extra, the user
                            // is taken into the new group's conversation, titled with the entered
                            // name.
                            if (intent.hasExtra("forward")) {
                                //如果是转发
                                val list = ArrayList<Conversation>()
                                val conversation = Conversation()
                                conversation.targetId = groupId
                                conversation.conversationType = Conversation.ConversationType.GROUP
                                list.add(conversation)
                                MyForwardSelectConversationActivity.myForwardSelectConversationActivity?.let {
                                    //完成选择，进行转发
                                    ForwardManager.setForwardMessageResult(it, list)
                                }
                            } else {
                                RongyunSdkUtil.toConversationActivity(this@EditNewGroupActivity, groupId, etGroupName?.text.toString(),
                                        Conversation.ConversationType.GROUP)
                            }
                            // Closes this screen after either success branch.
                            finish()
                        } else if (code == 10601) {
                            // This one server code gets the group_name_too_long message. Any other
                            // code shows the generic failure text followed by the code number.
                            ToastUtil.shortShow(resources.getString(R.string.group_name_too_long))
                        } else {
                            ToastUtil.shortShow(resources.getString(R.string.create_group_failed) + code)
                        }
                    }
                }

                override  fun error(result: String) {

                }


            })
        } catch (e: JSONException) {
            // A JSON error while building the body is only logged, and the button still unlocks
            // through the queued handler message.
            e.printStackTrace()
        }

    }

    /**
     * One handler serves both bound views and branches on the view id.
     */
    @OnClick(*intArrayOf(R.id.contact_image, R.id.bt_create))
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.contact_image -> choosePortrait()
            R.id.bt_create -> {
                val groupName = etGroupName?.text.toString()
                // The name must be non-empty and at most 16 characters. For example, a
                // 17-character name shows the length toast and sends no request.
                if (StringUtil.isEmpty(groupName)) {
                    ToastUtil.shortShow(getString(R.string.group_name_can_not_be_emplty))
                } else if (groupName.length > 16) {
                    ToastUtil.shortShow(getString(R.string.group_name_length_out))
                } else {
                    requestCreateGroup()
                }
            }
        }
    }

    private fun choosePortrait() {
        // The popup, its slide animation and its button listeners are built only on the first
        // call.
        if (mPopupWindow == null) {
            mPopupView = View.inflate(this, R.layout.popup_select_picture, null)
            mPopupWindow = PopupWindow(mPopupView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                setBackgroundDrawable(BitmapDrawable())
            }
            mPopupWindow?.isFocusable = true
            mPopupWindow?.isOutsideTouchable = true

            // Slides the popup content from one parent height below (y delta 1f) to its resting
            // place (0f) over 200 ms, speeding up as it goes.
            mAnimation = TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,
                    Animation.RELATIVE_TO_PARENT, 0f,
                    Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0f).apply {
                interpolator = AccelerateInterpolator()
            }
            mAnimation?.duration = 200

            // Taking a photo needs both CAMERA and WRITE_EXTERNAL_STORAGE. If either is refused,
            // the dialog text lists only the permissions that are still missing, each checked
            // separately.
            mPopupView?.findViewById<View>(R.id.tv_take_photo)?.setOnClickListener {
                //拍照
                mRxPermissions?.request(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        ?.subscribe { granted ->
                            if (granted) {
                                takePhoto()
                            } else {
                                val sb = StringBuilder()
                                sb.append(resources.getString(R.string.please_set_the_permission_allowed))
                                if (mRxPermissions != null && !mRxPermissions!!.isGranted(Manifest.permission.CAMERA)) {
                                    //没有相机权限
                                    sb.append(resources.getString(R.string.camara_permission))
                                }
                                if (mRxPermissions != null && !mRxPermissions!!.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    //没有存储至sdk卡权限
                                    sb.append(resources.getString(R.string.write_storage_permission))
                                }
                                PermissionDialogUtils2.permissionSettingDialog(this@EditNewGroupActivity,
                                        sb.toString())
                            }
                        }?.isDisposed
                // The popup is dismissed at once. The permission result arrives later and acts on
                // its own.
                mPopupWindow?.dismiss()
            }
            // Picking from the gallery asks only for READ_EXTERNAL_STORAGE. A refusal shows the
            // settings dialog with the storage text.
            mPopupView?.findViewById<View>(R.id.tv_choose)?.setOnClickListener {
                //选取图片
                mRxPermissions?.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                        ?.subscribe { granted ->
                            if (granted) {
                                choosePhoto()
                            } else {
                                val sb = StringBuilder()
                                sb.append(resources.getString(R.string.please_set_the_permission_allowed))
                                sb.append(resources.getString(R.string.write_storage_permission))
                                PermissionDialogUtils2.permissionSettingDialog(this@EditNewGroupActivity,
                                        sb.toString())
                            }
                        }?.isDisposed
                mPopupWindow?.dismiss()
            }
            // Both the cancel text and the cancel area only dismiss the popup.
            mPopupView?.findViewById<View>(R.id.tv_cancel)?.setOnClickListener { mPopupWindow?.dismiss() }
            mPopupView?.findViewById<View>(R.id.view_cancel)?.setOnClickListener { mPopupWindow?.dismiss() }
        }
        // A popup that is already showing is dismissed and shown again at the bottom centre of
        // layout_user, and the slide animation restarts on its content.
        if (mPopupWindow?.isShowing == true) {
            mPopupWindow?.dismiss()
        }
        val layoutUser = findViewById<View>(R.id.layout_user)
        mPopupWindow?.showAtLocation(layoutUser, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        mPopupView?.startAnimation(mAnimation)

    }

    //选取图片
    private fun choosePhoto() {
        // The gallery result reaches onActivityResult with the picked item's URI in data.
        val intent = Intent(Intent.ACTION_PICK, null)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        startActivityForResult(intent, RC_CHOOSE_PHOTO)
    }

    //拍照
    private fun takePhoto() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Output always goes to the same file name in this folder, so each new photo overwrites
        // the last one.
        val folder = File(PathHelper.externalTakePhoto() + File.separator)
        if (!folder.exists()) {
            folder.mkdirs()
        }
        val imgFile = File(folder, "photo.jpeg")
        mTempPhotoPath = imgFile.absolutePath
        // The file is exposed through a FileProvider authority so the camera app can write to it.
        // The authority string must match the provider the app declares.
        mImageUri = FileProvider.getUriForFile(this,
                "com.telmero.mcop.fileprovider", imgFile)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri as Parcelable)
        startActivityForResult(intent, RC_TAKE_PHOTO)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The camera branch ignores data and uploads the saved file at mTempPhotoPath. The gallery
        // branch resolves the returned URI to a path and skips the upload if no path is found. A
        // gallery result with null data does nothing.
        if (requestCode == RC_TAKE_PHOTO) {
            //拍照回调
            if (resultCode == Activity.RESULT_OK && !StringUtil.isEmpty(mTempPhotoPath)) {
                uploadPortrait(mTempPhotoPath)
            }

        } else if (requestCode == RC_CHOOSE_PHOTO && data != null) {
            //选图回调
            val uri = data.data
            val picPath = LocalFileUtils.getFilePathByUri(this, uri)
            if (!StringUtil.isEmpty(picPath)) {
                uploadPortrait(picPath)
            }
        }
    }

    /**
     * First step of the upload. It requests an upload token and, on code RIGHT with a result
     * object, passes the token and the same file path to doUploadPortrait. No other outcome
     * continues the chain.
     */
    private fun uploadPortrait(fileUrl: String?) {
        RongyunNetworkUtil.getImageToken(object : RestFulResponseCallBack() {
            override  fun success(json: String) {
                if (!StringUtil.isEmpty(json)) {
                    val result = JSONObject(json)
                    val code = if (result.has("code")) result.getInt("code") else -1
                    if (code == ImConstant.CodeState.RIGHT && result.has("result")) {
                        val res = result.getJSONObject("result")
                        val token = res.getString("token")

                        doUploadPortrait(token, fileUrl)
                    }
                }
            }
            override  fun error(result: String) {

            }
        })
    }

    /**
     * Second step: uploads the file with the token. The response's rc_url is itself a JSON string
     * whose path field becomes mPortraitUrl; for example, rc_url {"path":"/p/1.jpg"} stores
     * "/p/1.jpg".
     */
    private fun doUploadPortrait(token: String, filePath: String?) {
        RongyunNetworkUtil.uploadImage(filePath, token, object :RestFulResponseCallBack() {
            override  fun success(json: String) {
                if (!StringUtil.isEmpty(json)) {
                    val result = JSONObject(json)
                    val rc_url = if (result.has("rc_url")) result.getString("rc_url") else ""

                    val pathObj = JSONObject(rc_url)
                    val path = if (pathObj.has("path")) pathObj.getString("path") else ""
                    // Memory and disk caching are both skipped, so each load reads the file
                    // afresh. This matters because the camera writes every photo to the same path.
                    val options = RequestOptions().skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)

                    if (contactImage != null) {
                        Glide.with(this@EditNewGroupActivity)
                                .load(filePath).apply(options
                                .transforms(CenterCrop(), RoundedCorners(resources.getDimensionPixelOffset(R.dimen.border_radius)))
                                .placeholder(R.mipmap.default_head)
                                .error(R.mipmap.default_head)
                                .dontAnimate()).into(contactImage!!)
                    }
                    // Stored after the preview load is started. requestCreateGroup reads it only
                    // when the create button is tapped.
                    mPortraitUrl = path
                }
            }
            override  fun error(result: String) {

            }
        })
    }
}
