/*
 * Runs an interactive face liveness check through FaceUtils, shows a hint for each state code the
 * detector reports, and hands a saved face photo path back to the caller. FaceUtils is driven from
 * each lifecycle callback of the activity, and detector states arrive through the listener
 * registered in initData. A steady-face state starts a delayed progress ring ticked by mHandler. A
 * successful capture writes the bitmap to a JPEG on a worker thread, and the page closes once the
 * ring has reached 100 and the save has set isSuccess. Back presses and failure states return
 * RESULT_OK with an empty "faceImageFilePath" extra.
 */
package com.vellavel.libface.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.telmero.libbase.base.BaseActivity
import com.telmero.libcommon.utils.PathHelper
import com.telmero.libcommon.utils.UserUtils
import com.telmero.libutils.AppUtils
import com.telmero.libutils.ThreadUtil
import com.telmero.mcop.utils.ToastUtil
import com.vellavel.libface.FaceUtils
import com.vellavel.libface.databinding.ActivityCheckFaceBinding
import com.vellavel.libface.viewmodel.CheckFaceViewModel
import com.huawei.hms.mlsdk.interactiveliveness.MLInteractiveLivenessCaptureResult
import com.huawei.hms.mlsdk.interactiveliveness.action.InteractiveLivenessStateCode
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 *人脸核验
 */
@Route(path = "/face/checkfaceativity")
class CheckFaceActivity : BaseActivity<ActivityCheckFaceBinding, CheckFaceViewModel>() {
    //进度条动画，每次+1，每次延迟50毫秒
    private var mProgress: Int = 0
    //是否需要执行进度条动画
    private var needProgress: Boolean = false
    //是否完成了采集及回调
    private var isSuccess: Boolean = false

    /**
     * Tick task that advances mProgress; it is created once, on the first state 2006, and then
     * reused so that removeCallbacks can find the queued copy.
     */
    private var mRunnable: Runnable? = null

    /**
     * A no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread here, so ticks may touch views.
     */
    private var mHandler: Handler? = Handler()

    override fun onCreateViewBinding(): ActivityCheckFaceBinding {
        return ActivityCheckFaceBinding.inflate(layoutInflater)
    }

    override fun onCreateViewModel(): CheckFaceViewModel {
        return ViewModelProvider(this).get(CheckFaceViewModel::class.java)
    }

    /**
     * Nothing is observed from the view model; every UI change comes from the FaceUtils listener
     * below.
     */
    override fun subscribeUi() {
    }

