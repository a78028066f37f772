/*
 * Shows a vertical list of menu groups and turns a tap on an entry into an action. Each outer row
 * holds a nested RecyclerView, driven by MenusAdapter, for one group's entries. The click handler
 * first checks the entry's showType. "2" opens a WeChat mini program through toWechatMiniProgram.
 * Every other value checks name and redirectUrl, then sends the keys setting, version and share to
 * the MySpecialMenuClickListener, sends help to a fixed web page, and opens any other redirectUrl
 * in a web view. The listener is read from a field at tap time, so it can be set after binding but
 * must be set before a tap for those keys to do anything.
 */
package com.telmero.mcop.adapter.user

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telmero.mcop.R
import com.telmero.mcop.activity.webview.WebViewSimpleActivity
import com.telmero.mcop.constant.WebViewUrlConst
import com.telmero.mcop.fragment.user.MySpecialMenuClickListener
import com.telmero.mcop.network.web.response.ResourceAppResp
import com.telmero.mcop.utils.ActivityIntentUtils
import com.telmero.mcop.utils.StringUtil
import com.telmero.mcop.utils.ToastUtil
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 功能：用户详情点击多类型菜单
 */
class MenuTypesAdapter(data: List<List<ResourceAppResp.ResourcesListBean.AppListBean>>?, mContext: FragmentActivity?) :
    BaseQuickAdapter<List<ResourceAppResp.ResourcesListBean.AppListBean>, BaseViewHolder>(R.layout.item_menu_types, data) {
    /**
     * Receives the setting, version and share taps. While it is null, those taps do nothing but
     * still stop any further handling.
     */
    private var mySpecialMenuClickListener: MySpecialMenuClickListener? = null

    /**
     * Stores the passed activity in the base class's mContext, which convert and
     * toWechatMiniProgram use for layout managers, web view launches and the WeChat API handle.
     */
    init {
        this.mContext = mContext
    }

    fun updateVersionHint(needUpdate: Boolean) {}
    /**
     * Replaces any earlier listener. Passing null turns the special-key callbacks off.
     */
    fun setMySpecialMenuClickListener(mySpecialMenuClickListener: MySpecialMenuClickListener?) {
        this.mySpecialMenuClickListener = mySpecialMenuClickListener
    }

    /**
     * Called each time an outer row is bound. It builds a new MenusAdapter and click handler for
     * that row's list, so a recycled row never keeps the previous group's entries.
     */
    override fun convert(helper: BaseViewHolder, item: List<ResourceAppResp.ResourcesListBean.AppListBean>) {


        val rvMenuTypes: RecyclerView = helper.getView(R.id.rv_menu_types)

        val adapterMenus = MenusAdapter(item, mContext)
        rvMenuTypes.layoutManager = LinearLayoutManager(mContext)
        rvMenuTypes.adapter = adapterMenus
        adapterMenus.notifyDataSetChanged()
        // The lambda captures this row's list, so position indexes into the same list the inner
        // adapter shows.
        adapterMenus.setOnItemClickListener { adapter, vv, position ->

            when (item[position].showType) {
                "0", "1" -> {//0原生，1webView
                    // An entry with an empty name or redirectUrl counts as not yet available: only
                    // a short toast is shown and nothing is opened.
                    if (StringUtil.isEmpty(item[position].name) || StringUtil.isEmpty(item[position].redirectUrl)) {
                        ToastUtil.shortShow("敬请期待")
                        return@setOnItemClickListener
                    }

                    // Special keys are matched before any URL handling, and each one returns
                    // early. Any other redirectUrl falls through to the web view launch below.
                    when (item[position].redirectUrl) {
                        "setting" -> {//设置
                            if (mySpecialMenuClickListener != null && mySpecialMenuClickListener != null) {
                                mySpecialMenuClickListener!!.onClickSetting()
                            }
                            return@setOnItemClickListener
                        }
                        "version" -> {//版本
                            if (mySpecialMenuClickListener != null && mySpecialMenuClickListener != null) {
                                mySpecialMenuClickListener!!.onClickVersion()
                            }
                            return@setOnItemClickListener
                        }
                        "share" -> {//分享
                            if (mySpecialMenuClickListener != null && mySpecialMenuClickListener != null) {
                                mySpecialMenuClickListener!!.onClickShare()
                            }
                            return@setOnItemClickListener
                        }
                        "help" -> {//帮助与反馈
                            if (mySpecialMenuClickListener != null && mySpecialMenuClickListener != null) {
                                // Help opens the fixed help-and-feedback URL instead of
                                // redirectUrl. The title bar type falls back to
                                // TYPE_TITLE_BAR_BACK when titleBarType is empty; otherwise it is
                                // parsed with toInt, which throws on non-numeric text.
                                ActivityIntentUtils.toWebViewActivity(mContext, WebViewUrlConst.getHelpAndFeedbackUrl(),
                                    item[position].name, if (StringUtil.isEmpty(item[position].titleBarType)) WebViewSimpleActivity.TYPE_TITLE_BAR_BACK else item[position].titleBarType.toInt())
                            }
                            return@setOnItemClickListener
                        }
                    }
                    // The URL is built in two steps. addParam is applied only when isNeedParam is
                    // true, then getExtraParams combines that result with the entry's extraParams
                    // before the web view is opened.
                    var url = item[position].redirectUrl
                    if (item[position].isNeedParam) {
                        url = WebViewUrlConst.addParam(item[position].redirectUrl)
                    }

                    val extraParams = WebViewUrlConst.getExtraParams(url, item[position].extraParams)
                    ActivityIntentUtils.toWebViewActivity(mContext, extraParams, item[position].name, if (StringUtil.isEmpty(item[position].titleBarType)) WebViewSimpleActivity.TYPE_TITLE_BAR_BACK else item[position].titleBarType.toInt())
                }
                "2" -> {//微信小程序跳转
                    // An empty wechatAppId makes the tap do nothing, with no toast.
                    if (!StringUtil.isEmpty(item[position].wechatAppId)) {
                        toWechatMiniProgram(item[position].wechatAppId)
                    }
                }
                else -> {
                    // Any showType other than "0", "1" or "2" goes through the same empty check,
                    // special-key routing and URL building as the "0"/"1" branch.
                    if (StringUtil.isEmpty(item[position].name) || StringUtil.isEmpty(item[position].redirectUrl)) {
                        ToastUtil.shortShow("敬请期待")
                        return@setOnItemClickListener
                    }

                    when (item[position].redirectUrl) {
                        "setting" -> {//设置
                            if (mySpecialMenuClickListener != null && mySpecialMenuClickListener != null) {
                                mySpecialMenuClickListener!!.onClickSetting()
                            }
                            return@setOnItemClickListener
                        }
                        "version" -> {//版本
                            if (mySpecialMenuClickListener != null && mySpecialMenuClickListener != null) {
                                mySpecialMenuClickListener!!.onClickVersion()
                            }
                            return@setOnItemClickListener
                        }
                        "share" -> {//分享
                            if (mySpecialMenuClickListener != null && mySpecialMenuClickListener != null) {
                                mySpecialMenuClickListener!!.onClickShare()
                            }
                            return@setOnItemClickListener
                        }
                        "help" -> {//帮助与反馈
                            if (mySpecialMenuClickListener != null && mySpecialMenuClickListener != null) {
                                ActivityIntentUtils.toWebViewActivity(mContext, WebViewUrlConst.getHelpAndFeedbackUrl(),
                                    item[position].name, if (StringUtil.isEmpty(item[position].titleBarType)) WebViewSimpleActivity.TYPE_TITLE_BAR_BACK else item[position].titleBarType.toInt())
                            }
                            return@setOnItemClickListener
                        }
                    }
                    var url = item[position].redirectUrl
                    if (item[position].isNeedParam) {
                        url = WebViewUrlConst.addParam(item[position].redirectUrl)
                    }

                    val extraParams = WebViewUrlConst.getExtraParams(url, item[position].extraParams)
                    ActivityIntentUtils.toWebViewActivity(mContext, extraParams, item[position].name, if (StringUtil.isEmpty(item[position].titleBarType)) WebViewSimpleActivity.TYPE_TITLE_BAR_BACK else item[position].titleBarType.toInt())
                }
            }
        }
    }

    /**
     * Creates a WeChat API handle. If the WeChat app is installed, it asks WeChat to launch the
     * mini program whose original id is passed in; otherwise it shows the open_wechat_error string
     * as a toast.
     */
    private fun toWechatMiniProgram(wxMiniProgramAppId: String) {
        val api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID")
        if (api.isWXAppInstalled) {
            val req = WXLaunchMiniProgram.Req()
            req.userName = wxMiniProgramAppId // 填小程序原始id
            req.miniprogramType = 0

            api.sendReq(req)
        } else {
            ToastUtil.shortShow(mContext.getString(R.string.open_wechat_error))
        }
    }
}
