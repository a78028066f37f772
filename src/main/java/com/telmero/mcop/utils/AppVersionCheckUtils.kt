/*
 * Checks the installed app version against the latest version reported by
 * SystemService.getAppVersion and, when the server's is newer, configures an AllenVersionChecker
 * download mission with a custom update dialog. checkAppVersion drives the whole flow: it shows an
 * optional loading spinner, compares the dotted version strings part by part, then either starts
 * the download mission with a forced or optional prompt or shows a toast saying no update is
 * needed. The success path, including a null response, and the error path can all chain into
 * requestNoticeTips, which fetches a server notice and shows it through showNoticeDialog. Because
 * the object is a singleton, the last update dialog and the last notice dialog are kept in shared
 * fields, so a later call can dismiss the earlier instance.
 */
package com.telmero.mcop.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.allenliu.versionchecklib.v2.AllenVersionChecker
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder
import com.allenliu.versionchecklib.v2.builder.UIData
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener
import com.telmero.libcommon.apiservice.ICommonService
import com.telmero.libcommon.model.HomeNoticeEntity
import com.telmero.libcommon.utils.PathHelper
import com.telmero.libcommon.utils.UrlUtils
import com.telmero.libcommon.view.dialog.NoticeTipsDialog
import com.telmero.libnet.NetWorkClient
import com.telmero.libnet.utils.NetWorkHelper
import com.telmero.libutils.AppInfoUtil
import com.telmero.librouter.RouterUtils.WebRouter
import com.telmero.mcop.R
import com.telmero.mcop.constant.UrlConst
import com.telmero.mcop.network.core.SystemService
import com.telmero.mcop.network.core.callback.ResultCallback
import com.telmero.mcop.network.web.entity.ErrorMsg
import com.telmero.mcop.network.web.response.AppVerisonResp
import com.telmero.mcop.view.dialog.VersionUpdateDialog
import com.qmuiteam.qmui.widget.QMUILoadingView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.Call

/**
 * 处理APP更新，请求应用最新版本信息
 */
object AppVersionCheckUtils {

    /**
     * Last update dialog built by the version dialog listeners below. It is dismissed at the start
     * of every check and by dismissDialog, but never reset to null.
     */
    var mVersionDialog: Dialog? = null
    /**
     * Only one notice dialog is kept; showNoticeDialog dismisses the previous one before replacing
     * it.
     */
    private var mNoticeDialog: NoticeTipsDialog? = null