    override fun initData(savedInstanceState: Bundle?) {
        // FaceUtils gets the listener, the flFace container and the saved state. onFailure and
        // onSuccess are empty, so every outcome is driven by the state codes in onCheckState.
        FaceUtils.onCreate(this,
            object : FaceUtils.OnFaceReturnListener {
                override fun onFailure(errorCode: Int) {

                }

                override fun onSuccess(bitmap: Bitmap) {
                }

                @SuppressLint("SetTextI18n")
                override fun onCheckState(result: MLInteractiveLivenessCaptureResult?) {
                    // If the binding is already null, the state update is dropped.
                    mViewBinding?.let { binding ->
                        when (result?.stateCode) {
                            // Each guidance state shows a hint, clears needProgress so the queued
                            // tick does not repost, and sets the bar to 0. mProgress keeps its
                            // value, so a later restart counts on from where it stopped.
                            InteractiveLivenessStateCode.NO_FACE -> {
                                binding.tvFaceTips.text = "请露出正脸"
                                needProgress = false
                                binding.rpbProgress.progress = 0
                            }
                            InteractiveLivenessStateCode.FACE_ASPECT -> {
                                binding.tvFaceTips.text = "请调整手机方向"
                                needProgress = false
                                binding.rpbProgress.progress = 0
                            }
                            InteractiveLivenessStateCode.BIG_FACE -> {
                                binding.tvFaceTips.text = "请将手机远离一点"
                                needProgress = false
                                binding.rpbProgress.progress = 0
                            }
                            InteractiveLivenessStateCode.SMALL_FACE -> {
                                binding.tvFaceTips.text = "请将手机靠近一点"
                                needProgress = false
                                binding.rpbProgress.progress = 0
                            }
                            InteractiveLivenessStateCode.PART_FACE -> {
                                binding.tvFaceTips.text = "请保持脸在检测框内"
                                needProgress = false
                                binding.rpbProgress.progress = 0
                            }
                            InteractiveLivenessStateCode.DARK -> {
                                binding.tvFaceTips.text = "请确保光线充足"
                                needProgress = false
                                binding.rpbProgress.progress = 0
                            }
                            InteractiveLivenessStateCode.BACK_LIGHTING -> {
                                binding.tvFaceTips.text = "请不要正对光线"
                                needProgress = false
                                binding.rpbProgress.progress = 0
                            }
                            InteractiveLivenessStateCode.BRIGHT -> {
                                binding.tvFaceTips.text = "环境光线过亮"
                                needProgress = false
                                binding.rpbProgress.progress = 0
                            }
                            InteractiveLivenessStateCode.WEAR_SUNGLASSES -> {
                                binding.tvFaceTips.text = "请摘下眼镜"
                                needProgress = false
                                binding.rpbProgress.progress = 0
                            }
                            InteractiveLivenessStateCode.WEAR_MASK -> {
                                binding.tvFaceTips.text = "请不要遮挡面部"
                                needProgress = false
                                binding.rpbProgress.progress = 0
                            }
                            // These states leave the hint and the ring as they are, so a running
                            // animation keeps going.
                            InteractiveLivenessStateCode.IN_PROGRESS, InteractiveLivenessStateCode.BLUR -> {

                            }
                            InteractiveLivenessStateCode.SPOOFING -> {
                                binding.tvFaceTips.text = "没检测到活体人脸"
                                needProgress = false
                                binding.rpbProgress.progress = 0
                            }
                            // Every arrival of state code 2006 schedules a check 1.2 s later on
                            // the main thread. Repeated arrivals each schedule one, but only the
                            // first to find needProgress false starts the ring.
                            2006 -> {
                                //保持不动，1.2秒后开始执行进度条动画
                                if (mRunnable == null) {
                                    mRunnable = object : Runnable {
                                        override fun run() {
                                            // Example: starting from 0, one tick every 50 ms takes
                                            // 100 ticks, about 5 s, to reach 100, or about 6.2 s
                                            // after the first 2006 state.
                                            mProgress++
                                            binding.rpbProgress.progress = mProgress
                                            //每50毫秒执行一次动画，如果不需要继续执行动画当前排队内也不执行
                                            if (mProgress < 100 && needProgress) {
                                                // The chain reposts only while the value is below
                                                // 100 and needProgress is still true; once a
                                                // guidance state clears the flag, the tick already
                                                // queued is the last one.
                                                mHandler?.postDelayed(this, 50L)
                                            }
                                            //如果已经采集到了人脸信息，直接关闭页面
                                            if (mProgress == 100 && isSuccess) {
                                                // This is one of two close points and fires only if
                                                // the photo was already saved; if saving finishes
                                                // later, the save thread's check closes the page
                                                // instead.
                                                finish()
                                            }
                                        }
                                    }
                                }
                                //1.2秒后再执行进度条动画
                                Observable.just(2006).delay(1200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
                                    binding.tvFaceTips.text = "请保持姿势不变"
                                    //只有进度条动画未在执行且未到100时才需要开启
                                    if (!needProgress && mProgress < 100) {
                                        // needProgress is set before posting, which makes later
                                        // delayed checks skip this block.
                                        needProgress = true
                                        // Pending copies are removed first, so at most one tick
                                        // chain is ever queued.
                                        mHandler?.removeCallbacks(mRunnable!!)
                                        mHandler?.postDelayed(mRunnable!!, 50L)
                                    }
                                }
                            }
                            //眨眨眼
                            InteractiveLivenessStateCode.GUIDE_DETECTION_SUCCESS -> {
                                // This state prompts a blink and stops the ring like the other
                                // guidance states.
                                binding.tvFaceTips.text = "请缓慢眨眼"
                                needProgress = false
                                binding.rpbProgress.progress = 0
                            }
                            InteractiveLivenessStateCode.MULTI_FACES -> {
                                binding.tvFaceTips.text = "请露出正脸"
                                needProgress = false
                                binding.rpbProgress.progress = 0
                            }
                            InteractiveLivenessStateCode.LIVE_AND_ACTION_CORRECT -> {
                                binding.tvFaceTips.text = "动作正确"
                                needProgress = false
                                binding.rpbProgress.progress = 0
                            }
                            // Failure states show a toast, return an empty path with RESULT_OK and
                            // close, so the caller must treat an empty path as failure.
                            InteractiveLivenessStateCode.ERROR_RESULT_BEFORE -> {
                                ToastUtil.shortShow("人脸采集失败")
                                val intent = Intent()
                                intent.putExtra("faceImageFilePath", "")
                                setResult(RESULT_OK,intent)
                                finish()
                            }
                            //人脸识别成功
                            InteractiveLivenessStateCode.ALL_ACTION_CORRECT -> {
                                // This is the only state that saves a photo. A missing bitmap is
                                // handled the same way as the failure states.
                                if (result?.bitmap != null) {
                                    saveFaceImage(result.bitmap)
                                } else {
                                    ToastUtil.shortShow("人脸采集失败")
                                    val intent = Intent()
                                    intent.putExtra("faceImageFilePath", "")
                                    setResult(RESULT_OK,intent)
                                    finish()
                                }
                            }
                            InteractiveLivenessStateCode.RESULT_TIME_OUT -> {
                                ToastUtil.shortShow("人脸采集失败")
                                val intent = Intent()
                                intent.putExtra("faceImageFilePath", "")
                                setResult(RESULT_OK,intent)
                                finish()
                            }
                            //联系开发人员配置额度
                            -5003 -> {
                                ToastUtil.shortShow("联系开发人员配置额度")
                                val intent = Intent()
                                intent.putExtra("faceImageFilePath", "")
                                setResult(RESULT_OK,intent)
                                finish()
                            }
                            else -> {
                            }
                        }
                    }

                }

            }, mViewBinding?.flFace, savedInstanceState
        )
    }

