/*
 * Reacts to the bottom share dialog's buttons by view id. WeChat, Moments and QQ each start a link
 * share of content, title, cover and url through ShareMannger, with the activity's
 * mPlatformActionListener attached. QQ and copy also write the url to the clipboard and show a
 * copy-success toast. Unknown ids and a null view are ignored.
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

class WebViewShareListener(
    private val content: String?,
    private val title: String?,
    private val cover: String?,
    private val url: String?,
    private val activity: WebViewSimpleActivity,
) : BottomShareDialog.OnButtonClickListener {
    override fun onClick(view: View?) {
        //分享
        when (view?.id) {
            // The activity's listener is attached to the returned share request, after
            // shareHttpUrl has been called.
            R.id.linear_wechat -> ShareMannger.getInstance().shareHttpUrl(Wechat.NAME,
                content,
                title,
                cover,
                url).setPlatformActionListener(activity.mPlatformActionListener)
            R.id.linear_wechat_firents -> ShareMannger.getInstance()
                .shareHttpUrl(WechatMoments.NAME, content, title, cover, url)
                .setPlatformActionListener(activity.mPlatformActionListener)
            // Besides sharing to QQ, this branch copies the url and shows the toast.
            R.id.linear_qq -> {
                ShareMannger.getInstance().shareHttpUrl(QQ.NAME, content, title, cover, url)
                    .setPlatformActionListener(activity.mPlatformActionListener)
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.text = url
                ToastUtil.shortShow(activity.resources.getString(R.string.copy_success))
            }
            // Copy only puts the url on the clipboard and shows the toast, with no share.
            R.id.linear_copy -> {
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.text = url
                ToastUtil.shortShow(activity.resources.getString(R.string.copy_success))
            }
        }
    }

}