    /**
     * Runs one version check. onCheckAppVersionListener is told the comparison result only when
     * the request succeeds (false for a null response) and is never called on error.
     * needShowNotice makes every path except a started download request the server notice; with an
     * optional update it is requested from the dialog's cancel touch instead.
     */
    fun checkAppVersion(context: Context?, isShowMsg: Boolean, loadingView: QMUILoadingView?, needShowNotice: Boolean = false, onCheckAppVersionListener: OnCheckAppVersionListener? = null) {
        if (mVersionDialog != null) {
            mVersionDialog?.dismiss()
        }

        // The spinner is configured and started only if it is not already visible, so overlapping
        // checks do not restart it.
        if (context != null && loadingView != null && !loadingView.isShown) {
            loadingView.visibility = View.VISIBLE
            loadingView.setColor(R.color.qmui_config_color_black)
            loadingView.setBackgroundColor(context.resources.getColor(R.color.qmui_s_transparent))
            loadingView.isActivated = true
            loadingView.setSize(100)
            loadingView.start()
        }

        SystemService.getInstance().getAppVersion(object : ResultCallback<AppVerisonResp>() {
            override fun onSuccess(resp: AppVerisonResp?) {
                // The flag is reset on every successful response and set to true further down only
                // when a dialog is actually built, so a failed request leaves the previous value
                // in place.
                SPConfigUtils.setParam("need_update", false)
                var versionName = AppInfoUtil.getVersionName(context)
                resp?.let {
                    var currentVersionArr: List<String> =
                        versionName.split(".")
                    var newVersionArr: List<String> =
                        it.version.split(".")
                    // Any part that is not a plain integer, for example "1.2-beta", makes toInt
                    // throw; the catch turns that into false, so no update is offered.
                    var isNeedUpdate =
                        try {
                            // a part that one version lacks counts as 0, so 1.2 against 1.2.1 is older
                            var count = maxOf(currentVersionArr.size, newVersionArr.size) - 1
                            // return@outside leaves only the run block and becomes the value of
                            // isNeedUpdate. break leaves the for loop and falls through to false.
                            // Example: current 1.10.0 against new 1.9.5 stops at index 1 because
                            // 10 > 9, giving false. Equal versions finish the loop and also give
                            // false.
                            run outside@ {
                                for ( i in 0..count) {
                                    if (currentVersionArr.getOrElse(i) { "0" }.toInt() < newVersionArr.getOrElse(i) { "0" }.toInt()) {
                                        return@outside true
                                    } else if (currentVersionArr.getOrElse(i) { "0" }.toInt() > newVersionArr.getOrElse(i) { "0" }.toInt()) {
                                        break
                                    }
                                }
                                return@outside false
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            false
                        }
                    // The listener hears the result before any dialog is configured, and even when
                    // context is null.
                    onCheckAppVersionListener?.onVersionState(isNeedUpdate)
                    // With a null context and a newer version, control goes to the else branch: no
                    // toast is shown and the notice request gets a null context, so
                    // showNoticeDialog displays nothing.
                    if (context != null && isNeedUpdate) {
                        SPConfigUtils.setParam("need_update", true)
                        var builder: DownloadBuilder = AllenVersionChecker.getInstance()
                            .downloadOnly(
                                UIData.create()
                                    .setTitle(context.resources.getString(R.string.version_upate_hint))
                                    .setContent(resp.content)
                                    .setDownloadUrl(UrlConst.getApkDownloadUrl(resp.appUrl))
                            )
                        // The APK is written to the path from PathHelper.externalApk(), and the
                        // force-redownload flag is turned on.
                        builder.setDownloadAPKPath(PathHelper.externalApk())
                        builder.setForceRedownload(true)
                        // 设置自定义下载中的dialog
                        builder.setCustomDownloadingDialogListener(createCustomDownloadingDialog(context))
                        //版本有更新
                        if (resp.isForceUpdate) {
                            // Forced update: the cancel button and its surrounding frame are
                            // hidden, so the dialog offers no way to decline.
                            builder.setCustomVersionDialogListener { dialogContext, versionBundle ->
                                mVersionDialog = VersionUpdateDialog(dialogContext, R.style.Common_Theme_Dialog, R.layout.version_update_popup)
                                var textView: TextView? = mVersionDialog?.findViewById(R.id.tv_hint)
                                textView?.text = dialogContext.resources.getString(R.string.server_has_new_version) + resp.version + dialogContext.getString(R.string.update_content_for)
                                val edtContent = mVersionDialog?.findViewById<EditText>(R.id.edt_content)
                                edtContent?.setText(versionBundle.content)
                                // Puts the cursor at index 1, or at 0 when the content is empty,
                                // so the selection never goes past the text length.
                                edtContent?.setSelection(minOf(1, edtContent.length()))
                                val mBtnCancel: Button? = mVersionDialog?.findViewById(R.id.versionchecklib_version_dialog_cancel)
                                mBtnCancel?.visibility = View.GONE
                                val fl_cancel: FrameLayout? = mVersionDialog?.findViewById(R.id.fl_cancel)
                                fl_cancel?.visibility = View.GONE
                                mVersionDialog
                            }

                            // Declining a forced update finishes the caller. The cast is
                            // unchecked, so context must be an Activity whenever isForceUpdate is
                            // true.
                            builder.setForceUpdateListener {
                                (context as Activity).finish()
                            }
                        } else {
                            // Optional update: the cancel control stays visible and the dialog
                            // content is filled the same way as in the forced branch.
                            builder.setCustomVersionDialogListener { dialogContext, versionBundle ->
                                mVersionDialog = VersionUpdateDialog(dialogContext, R.style.Common_Theme_Dialog, R.layout.version_update_popup)
                                var textView: TextView? = mVersionDialog?.findViewById(R.id.tv_hint)
                                textView?.text = dialogContext.resources.getString(R.string.server_has_new_version) + resp.version + dialogContext.getString(R.string.update_content_for)
                                val edtContent = mVersionDialog?.findViewById<EditText>(R.id.edt_content)
                                edtContent?.setText(versionBundle.content)
                                edtContent?.setSelection(minOf(1, edtContent.length()))
                                if (needShowNotice) {
                                    (mVersionDialog?.findViewById<TextView>(R.id.tv_cancel))?.setOnTouchListener(object: View.OnTouchListener{
                                        // The notice is requested on ACTION_DOWN. Returning false
                                        // leaves the touch unconsumed, so the view's own click
                                        // handling still runs.
                                        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                                            if (event != null) {
                                                if (event.action == MotionEvent.ACTION_DOWN) {
                                                    if (needShowNotice) {
                                                        requestNoticeTips(context)
                                                    }
                                                }
                                            }
                                            return false
                                        }

                                    })
                                }
                                mVersionDialog
                            }
                        }
                        // Starts the configured mission; the dialog listeners above run only after
                        // this call.
                        builder.executeMission(context)
                    } else {
                        // Reached when the version is not newer, when the comparison failed, or
                        // when context is null.
                        if (context != null && isShowMsg) {
                            ToastUtil.shortShow(context.resources.getString(R.string.current_version) + versionName + context.getString(R.string.no_need_to_update))
                        }
                        if (needShowNotice) {
                            requestNoticeTips(context)
                        }
                    }
                } ?: run {
                    // A null response body is treated the same as "no update needed".
                    onCheckAppVersionListener?.onVersionState(false)
                    if (context != null && isShowMsg) {
                        ToastUtil.shortShow(context.resources.getString(R.string.current_version) + versionName + context.getString(R.string.no_need_to_update))
                    }
                    if (needShowNotice) {
                        requestNoticeTips(context)
                    }
                }
                // Runs after every success branch, so the spinner is stopped even when a download
                // mission was started.
                if (loadingView != null) {
                    loadingView.visibility = View.GONE
                    loadingView.stop()
                }
            }

            // On failure the spinner is hidden but there is no toast, the listener is not called
            // and need_update is left unchanged.
            override fun onError(errorMsg: ErrorMsg) {
                if (loadingView != null) {
                    loadingView.visibility = View.GONE
                    loadingView.stop()
                }
                if (needShowNotice) {
                    requestNoticeTips(context)
                }
            }

            override fun onPre(call: Call) {
            }

        })
    }

