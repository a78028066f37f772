/*
 * Shows an image-picking check for a login name: five icons are shown plus one target icon, and
 * the user must tap the icon that matches the target. Icons come from built-in drawables or, when
 * storage access was granted and enough files exist, from files in an external folder. That choice
 * decides which set of lists every later step reads. Each tap is sent to SystemService, and a
 * successful reply starts a new fetch of the fail count. That fetch then decides whether to close
 * with success, close after too many failures, or show the count, and callers learn the outcome
 * through OnAuthenticationListener.
 */
package com.telmero.mcop.view.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import butterknife.BindView
import butterknife.ButterKnife
import com.bumptech.glide.Glide
import com.telmero.libcommon.utils.PathHelper
import com.telmero.mcop.R
import com.telmero.mcop.network.core.SystemService
import com.telmero.mcop.network.core.callback.ResultCallback
import com.telmero.mcop.network.web.entity.ErrorMsg
import com.telmero.mcop.network.web.response.LoginVerifyTimeResp
import com.telmero.mcop.utils.FileUtils
import com.telmero.mcop.utils.ToastUtil
import com.telmero.mcop.view.OnlyMoveSeekBar
import com.tbruyelle.rxpermissions3.RxPermissions
import java.io.File
import java.util.ArrayList
import java.util.Collections
import okhttp3.Call

/**
 * 图像认证弹框
 */
class AuthenticationDialog2 : DialogFragment() {

    @JvmField
    @BindView(R.id.iv_close)
    var ivClose: ImageView? = null

    @JvmField
    @BindView(R.id.tv_refresh)
    var tvRefresh: TextView? = null

    @JvmField
    @BindView(R.id.iv_verify1)
    var ivVerify1: ImageView? = null

    @JvmField
    @BindView(R.id.iv_verify2)
    var ivVerify2: ImageView? = null

    @JvmField
    @BindView(R.id.iv_verify3)
    var ivVerify3: ImageView? = null

    @JvmField
    @BindView(R.id.iv_verify4)
    var ivVerify4: ImageView? = null

    @JvmField
    @BindView(R.id.iv_verify5)
    var ivVerify5: ImageView? = null

    /**
     * Shows the target icon; it sits at index 5 of mVerifyViewList, after the five tappable icons.
     */
    @JvmField
    @BindView(R.id.iv_verify_select)
    var ivVerifySelect: ImageView? = null

    @JvmField
    @BindView(R.id.tv_error_tips)
    var tvErrorTips: TextView? = null

    @JvmField
    @BindView(R.id.seek_bar)
    var mSeekBar: OnlyMoveSeekBar? = null

    @JvmField
    @BindView(R.id.iv_bg)
    var ivBg: ImageView? = null

    /**
     * Each of the five guidelines is set to a random percent on every reshuffle.
     */
    @JvmField
    @BindView(R.id.guideline_verify1)
    var guideline1: Guideline? = null

    @JvmField
    @BindView(R.id.guideline_verify2)
    var guideline2: Guideline? = null

    @JvmField
    @BindView(R.id.guideline_verify3)
    var guideline3: Guideline? = null

    @JvmField
    @BindView(R.id.guideline_verify4)
    var guideline4: Guideline? = null

    @JvmField
    @BindView(R.id.guideline_verify5)
    var guideline5: Guideline? = null

    private var rxPermissions: RxPermissions? = null

    private var onAuthenticationListener: OnAuthenticationListener? = null
    private var mLoginName: String? = null
    /**
     * Fail count shown in the tip text; it is set to the server count minus one just before
     * showErrorTips adds one back.
     */
    private var mErrorTime = 0
    /**
     * Outcome of the latest tap, read by getVerifyTimes when the server reply arrives to decide
     * whether to report success.
     */
    private var isClickRight = false

