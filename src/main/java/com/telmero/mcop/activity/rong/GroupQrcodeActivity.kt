/*
 * Shows a group's join QR code and lets the user go back, save the card, share it to WeChat or
 * forward it to IM conversations. initData reads the group id, name, member count, portrait URL
 * and current user id from the launching intent. It then fills the header views and draws a square
 * QR bitmap with the app logo into ivQrcode. Saving and sharing both capture llSaveContent as a
 * bitmap, so the picture holds the whole card and not only the code. Forwarding opens a
 * conversation picker, and its result comes back through onActivityResult. sendGroupQrCode then
 * sends the JPEG at mLocalPath to each chosen conversation.
 */
package com.telmero.mcop.activity.rong

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.wechat.friends.Wechat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.telmero.libutils.ConvertUtils
import com.telmero.mcop.R
import com.telmero.mcop.constant.ImConstant
import com.telmero.mcop.utils.ActivityIntentUtils
import com.telmero.mcop.utils.FileUtil
import com.telmero.mcop.utils.ShareMannger
import com.telmero.mcop.utils.StringUtil
import com.telmero.mcop.utils.ToastUtil
import com.luck.picture.lib.entity.LocalMedia

import io.rong.imkit.feature.forward.ForwardClickActions
import io.rong.imkit.manager.SendImageManager
import io.rong.imkit.utils.ExecutorHelper
import io.rong.imkit.utils.ViewCapture
import io.rong.imkit.utils.qrcode.QRCodeUtils
import io.rong.imlib.model.Conversation

import java.io.File
import java.util.HashMap

/**
 * 描述：群扫码进入
 */
class GroupQrcodeActivity : AppCompatActivity() {
    @JvmField
    @BindView(R.id.iv_back)
    var ivBack: ImageButton? = null

    @JvmField
    @BindView(R.id.ll_save_content)
    var llSaveContent: LinearLayout? = null

    @JvmField
    @BindView(R.id.iv_qr_code_image)
    var ivQrcode: ImageView? = null

    @JvmField
    @BindView(R.id.tv_group_name)
    var tvGroupName: TextView? = null

    @JvmField
    @BindView(R.id.tv_member_count)
    var tvMemberCount: TextView? = null

    @JvmField
    @BindView(R.id.iv_group_image)
    var ivGroupImage: ImageView? = null

    @JvmField
    @BindView(R.id.tv_share_other_group)
    var tvShareOtherGroup: TextView? = null

    @JvmField
    @BindView(R.id.tv_save_picture)
    var tvSavePicture: TextView? = null

    @JvmField
    @BindView(R.id.share_to_wechat)
    var shareToWechat: TextView? = null

    @JvmField
    @BindView(R.id.ll_title_bar)
    var llTitleBar: RelativeLayout? = null

    @JvmField
    @BindView(R.id.tv_title)
    var tvTitle: TextView? = null

    var mGroupName: String? = null //群名字
    var mGroupMemberCount = 0 //群人数
    var mTargetId: String? = null //目标id
    var mPortraitUrl //群头像
            : String? = null
    var mCurrentUserId //当前用户id
            : String? = null
    var mQrCodeBitmap // 二维码图片内容
            : Bitmap? = null //二维码图片内容
    /**
     * Prefix of the saved image name. Together with the target id it gives one file per group, for
     * example GROUP_QRCODE_42.jpg for group 42.
     */
    var IMAGE_PRE = "GROUP_QRCODE_"
    /**
     * Path of the saved card image, or null while none is known. sendGroupQrCode needs it set
     * before it builds any media.
     */
    private var mLocalPath //本地路径
            : String? = null

    //分享回调监听器
    private val mPlatformActionListener: PlatformActionListener =
        object : PlatformActionListener {
            override fun onComplete(
                platform: Platform,
                i: Int,
                hashMap: HashMap<String, Any>
            ) {
            }

