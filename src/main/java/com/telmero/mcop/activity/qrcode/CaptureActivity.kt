/*
 * Scans codes with the camera through a ZBarView, or decodes one picked from the gallery, and
 * returns the decoded text to the caller as an activity result. The "codeType" extra picks which
 * code types the view accepts, so initData must run before initView. Camera preview and
 * recognition follow onStart and onStop. Gallery picks go through PictureSelector, whose edit step
 * opens IMGEditActivity with its output in the app's "cop_cup" folder, and the picked file is
 * decoded by the same view. onScanQRCodeSuccess sets RESULT_OK with the text and finishes; when
 * launched with the scan kit action it also adds an HmsScan under SCAN_RESULT.
 */
package com.telmero.mcop.activity.qrcode

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.text.TextUtils
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import cn.bingoogolapple.qrcode.core.BarcodeType
import com.alibaba.android.arouter.facade.annotation.Route
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScan
import cn.bingoogolapple.qrcode.core.QRCodeView
import cn.bingoogolapple.qrcode.zbar.ZBarView
import com.telmero.libimage.IMGEditActivity
import com.telmero.mcop.R
import com.telmero.mcop.activity.BaseActivity
import com.telmero.mcop.utils.LogUtil
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnMediaEditInterceptListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.TitleBarStyle
import com.luck.picture.lib.utils.DateUtils
import com.luck.picture.lib.utils.StyleUtils
import com.yalantis.ucrop.UCrop
import io.rong.imkit.picture.GlideEngine
import java.io.File

@Route(path = "/scan/captureactivity")
class CaptureActivity : BaseActivity(), QRCodeView.Delegate {
    /**
     * Null if the layout has no zx_scan view; most uses go through safe calls, but the brightness
     * callback dereferences it with !!.
     */
    private var mZXingView: ZBarView? = null

    /**
     * 0 is QR style with 2D codes, 1 is barcode style with 1D codes, 2 is QR style with all types;
     * any other value only sets the delegate and leaves the style and type as the view has them.
     */
    private var mCodeType = 0
    /**
     * Kept locally and never read back from the view, so it flips on each tap whether or not the
     * flashlight call took effect.
     */
    private var isFlashLightOpen = false
    private val REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666
    private val TAG = "CaptureActivity"

    // 拿到扫码所得到的结果
    companion object {
        /**
         * Key of the scanned text in the result bundle built in onScanQRCodeSuccess.
         */
        val EXTRA_STRING = "extra_string"
    }


    @SuppressLint("ClickableViewAccessibility", "SourceLockedOrientationActivity")
    override fun init(savedInstanceState: Bundle?) {
        // Must precede initView, whose when reads mCodeType.
        initData()
        initView()
    }

    override fun getContentViewResId(): Int {
        return R.layout.activity_capture
    }

    private fun initData() {
        // A missing extra gives 0, the QR mode.
        mCodeType = intent.getIntExtra("codeType", 0)
    }

    private fun initView() {
        mZXingView = findViewById<ZBarView>(R.id.zx_scan)?.apply {
            // Set before anything else so camera and gallery decode results reach this activity's
            // callbacks.
            setDelegate(this@CaptureActivity)
            when (mCodeType) {
                0 -> {
                    changeToScanQRCodeStyle()
                    setType(BarcodeType.TWO_DIMENSION, null)
                }

                1 -> {
                    changeToScanBarcodeStyle()
                    setType(BarcodeType.ONE_DIMENSION, null)
                }

                2 -> {
                    changeToScanQRCodeStyle()
                    setType(BarcodeType.ALL, null)
                }
            }
        }

        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<ImageView>(R.id.iv_flash_light).setOnClickListener {
            if (isFlashLightOpen) {
                mZXingView?.closeFlashlight()
            } else {
                mZXingView?.openFlashlight()
            }
            // Toggled after the call, so the next tap does the opposite action.
            isFlashLightOpen = !isFlashLightOpen
        }
        findViewById<ImageView>(R.id.iv_picture).setOnClickListener { openPictureSelector() }
    }