    /**
     * Built-in drawable ids; when this list is non-empty the drawable source is in use, and every
     * branch below tests it to choose between the two sources.
     */
    private val mImageList: MutableList<Int> = ArrayList()
    /**
     * Six drawable ids, one for each entry in mVerifyViewList: the five shuffled icons, then the
     * target.
     */
    private val mImageAllList: MutableList<Int> = ArrayList()
    /**
     * File-name counterpart of mImageAllList, used when icons come from external files.
     */
    private val mImageAllFileList: MutableList<String> = ArrayList()
    /**
     * All external file names that start with icon; resetIconRandom takes the first five after
     * shuffling, so it needs at least five.
     */
    private val mIconFileList: MutableList<String> = ArrayList()
    /**
     * The five file names now on screen, in display order, which the tap handlers compare by
     * index.
     */
    private val mIconSelectFileList: MutableList<String> = ArrayList()
    /**
     * External file names that start with bg; one is picked at random as the background on each
     * reshuffle.
     */
    private val mBgFileList: MutableList<String> = ArrayList()
    /**
     * Five tappable views then the target view, in the same order as the six-entry lists built by
     * resetIconRandom.
     */
    private var mVerifyViewList: MutableList<ImageView?> = ArrayList()
    /**
     * Target drawable id; the first resetIconRandom overwrites this default.
     */
    private var mSelectImage = R.drawable.icon_verify1
    private var mSelectIconFile = ""
    /**
     * Null when the dialog has no arguments, which counts the same as false below.
     */
    private var hasStorageGranted: Boolean? = false