            override fun onError(platform: Platform, i: Int, throwable: Throwable) {}
            override fun onCancel(platform: Platform, i: Int) {}
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_qrcode)
        // Binding must come after setContentView and before initData, because initData writes to
        // the bound views.
        ButterKnife.bind(this)
        initData()
    }


    private fun initData() {
        if (intent != null) {
            mTargetId = intent.getStringExtra("target_id")
            mGroupName = intent.getStringExtra("group_name")
            mGroupMemberCount = intent.getIntExtra("membersCount", 0)
            mCurrentUserId = intent.getStringExtra("currentUserId")
            mPortraitUrl = intent.getStringExtra("portrait_url")
            // Builds the path an earlier save for this group would have used. The path is kept
            // only if that file exists, so a group that was never saved starts with null.
            mLocalPath =
                ImConstant.GALLERY_PATH.toString() + IMAGE_PRE + mTargetId + ".jpg"
            if (!File(mLocalPath).exists()) {
                mLocalPath = null
            }
            tvGroupName?.text = mGroupName
            // Count followed by the unit string resource, for example 12 and then the text of
            // R.string.human.
            tvMemberCount?.text =
                mGroupMemberCount.toString() + getString(R.string.human)
            ivGroupImage?.let {
                Glide.with(it).load(mPortraitUrl).apply(
                    RequestOptions()
                        .transforms(
                            CenterCrop(),
                            RoundedCorners(ConvertUtils.dpToPx(10f))
                        ) //设置圆角
                        .placeholder(R.drawable.rc_default_group_portrait)
                        .error(R.drawable.rc_default_group_portrait)
                        .dontAnimate()
                ).into(it)
            }
            // If either id extra is missing, Kotlin string concatenation writes the text null in
            // its place.
            val qrCodeContent = "undefined?key=rce://group/join?code&" +
                    mTargetId + "&" + mCurrentUserId
            // The same pixel size is used for width and height, so the bitmap is square.
            val dpToPx = ConvertUtils.dpToPx(400f)
            mQrCodeBitmap = QRCodeUtils.generateImage(
                    qrCodeContent,
                    dpToPx,
                    dpToPx,
                    BitmapFactory.decodeResource(resources, R.drawable.logo_icon)
                )

            ivQrcode?.setImageBitmap(mQrCodeBitmap)
        }
    }


    @OnClick(value = [R.id.iv_back, R.id.tv_save_picture, R.id.tv_share_other_group, R.id.share_to_wechat])
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.iv_back -> {
                finish()
            }

            R.id.tv_share_other_group -> {
                forwardToOthers()
            }

            R.id.tv_save_picture -> {
                savePicture()
            }

            R.id.share_to_wechat -> {
                shareToWechat()
            }
        }
    }

    private fun savePicture() {
        // Captures the card as it looks right now and stores the returned gallery path. This
        // replaces any earlier value of mLocalPath.
        mLocalPath = FileUtil.saveBmp2Gallery(this, ViewCapture.getViewBitmap(llSaveContent), IMAGE_PRE + mTargetId)
    }

    /**
     * 分享到微信
     */
    private fun shareToWechat() {
        // Shares a fresh capture of the card rather than the saved file, so it does not depend on
        // a previous save.
        ShareMannger.getInstance().shareImageBitmap(
            Wechat.NAME,
            resources.getString(R.string.app_name),
            resources.getString(R.string.login_title),
            ViewCapture.getViewBitmap(llSaveContent)
        ).setPlatformActionListener(mPlatformActionListener)
    }

    /**
     * 分享到融云
     */
    private fun forwardToOthers() {
        // Opens the picker in multi-select mode. The chosen conversations come back through
        // onActivityResult.
        ActivityIntentUtils.routeToForwardSelectConversationActivity(this, ForwardClickActions.ForwardType.MULTI, null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Sending happens only for request code 104 with a non-empty conversations list; any other
        // result is ignored.
        if (requestCode == 104) {
            if (data != null && data.hasExtra("conversations")) {
                val conversations: MutableList<Conversation?>? = data.getParcelableArrayListExtra("conversations")
                if (null != conversations && conversations.size > 0) {
                    sendGroupQrCode(conversations)
                }
            }
        }
    }

    private fun sendGroupQrCode(conversations: MutableList<Conversation?>?) {
        // Saving runs here, on the calling thread, before the background task starts. This way
        // every LocalMedia below gets a path.
        if (StringUtil.isEmpty(mLocalPath)) {
            savePicture()
        }
        // Sending runs on the disk I/O executor. Each conversation gets its own LocalMedia
        // pointing at the same JPEG. The success toast is shown once, after the loop has handed
        // every conversation to SendImageManager.
        ExecutorHelper.getInstance().diskIO().execute {
            var i = 0
            while (i < conversations!!.size) {
                val media = LocalMedia()
                media.path = mLocalPath
                media.mimeType = "image/jpeg"
                SendImageManager.getInstance().sendImage(conversations[i]!!.conversationType, conversations[i]!!.targetId, media, false
                    )
                i++
            }
            ToastUtil.shortShow(getString(R.string.send_success))
        }
    }
}
