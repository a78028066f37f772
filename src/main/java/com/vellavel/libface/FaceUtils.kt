package com.vellavel.libface

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.huawei.hms.mlsdk.interactiveliveness.MLInteractiveLivenessCapture
import com.huawei.hms.mlsdk.interactiveliveness.MLInteractiveLivenessCaptureConfig
import com.huawei.hms.mlsdk.interactiveliveness.MLInteractiveLivenessCaptureResult
import com.huawei.hms.mlsdk.interactiveliveness.MLInteractiveLivenessDetectView
import com.huawei.hms.mlsdk.interactiveliveness.OnMLInteractiveLivenessDetectCallback
import com.huawei.hms.mlsdk.interactiveliveness.action.InteractiveLivenessStateCode
import com.huawei.hms.mlsdk.interactiveliveness.action.MLInteractiveLivenessConfig
import com.telmero.librouter.RouterUtils
import com.vellavel.libface.ui.activity.CheckFaceActivity

/**
 * Face capture. startFace for a login opens the capture screen (CheckFaceActivity, route
 * /face/checkfaceativity) and hands the saved image path back (onFaceReturn); otherwise it runs the
 * SDK's own liveness screen and hands back the face bitmap (onSuccess) or the ending code
 * (onFailure). onCreate and the lifecycle calls are the capture screen's side: they host the
 * liveness view in its container.
 */
object FaceUtils {
    private const val RESULT_FRAGMENT_TAG = "FaceUtils.result"
    /** Codes other than 9999 that end a liveness session. */
    private val END_CODES = setOf(InteractiveLivenessStateCode.SPOOFING, InteractiveLivenessStateCode.ACTION_MUTUALLY_EXCLUSIVE_ERROR, InteractiveLivenessStateCode.RESULT_TIME_OUT, InteractiveLivenessStateCode.CONTINUITY_DETECTION_ERROR)

    private var mFaceReturnListener: OnFaceReturnListener? = null
    private var mContainer: FrameLayout? = null
    private var mDetectView: MLInteractiveLivenessDetectView? = null

    interface OnActionFaceReturnListener {
        fun onFaceReturn(imagePath: String) {}
        fun onFailure(errorCode: Int) {}
        fun onSuccess(bitmap: Bitmap) {}
    }

    interface OnFaceReturnListener {
        fun onFailure(errorCode: Int)
        fun onSuccess(bitmap: Bitmap)
        fun onCheckState(result: MLInteractiveLivenessCaptureResult?)
    }

    /**
     * isLogin: opens the capture screen; a non-empty image path it returns (extra faceImageFilePath)
     * goes to listener.onFaceReturn, an empty one (no image taken) to listener.onFailure with the
     * screen's result code. Else the SDK's liveness screen runs with the default actions.
     */
    fun startFace(activity: FragmentActivity, isLogin: Boolean, listener: OnActionFaceReturnListener) {
        if (!isLogin) {
            MLInteractiveLivenessCapture.getInstance().config = defaultConfig()
            MLInteractiveLivenessCapture.getInstance().startDetect(activity, object : MLInteractiveLivenessCapture.Callback {
                override fun onFailure(errorCode: Int) = listener.onFailure(errorCode)

                override fun onSuccess(result: MLInteractiveLivenessCaptureResult) {
                    if (result.stateCode == InteractiveLivenessStateCode.ALL_ACTION_CORRECT && result.bitmap != null) listener.onSuccess(result.bitmap)
                    else if (result.stateCode < 0 || result.stateCode in END_CODES) listener.onFailure(result.stateCode)
                }
            })
            return
        }
        val fragment = FaceResultFragment()
        fragment.listener = listener
        activity.supportFragmentManager.beginTransaction().add(fragment, RESULT_FRAGMENT_TAG).commitNow()
        fragment.startActivityForResult(
            Intent(activity, CheckFaceActivity::class.java),
            RouterUtils.CheckFaceRouter.CHECK_FACE_REQUEST_CODE
        )
    }

    fun onCreate(activity: Activity, listener: OnFaceReturnListener, container: FrameLayout?, savedInstanceState: Bundle?) {
        mFaceReturnListener = listener
        mContainer = container
        mDetectView = MLInteractiveLivenessDetectView.Builder().setContext(activity)
            .setType(MLInteractiveLivenessCaptureConfig.TYPE_INTERACTIVE).setActionConfig(MLInteractiveLivenessConfig.Builder().build())
            .setDetectCallback(object : OnMLInteractiveLivenessDetectCallback {
                override fun onCompleted(result: MLInteractiveLivenessCaptureResult) = listener.onCheckState(result)

                override fun onError(error: Int) = listener.onFailure(error)
            }).build()
        container?.addView(mDetectView)
        mDetectView?.onCreate(savedInstanceState)
    }

    private fun defaultConfig() = MLInteractiveLivenessCaptureConfig.Builder()
        .setType(MLInteractiveLivenessCaptureConfig.TYPE_INTERACTIVE)
        .setActionConfig(MLInteractiveLivenessConfig.Builder().build()).build()

    fun onStart() { mDetectView?.onStart() }

    fun onResume() { mDetectView?.onResume() }

    fun onPause() { mDetectView?.onPause() }

    fun onStop() { mDetectView?.onStop() }

    fun onDestroy() {
        mDetectView?.onDestroy()
        mDetectView = null
        mFaceReturnListener = null
        mContainer = null
    }

    /** Receives the capture screen's result for startFace and removes itself. */
    class FaceResultFragment : Fragment() {
        var listener: OnActionFaceReturnListener? = null

        @Deprecated("Deprecated in Java")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            val path = data?.getStringExtra(RouterUtils.CheckFaceRouter.IMAGE_EXTRA)
            if (requestCode != RouterUtils.CheckFaceRouter.CHECK_FACE_REQUEST_CODE) return
            if (path.isNullOrEmpty()) listener?.onFailure(resultCode) else listener?.onFaceReturn(path)
        }
    }
}