    /**
     * Dismisses the same stored instance again on repeated calls, because the field is never
     * cleared.
     */
    fun dismissDialog() {
        if (mVersionDialog != null) {
            mVersionDialog?.dismiss()
        }
    }

    /**
     * The returned listener keeps the outer context for formatting the progress text. The context
     * parameter of getCustomDownloadingDialog shadows it inside that method.
     */
    private fun createCustomDownloadingDialog(context: Context?): CustomDownloadingDialogListener {
        return object : CustomDownloadingDialogListener {
            override fun getCustomDownloadingDialog(
                context: Context,
                progress: Int,
                versionBundle: UIData
            ): Dialog {
                // A new VersionUpdateDialog with the download layout is built on each call; this
                // method keeps no reference to it.
                var dialog: Dialog = VersionUpdateDialog(context, R.style.cusDialog, R.layout.custom_download_layout)
                return dialog
            }

            /**
             * Example: progress 42 sets the bar to 42 and formats versionchecklib_progress with
             * 42. If the outer context is null, only the bar is updated and the text stays as it
             * was.
             */
            override fun updateUI(dialog: Dialog, progress: Int, versionBundle: UIData) {
                var textView: TextView? = dialog.findViewById(R.id.tv_progress)
                var progressBar: ProgressBar? = dialog.findViewById(R.id.pb)
                progressBar?.progress = progress
                if (context != null) {
                    val string: String = context.getString(R.string.versionchecklib_progress)
                    val format = String.format(string, progress)
                    textView?.text = format
                }
            }

        }
    }

    fun showNoticeDialog(context: Context?, title: String?, content: String?, url: String?) {
        // Only a FragmentActivity can host the dialog; any other context, including null, shows
        // nothing.
        if (context is FragmentActivity) {
            if (mNoticeDialog != null) {
                mNoticeDialog!!.dismiss()
            }
            mNoticeDialog = NoticeTipsDialog()
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("content", content)
            bundle.putString("url", url)
            bundle.putBoolean("cancel", false)
            mNoticeDialog?.let {
                it.arguments = bundle
                // Clicking opens the notice URL in the web activity only when the URL is
                // non-empty, then dismisses the current notice dialog.
                it.setOnCommonClickListener(object : NoticeTipsDialog.OnCommonClickListener{
                    override fun onClick(view: View?) {
                        if (!TextUtils.isEmpty(url)) {
                            WebRouter.startWebActivity(url, title, WebRouter.TYPE_TITLE_BAR_BACK)
                        }
                        if (mNoticeDialog != null) {
                            mNoticeDialog!!.dismiss()
                        }
                    }

                })
                it.isCancelable = true
                // The show is skipped after the activity has saved its state, because committing a
                // fragment transaction at that point throws IllegalStateException.
                if (!context.supportFragmentManager.isStateSaved) {
                    it.show(context.supportFragmentManager, "")
                }
            }
        }
    }

    private fun requestNoticeTips(context: Context?) {
        // The request runs on the IO scheduler and its result arrives on the main thread, where
        // the dialog can be shown. The Disposable is not kept, so the call is not cancelled if the
        // screen goes away.
        NetWorkClient.obtainService(ICommonService::class.java)
            .requestNoticeTips(NetWorkHelper.getCommonMapString(null))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object: Observer<HomeNoticeEntity> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(homeNoticeEntity: HomeNoticeEntity) {
                    // A notice is shown only when the header code is "0000", the body is present
                    // and body.show is true. The URL is passed through UrlUtils.replaceUrlParam
                    // first.
                    if (homeNoticeEntity.header != null && homeNoticeEntity.header.code == "0000") {
                        if (homeNoticeEntity.body != null) {
                            val show = homeNoticeEntity.body.show
                            if (show) {
                                showNoticeDialog(context, homeNoticeEntity.body.title, homeNoticeEntity.body.content, UrlUtils.replaceUrlParam(homeNoticeEntity.body.url))
                            }
                        }
                    }
                }

                // Network and parsing errors are ignored; no notice is shown and nothing is
                // reported.
                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }

            })
    }

    /**
     * Callback for checkAppVersion. It receives true only when at least one version part on the
     * server is higher and every part before it is equal.
     */
    interface OnCheckAppVersionListener {
        fun onVersionState(isNeedUpdate: Boolean)
    }
}
