/*
 * Handles taps in the bottom share dialog. The WeChat, Moments and QQ buttons share the link with
 * the given content, title and cover through ShareMannger and attach the fragment's platform
 * listener. The copy button puts the url on the clipboard. Unlike ShareButtonClickListener, this
 * class passes the content unchanged.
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
 * 点击分享app按钮
 */
class ShareAppButtonClickListener(private val content: String?,
                                  private val title: String?,
                                  private val cover: String?,
                                  private val url: String?,
                                  private val activity: WebFragment) : BottomShareDialog.OnButtonClickListener {
    override fun onClick(v: View?) {
        val id = v?.id
        when {
            // A null view id does nothing, and so does any id other than these four.
            id == null -> {}

            // 图文
            id == R.id.linear_wechat -> {
                // Share results go to the fragment's mPlatformActionListener, set on the object
                // shareHttpUrl returns.
                ShareMannger.getInstance().shareHttpUrl(Wechat.NAME, content, title, cover, url)
                    .setPlatformActionListener(activity.mPlatformActionListener)
            }
            id == R.id.linear_wechat_firents -> {
                ShareMannger.getInstance().shareHttpUrl(WechatMoments.NAME, content, title, cover, url)
                    .setPlatformActionListener(activity.mPlatformActionListener)
            }
            id == R.id.linear_qq -> {
                ShareMannger.getInstance().shareHttpUrl(QQ.NAME, content, title, cover, url)
                    .setPlatformActionListener(activity.mPlatformActionListener)
                // QQ also copies the link to the clipboard and shows copy_success, the same as the
                // copy button.
                val systemService = activity.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                systemService.text = url
                ToastUtil.shortShow(activity.resources.getString(R.string.copy_success))
            }
            id == R.id.linear_copy -> {
                val systemService = activity.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                systemService.text = url
                ToastUtil.shortShow(activity.resources.getString(R.string.copy_success))
            }
        }
    }
}
