/*
 * Renders each resource category as a heading with a nested four-column grid of its apps, drawn by
 * ResourceApplicationAdapter. A tap on an app whose showType is "2" launches a WeChat mini
 * program. A tap on any other app opens its redirect URL in the web view activity after query
 * parameters are added. Only the category whose id equals COMMON_APP gets a "more" link to the
 * page for adding common apps.
 */
package com.telmero.mcop.adapter.home

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telmero.libcommon.utils.UserUtils
import com.telmero.mcop.R
import com.telmero.mcop.activity.webview.WebViewSimpleActivity
import com.telmero.mcop.constant.WebViewUrlConst
import com.telmero.mcop.network.web.response.ResourceAppResp
import com.telmero.mcop.utils.ActivityIntentUtils
import com.telmero.mcop.utils.StringUtil
import com.telmero.mcop.utils.ToastUtil
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class ResourceTypeAdapter(data: List<ResourceAppResp.ResourcesListBean>?, mContext: Context) :
    BaseQuickAdapter<ResourceAppResp.ResourcesListBean, BaseViewHolder>(R.layout.item_application_type, data) {
    /**
     * Category id that gets the "more" link.
     */
    private val COMMON_APP = 1408

    private var token: String? = null

    fun setToken(token: String?) {
        this.token = token
    }

    override fun convert(helper: BaseViewHolder, item: ResourceAppResp.ResourcesListBean) {
        helper.setText(R.id.tv_application_type, item.name)

        // Both branches set the link, because a recycled row from the common category would
        // otherwise keep it visible.
        if (item.id == COMMON_APP) {
            helper.setVisible(R.id.tv_more, true)
            helper.setOnClickListener(R.id.tv_more) { v: View? ->
                ActivityIntentUtils.toWebViewActivity(
                    mContext,
                    WebViewUrlConst.getWebUrl("/home/AddCommonAppNew"), "", WebViewSimpleActivity.TYPE_NO_TITLE_BAR
                )
            }
        } else {
            // In this adapter library, setGone with false hides the view as GONE.
            helper.setGone(R.id.tv_more, false)
        }
        // Each bind builds a new child adapter and layout manager, replacing whatever a recycled
        // row held before.
        val applicationAdapter = ResourceApplicationAdapter(item.appList, mContext)
        val recyclerView = helper.getView<RecyclerView>(R.id.rv_application)
        recyclerView.layoutManager = GridLayoutManager(mContext, 4, LinearLayoutManager.VERTICAL, false)
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        recyclerView.adapter = applicationAdapter
        // The listener captures this row's item, so position indexes into this category's appList.
        applicationAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
            //小程序通过微信跳转，其他应用打开网页
            if ("2" == item.appList[position].showType) {
                toWechatMiniProgram(item.appList[position].wechatAppId, item.appList[position].redirectUrl)
            } else {

                val bean = item.appList[position]
                // A null bean or a blank redirectUrl shows an error toast instead of navigating.
                if (bean != null && !(StringUtil.isEmpty(bean.redirectUrl))) {
                    var url = bean.redirectUrl
                    // addParam is applied only when isNeedParam is set, while getExtraParams
                    // always runs on the result.
                    if (bean.isNeedParam) {
                        url = WebViewUrlConst.addParam(bean.redirectUrl)
                    }
                    url = WebViewUrlConst.getExtraParams(url, bean.extraParams)

                    // A blank titleBarType defaults to 2. A non-numeric value makes toInt throw
                    // NumberFormatException.
                    val titleType = if (StringUtil.isEmpty(bean.titleBarType)) 2 else bean.titleBarType.toInt()
                    //url:应用跳转的url,name:应用名称
                    ActivityIntentUtils.toWebViewActivity(
                        mContext,
                        url, bean.name, titleType
                    )
                } else {
                    ToastUtil.shortShow(mContext.getString(R.string.redirect_url_error))
                }
            }
        }
    }

    //点开小程序
    private fun toWechatMiniProgram(wxMiniProgramAppId: String?, path: String?) {
        // If WeChat is missing, only a toast is shown and no request is sent.
        val api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID")
        if (api.isWXAppInstalled) {
            val req = WXLaunchMiniProgram.Req()
            req.userName = wxMiniProgramAppId // 填小程序原始id
            // Targets the released build of the mini program.
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
            // The user code is appended after "?", so path "pages/index" with user code "U1"
            // becomes "pages/index?U1".
            req.path = path + "?${UserUtils.getLocalUser()?.userCode}"
            api.sendReq(req)
        } else {
            ToastUtil.shortShow(mContext.getString(R.string.open_wechat_error))
        }
    }

    init {
        // Supplies the context used by the child adapters, navigation and the WeChat API.
        this.mContext = mContext
    }
}