    override fun initView() {
        AppUtils.setScreenBrightness(this,255)
        // The back icon returns the same empty path as the system back key.
        mViewBinding?.ivBack?.setOnClickListener {
            val intent = Intent()
            intent.putExtra("faceImageFilePath", "")
            setResult(RESULT_OK,intent)
            finish()
        }

    }

    /**
     * FaceUtils follows each lifecycle step after the activity's own super call. In onDestroy it
     * is released before super instead.
     */
    override fun onStart() {
        super.onStart()
        FaceUtils.onStart()
    }

    override fun onResume() {
        super.onResume()
        FaceUtils.onResume()
    }

    /**
     * The result is set before super so that the finish triggered by super.onBackPressed carries
     * it.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("faceImageFilePath", "")
        setResult(RESULT_OK,intent)
        super.onBackPressed()
    }


    /**
     * Stores the captured bitmap as a JPEG at quality 100 and records its path as the activity
     * result. A null bitmap does nothing.
     */
    private fun saveFaceImage(faceBitmap: Bitmap?) {
        // The full path is the PathHelper face folder plus the name built by getVideoName.
        val fileName: String = PathHelper.externalFace() + getVideoName()
        var imageFile: File? = null
        if (faceBitmap != null) {

            try {
                imageFile = File(fileName)
                //提前停掉相机，不然有黑屏闪一下的情况
                FaceUtils.onPause()
                // The file write, setResult and recycle run off the main thread; the camera has
                // already been paused above.
                ThreadUtil.excute {
                    val fos = FileOutputStream(imageFile)
                    faceBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    fos.flush()
                    fos.close()
                    val intent = Intent()
                    // On success the caller receives this absolute path in the same extra that
                    // carries an empty string on failure.
                    intent.putExtra("faceImageFilePath", fileName)
                    setResult(RESULT_OK,intent)
                    // The bitmap is recycled once it has been compressed and must not be used
                    // afterwards.
                    faceBitmap.recycle()
                    // isSuccess is set only after the file is written and the result is set, so a
                    // finish at tick 100 always carries the path.
                    isSuccess = true
                    // Closing needs the main thread. If the ring is still below 100, its final
                    // tick does the finish instead.
                    runOnUiThread {
                        if (mProgress == 100) {
                            finish()
                        }
                    }
                }
            } catch (e: Exception) {
                // This catches errors raised while building the file, pausing the camera or
                // scheduling the write, and closes without setting a result.
                e.printStackTrace()
                ToastUtil.shortShow("人脸采集失败")
                finish()
            }

        }

    }

    /**
     * Builds names as "<user id>_<epoch millis>.jpg"; for example, id 7 at millis 1000 gives
     * "7_1000.jpg", and a null user gives "null_1000.jpg" through string templating.
     */
    private fun getVideoName(): String {
        val localUser = UserUtils.mlocalUser
        return "${localUser?.id}_${Date().time}.jpg"
    }


    override fun onPause() {
        super.onPause()
        FaceUtils.onPause()
    }

    override fun onStop() {
        super.onStop()
        FaceUtils.onStop()
    }

    override fun onDestroy() {
        FaceUtils.onDestroy()
        // Clearing the handler turns any later mHandler?.postDelayed from a running tick into a
        // no-op.
        mHandler = null
        super.onDestroy()
    }
}
