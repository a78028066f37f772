/*
 * Handles taps in the bottom share dialog like ShareAppButtonClickListener, but first shortens the
 * content and appends an ellipsis for the WeChat, Moments and QQ shares. The QQ button also copies
 * the url and shows copy_success, and the copy button only copies the url.
 */
package com.telmero.mcop.activity.webview

import android.content.ClipboardManager
import android.content.Context
import android.view.View

import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments

import com.telmero.mcop.R
import com.telmero.mcop.utils.ShareMannger
import com.telmero.mcop.utils.ToastUtil
import com.telmero.mcop.view.dialog.BottomShareDialog

/**
 * 点击分享按钮
 */
class ShareButtonClickListener(private val content: String?,
                               private val title: String?,
                               private val cover: String?,
                               private val url: String?,
                               private val activity: WebFragment) : BottomShareDialog.OnButtonClickListener {
    override fun onClick(v: View?) {
        val id = v?.id
        var subTitle = content

        // 去掉末尾三个字符，分享时再拼接省略号
        if (subTitle != null && subTitle.length > 3) {
            // Example: "Hello world" (11 chars) becomes "Hello wo" and is shared as "Hello wo...".
            // Content of 3 or fewer chars is kept whole but still gets "..." appended.
            subTitle = subTitle.dropLast(3)
        }

        when {
            // A null view id, or any id other than these four, does nothing.
            id == null -> {}
            // 图文
            id == R.id.linear_wechat -> {
                // The object shareHttpUrl returns gets mPlatformActionListener, which receives the
                // platform's share result.
                ShareMannger.getInstance()
                    .shareHttpUrl(Wechat.NAME, subTitle + "...", title, cover, url)
                    .setPlatformActionListener(activity.mPlatformActionListener)
            }
            id == R.id.linear_wechat_firents -> {
                ShareMannger.getInstance()
                    .shareHttpUrl(WechatMoments.NAME, subTitle + "...", title, cover, url)
                    .setPlatformActionListener(activity.mPlatformActionListener)
            }
            id == R.id.linear_qq -> {
                ShareMannger.getInstance().shareHttpUrl(QQ.NAME, subTitle + "...", title, cover, url)
                    .setPlatformActionListener(activity.mPlatformActionListener)
                // QQ also copies the link and shows copy_success, matching the copy branch.
                val systemService = activity.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                systemService.text = url
                ToastUtil.shortShow(activity.resources.getString(R.string.copy_success))
            }
            id == R.id.linear_copy -> {
                //点击复制数据
                val systemService = activity.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                systemService.text = url
                ToastUtil.shortShow(activity.resources.getString(R.string.copy_success))
            }
        }
    }
}
