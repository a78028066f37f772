/*
 * Handles taps in the bottom share dialog by the tapped view's id. The WeChat, Moments and QQ
 * buttons start a link share of the given content, title, cover and url through ShareMannger. The
 * activity's mPlatformActionListener is attached to each of these shares. The QQ and copy buttons
 * also put the url on the clipboard and show a copy-success toast. Any other id, or a null view,
 * does nothing.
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

class SimpleWebViewShareListener(
    private val content: String?,
    private val title: String?,
    private val cover: String?,
    private val url: String?,
    private val activity: SimpleWebViewActivity,
) : BottomShareDialog.OnButtonClickListener {
    override fun onClick(view: View?) {
        //分享
        when (view?.id) {
            // The listener is set on whatever shareHttpUrl returns, after the share call has been
            // made.
            R.id.linear_wechat -> ShareMannger.getInstance().shareHttpUrl(Wechat.NAME,
                content,
                title,
                cover,
                url).setPlatformActionListener(activity.mPlatformActionListener)
            R.id.linear_wechat_firents -> ShareMannger.getInstance()
                .shareHttpUrl(WechatMoments.NAME, content, title, cover, url)
                .setPlatformActionListener(activity.mPlatformActionListener)
            // QQ both shares the link and copies the url, so the user gets the toast here as well.
            R.id.linear_qq -> {
                ShareMannger.getInstance().shareHttpUrl(QQ.NAME, content, title, cover, url)
                    .setPlatformActionListener(activity.mPlatformActionListener)
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.text = url
                ToastUtil.shortShow(activity.resources.getString(R.string.copy_success))
            }
            // The copy button only writes the url to the clipboard and shows the toast. No share
            // is started.
            R.id.linear_copy -> {
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.text = url
                ToastUtil.shortShow(activity.resources.getString(R.string.copy_success))
            }
        }
    }

}