    fun setOnAuthenticationListener(onAuthenticationListener: OnAuthenticationListener?) {
        this.onAuthenticationListener = onAuthenticationListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), R.style.Common_Theme_Dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_authentication2)
        dialog.setCanceledOnTouchOutside(true)

        val window = dialog.window
        val lp = window?.attributes
        lp?.gravity = Gravity.CENTER
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = lp

        // Binding must follow setContentView so the views exist, and it must come before initData,
        // which stores the bound views; initView in turn needs the icon source that initData
        // picks.
        ButterKnife.bind(this, dialog)
        initData()
        initView()
        // Fetches the fail count once at opening, so an earlier count is shown at once, or the
        // dialog closes if the limit is already passed.
        requestData()
        return dialog
    }

    private fun initData() {
        rxPermissions = RxPermissions(requireActivity())
        mLoginName = arguments?.getString("loginName")
        hasStorageGranted = arguments?.getBoolean("hasStorageGranted", false)
        mVerifyViewList.add(ivVerify1)
        mVerifyViewList.add(ivVerify2)
        mVerifyViewList.add(ivVerify3)
        mVerifyViewList.add(ivVerify4)
        mVerifyViewList.add(ivVerify5)
        mVerifyViewList.add(ivVerifySelect)
        // External files are considered only when the caller passed the storage flag as true.
        if (hasStorageGranted == true) {
            // 手机已授予存储权限 且存储卡中已存在更新资源文件-则优先使用
            val iconFileList = FileUtils.getFileList(PathHelper.externalVerifyIcons())
            if (iconFileList != null && iconFileList.isNotEmpty()) {
                for (name in iconFileList) {
                    if (name?.startsWith("icon") == true) {
                        mIconFileList.add(name)
                    }
                    if (name?.startsWith("bg") == true) {
                        mBgFileList.add(name)
                    }
                }
                // External files are used only with at least one bg file and five icon files; for
                // example, six icons but no bg file falls back to drawables. mIconFileList stays
                // filled either way, but the non-empty mImageList makes resetIconRandom ignore it.
                if (mBgFileList.isEmpty() || mIconFileList.isEmpty() || mIconFileList.size < 5) {
                    setDrawableImages()
                }
            } else {
                setDrawableImages()
            }
        } else {
            setDrawableImages()
        }
    }

    /**
     * Filling this list is what switches every later step to the built-in icons.
     */
    private fun setDrawableImages() {
        mImageList.add(R.drawable.icon_verify1)
        mImageList.add(R.drawable.icon_verify2)
        mImageList.add(R.drawable.icon_verify3)
        mImageList.add(R.drawable.icon_verify4)
        mImageList.add(R.drawable.icon_verify5)
    }

    private fun initView() {
        resetIconRandom()
        tvRefresh?.setOnClickListener {
            resetIconRandom()
        }
        ivClose?.setOnClickListener {
            dismiss()
        }
        // Each tap handler compares the icon at its own index with the target in whichever source
        // is active and sends that result to the server. On a wrong pick it reshuffles at once.
        // For example, tapping the third icon when mImageList[2] equals mSelectImage reports true
        // and keeps the layout.
        ivVerify1?.setOnClickListener {
            setVerifyResult((if (mImageList.isNotEmpty()) mImageList[0] == mSelectImage else mIconSelectFileList[0] == mSelectIconFile))
            // Same test as the line above, written so it also holds when mImageList is empty and
            // the file lists are used.
            if (mImageList.isNotEmpty() && mImageList[0] == mSelectImage || mIconSelectFileList.isNotEmpty() && mIconSelectFileList[0] == mSelectIconFile) {
                isClickRight = true
            } else {
                isClickRight = false
                resetIconRandom()
            }
        }
        ivVerify2?.setOnClickListener {
            setVerifyResult((if (mImageList.isNotEmpty()) mImageList[1] == mSelectImage else mIconSelectFileList[1] == mSelectIconFile))
            if (mImageList.isNotEmpty() && mImageList[1] == mSelectImage || mIconSelectFileList.isNotEmpty() && mIconSelectFileList[1] == mSelectIconFile) {
                isClickRight = true
            } else {
                isClickRight = false
                resetIconRandom()
            }
        }
        ivVerify3?.setOnClickListener {
            setVerifyResult((if (mImageList.isNotEmpty()) mImageList[2] == mSelectImage else mIconSelectFileList[2] == mSelectIconFile))
            if (mImageList.isNotEmpty() && mImageList[2] == mSelectImage || mIconSelectFileList.isNotEmpty() && mIconSelectFileList[2] == mSelectIconFile) {
                isClickRight = true
            } else {
                isClickRight = false
                resetIconRandom()
            }
        }
        ivVerify4?.setOnClickListener {
            setVerifyResult((if (mImageList.isNotEmpty()) mImageList[3] == mSelectImage else mIconSelectFileList[3] == mSelectIconFile))
            if (mImageList.isNotEmpty() && mImageList[3] == mSelectImage || mIconSelectFileList.isNotEmpty() && mIconSelectFileList[3] == mSelectIconFile) {
                isClickRight = true
            } else {
                isClickRight = false
                resetIconRandom()
            }
        }
        ivVerify5?.setOnClickListener {
            setVerifyResult((if (mImageList.isNotEmpty()) mImageList[4] == mSelectImage else mIconSelectFileList[4] == mSelectIconFile))
            if (mImageList.isNotEmpty() && mImageList[4] == mSelectImage || mIconSelectFileList.isNotEmpty() && mIconSelectFileList[4] == mSelectIconFile) {
                isClickRight = true
            } else {
                isClickRight = false
                resetIconRandom()
            }
        }
    }

    private fun requestData() {
        getVerifyTimes()
    }

    /**
     * Asks the server for the fail count of mLoginName and uses it to decide what happens next.
     */
    private fun getVerifyTimes() {
        SystemService.getInstance().getLoginErrorTimes(mLoginName, object : ResultCallback<LoginVerifyTimeResp?>() {
            override fun onSuccess(resp: LoginVerifyTimeResp?) {
                // The reply can arrive after the dialog is gone, and getString and dismiss need an
                // attached fragment.
                if (!isAdded) return
                if (resp != null) {
                    // Five or more failures end the check without telling the listener.
                    if (resp.failCount > 4) {
                        ToastUtil.shortShow(getString(R.string.select_the_correct_image_error_tips2))
                        dismiss()
                        return
                    }
                    // A right tap closes the dialog only here, after the server has recorded the
                    // result, so the listener hears true only once the count was checked.
                    if (isClickRight) {
                        if (onAuthenticationListener != null) {
                            onAuthenticationListener?.result(true)
                        }
                        dismiss()
                        return
                    }
                    if (resp.failCount > 0) {
                        // One is subtracted because showErrorTips adds one back; for example,
                        // failCount 3 shows 3.
                        mErrorTime = resp.failCount - 1
                        showErrorTips()
                    }
                }
            }

            override fun onError(errorMsg: ErrorMsg?) {
                ToastUtil.shortShow(errorMsg?.message)
            }

            override fun onPre(call: Call?) {
            }
        })
    }

    /**
     * isRight 图像点击结果
     */
    private fun setVerifyResult(isRight: Boolean) {
        // Only a successful report leads to a new fail-count fetch, so an error leaves the dialog
        // as it is.
        SystemService.getInstance().setLoginVerifyResult(mLoginName, isRight, object : ResultCallback<LoginVerifyTimeResp?>() {
            override fun onSuccess(resp: LoginVerifyTimeResp?) {
                getVerifyTimes()
            }

            override fun onError(errorMsg: ErrorMsg?) {
            }

            override fun onPre(call: Call?) {
            }
        })
    }

    private fun showErrorTips() {
        mErrorTime += 1
        tvErrorTips?.let {
            it.visibility = View.VISIBLE
            val format = String.format(getString(R.string.select_the_correct_image_error_tips), mErrorTime)
            it.text = format
        }
    }

    /**
     * Picks a new target from the current five icons and redraws all six views; because the target
     * is drawn from the shown icons, at least one tap is right.
     */
    private fun resetIconRandom() {
        if (mImageList.isNotEmpty()) {
            Collections.shuffle(mImageList)
            mSelectImage = mImageList.random()
            mImageAllList.clear()
            mImageAllList.addAll(mImageList)
            mImageAllList.add(mSelectImage)
        } else {
            // Shuffles all icon files and keeps the first five, so a larger folder gives different
            // icons each time; subList needs at least five, which initData ensures.
            Collections.shuffle(mIconFileList)
            mIconSelectFileList.clear()
            mIconSelectFileList.addAll(mIconFileList.subList(0, 5))
            mSelectIconFile = mIconSelectFileList.random()
            mImageAllFileList.clear()
            mImageAllFileList.addAll(mIconSelectFileList)
            mImageAllFileList.add(mSelectIconFile)
        }
        // Indexes 0 to 4 fill the tappable icons and index 5 the target; external entries are
        // loaded by full path under PathHelper.externalVerifyIcons().
        for ((index, imageView) in mVerifyViewList.withIndex()) {
            val url =
                if (mImageList.isNotEmpty()) mImageAllList[index] else PathHelper.externalVerifyIcons() + File.separator + mImageAllFileList[index]
            Glide.with(this).load(url).into(imageView!!)
            // Once the target is drawn, the background and guideline positions are refreshed, and
            // the loop ends.
            if (index == 5) {
                if (mBgFileList.isNotEmpty() && ivBg != null) {
                    Glide.with(this)
                        .load(PathHelper.externalVerifyIcons() + File.separator + mBgFileList.random())
                        .into(ivBg!!)
                } else if (ivBg != null) {
                    Glide.with(this).load(R.drawable.bg_verify1).into(ivBg!!)
                }
                guideline1?.setGuidelinePercent(getRandomPercent())
                guideline2?.setGuidelinePercent(getRandomPercent())
                guideline3?.setGuidelinePercent(getRandomPercent())
                guideline4?.setGuidelinePercent(getRandomPercent())
                guideline5?.setGuidelinePercent(getRandomPercent())
                break
            }
        }
    }

    /**
     * Returns a whole percent from 0.10 to 0.70 inclusive; for example, a draw of 35 gives 0.35.
     */
    private fun getRandomPercent(): Float {
        return (10..70).random() / 100f
    }

    /**
     * Receives true when the server-checked tap was right; nothing in this class calls it with
     * false.
     */
    interface OnAuthenticationListener {
        fun result(success: Boolean)
    }

    /**
     * Removes this fragment from the manager before showing it, so a repeated show starts from a
     * removed state. commitAllowingStateLoss lets the removal run after state was saved, and any
     * exception leaves the dialog unshown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction().remove(this).commitAllowingStateLoss()
            super.show(manager, tag)
        } catch (e: Exception) {
        }
    }
}