    private fun openPictureSelector() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(1)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setEditMediaInterceptListener(object : OnMediaEditInterceptListener {
                // Replaces the selector's own editor: IMGEditActivity is started from the
                // selector's fragment with the same requestCode, so the selector receives the
                // edited image.
                override fun onStartMediaEdit(
                    fragment: Fragment?,
                    currentLocalMedia: LocalMedia?,
                    requestCode: Int
                ) {
                    val availablePath = currentLocalMedia?.availablePath
                    // Content paths are parsed as URIs; anything else is treated as a plain file
                    // path.
                    val inputUri = if (PictureMimeType.isContent(availablePath)) {
                        Uri.parse(availablePath)
                    } else {
                        Uri.fromFile(File(availablePath))
                    }
                    //当你自定义使用IMGEditActivity界面的时候，需要配合下面的置配置参数
                    val suffix = ".jpeg"
                    // A "CROP_" file name from DateUtils plus ".jpeg", saved into the sandbox
                    // folder; the folder is also passed separately as SANBOX_PATH.
                    val fileName = DateUtils.getCreateFileName("CROP_") + suffix
                    val destinationUri = Uri.fromFile(File(getSandboxPath(), fileName))
                    fragment?.startActivityForResult(
                        Intent(this@CaptureActivity, IMGEditActivity::class.java)
                            .putExtra("IMAGE_URI", inputUri)
                            .putExtra("IMAGE_SAVE_PATH", destinationUri.path)
                            .putExtra("SANBOX_PATH", getSandboxPath())
                            .putExtra("IMAGE_NAME", fileName),
                        requestCode
                    )
                }
            })
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: ArrayList<LocalMedia?>?) {
                    // Turns recognition on again before decoding the picked file.
                    mZXingView?.startSpotAndShowRect()
                    result?.let {
                        for (media in it) {
                            // Only image entries are decoded, preferring the edited cutPath and
                            // falling back to realPath; with setMaxSelectNum(1) at most one file
                            // is decoded.
                            if (media?.mimeType?.startsWith("image") == true) {
                                mZXingView?.decodeQRCode(if (TextUtils.isEmpty(media.cutPath)) media.realPath else media.cutPath)
                            }
                        }
                    }
                }

                // Cancelling does nothing, leaving scanning to resume through onStart.
                override fun onCancel() {

                }

            })
    }

    /**
     * Returns the "cop_cup" folder under the app's external files directory, created on first use,
     * ending in a separator so callers can append a file name directly.
     */
    private fun getSandboxPath(): String? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            TODO("VERSION.SDK_INT < FROYO")
        }
        val externalFilesDir: File? = getExternalFilesDir("")
        // 创建cop_cup文件夹来存放图片
        val tempFile = File(
            externalFilesDir?.absolutePath,
            "cop_cup"
        )
        if (!tempFile.exists()) {
            tempFile.mkdirs()
        }
        return tempFile.absolutePath + File.separator
    }

    /**
     * Output goes to the sandbox folder, skipping a crop in multiple crop is forbidden, and zoom
     * is allowed up to 100x.
     */
    private fun buildOptions(): UCrop.Options {
        val options: UCrop.Options = UCrop.Options()
        val sandboxPath = getSandboxPath()
        options.setCropOutputPathDir(sandboxPath!!)
        options.isCropDragSmoothToCenter(false)
        options.isForbidSkipMultipleCrop(true)
        options.setMaxScaleMultiplier(100f)

        // Overall beautification configuration for UCrop
        if (PictureSelectionConfig.selectorStyle != null && PictureSelectionConfig.selectorStyle.selectMainStyle.statusBarColor != 0) {
            val mainStyle = PictureSelectionConfig.selectorStyle.selectMainStyle
            val isDarkStatusBarBlack: Boolean = mainStyle.isDarkStatusBarBlack
            val statusBarColor: Int = mainStyle.statusBarColor
            options.isDarkStatusBarBlack(isDarkStatusBarBlack)
            // An invalid style color falls back to color_393a3e for both status bar and toolbar.
            if (StyleUtils.checkStyleValidity(statusBarColor)) {
                options.setStatusBarColor(statusBarColor)
                options.setToolbarColor(statusBarColor)
            } else {
                options.setStatusBarColor(ContextCompat.getColor(this, R.color.color_393a3e))
                options.setToolbarColor(ContextCompat.getColor(this, R.color.color_393a3e))
            }
            val titleBarStyle: TitleBarStyle =
                PictureSelectionConfig.selectorStyle.getTitleBarStyle()
            // The title text color, when valid, also colors the toolbar widgets; otherwise they
            // are white.
            if (StyleUtils.checkStyleValidity(titleBarStyle.titleTextColor)) {
                options.setToolbarWidgetColor(titleBarStyle.titleTextColor)
            } else {
                options.setToolbarWidgetColor(ContextCompat.getColor(this, R.color.white))
            }
        } else {
            options.setStatusBarColor(ContextCompat.getColor(this, R.color.color_393a3e))
            options.setToolbarColor(ContextCompat.getColor(this, R.color.color_393a3e))
            options.setToolbarWidgetColor(ContextCompat.getColor(this, R.color.white))
        }
        return options
    }

    /**
     * Runs each time the activity becomes visible, so returning from the gallery or from the
     * background restarts the camera and recognition.
     */
    override fun onStart() {
        super.onStart()
        mZXingView?.startCamera() // 打开后置摄像头开始预览，但是并未开始识别
        mZXingView?.startSpotAndShowRect() // 显示扫描框，并开始识别
    }

    override fun onStop() {
        // Stopped before super.onStop so the camera is released while the activity is hidden.
        mZXingView?.stopCamera() // 关闭摄像头预览，并且隐藏扫描框
        super.onStop()
    }

    override fun onDestroy() {
        mZXingView?.onDestroy() // 销毁二维码扫描控件
        super.onDestroy()
    }

    /**
     * 震动
     */
    private fun vibrate() {
        (getSystemService(VIBRATOR_SERVICE) as Vibrator).vibrate(200)
    }

    // 处理扫描的数据
    override fun onScanQRCodeSuccess(scanCode: String?) {
        // 做震动处理
        vibrate()

        // The text goes into a Bundle under EXTRA_STRING; a null scanCode is stored as a null
        // string.
        val intent = Intent()
        val bundle = Bundle()
        bundle.putString(EXTRA_STRING, scanCode)
        intent.putExtras(bundle)
        // started as the scan kit's scanner (ScanUtil.startScan): its callers read SCAN_RESULT
        if (this.intent.action == ScanUtil.ACTION_SCAN) intent.putExtra("SCAN_RESULT", HmsScan(HmsScan.QRCODE_SCAN_TYPE, scanCode))
        // Finishing right after setting the result means only the first successful decode is
        // returned.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
        // Read fresh on each call so changes to the tip made elsewhere are kept.
        var tipText = mZXingView!!.scanBoxView.tipText
        // Starts with a newline so the tip suffix shows on its own line below the existing tip.
        val ambientBrightnessTip = "\n\u73af\u5883\u8fc7\u6697\uff0c\u8bf7\u6253\u5f00\u95ea\u5149\u706f"
        if (isDark) {
            // The contains check keeps repeated dark callbacks from appending the suffix more than
            // once.
            if (!tipText.contains(ambientBrightnessTip)) {
                mZXingView?.scanBoxView?.tipText = tipText + ambientBrightnessTip
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // Drops everything from the suffix onward, so a tip "A" plus the suffix goes back
                // to "A".
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip))
                mZXingView?.scanBoxView?.tipText = tipText
            }
        }
    }

    /**
     * A camera open failure is only logged; the activity stays open and no result is set.
     */
    override fun onScanQRCodeOpenCameraError() {
        LogUtil.d(TAG, "ERROR")
    }
}
