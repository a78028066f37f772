package com.vellavel.libface

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.huawei.hms.mlsdk.interactiveliveness.MLInteractiveLivenessCaptureResult
import com.telmero.librouter.RouterUtils

/**
 * Face capture. startFace opens the capture screen (CheckFaceActivity, route /face/checkfaceativity)
 * and hands the saved image path back to the caller; onCreate and the lifecycle calls are the
 * capture screen's side. The liveness view they drive is wired by a later issue: for now onCreate
 * keeps the listener and container and the lifecycle calls have nothing to forward to.
 */
object FaceUtils {
    private const val CHECK_FACE_ACTIVITY = "com.vellavel.libface.ui.activity.CheckFaceActivity"
    private const val RESULT_FRAGMENT_TAG = "FaceUtils.result"

    private var mFaceReturnListener: OnFaceReturnListener? = null
    private var mContainer: FrameLayout? = null

    interface OnActionFaceReturnListener {
        fun onFaceReturn(imagePath: String)
    }

    interface OnFaceReturnListener {
        fun onFailure(errorCode: Int)
        fun onSuccess(bitmap: Bitmap)
        fun onCheckState(result: MLInteractiveLivenessCaptureResult?)
    }

    /**
     * Opens the capture screen; a non-empty image path it returns (extra faceImageFilePath) goes to
     * listener. isLogin is the caller's flag for a check during login; the screen does not read it.
     */
    fun startFace(activity: FragmentActivity, isLogin: Boolean, listener: OnActionFaceReturnListener) {
        val fragment = FaceResultFragment()
        fragment.listener = listener
        activity.supportFragmentManager.beginTransaction().add(fragment, RESULT_FRAGMENT_TAG).commitNow()
        fragment.startActivityForResult(
            Intent().setClassName(activity, CHECK_FACE_ACTIVITY),
            RouterUtils.CheckFaceRouter.CHECK_FACE_REQUEST_CODE
        )
    }

    fun onCreate(activity: Activity, listener: OnFaceReturnListener, container: FrameLayout?, savedInstanceState: Bundle?) {
        mFaceReturnListener = listener
        mContainer = container
    }

    fun onStart() {}

    fun onResume() {}

    fun onPause() {}

    fun onStop() {}

    fun onDestroy() {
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
            if (requestCode == RouterUtils.CheckFaceRouter.CHECK_FACE_REQUEST_CODE && !path.isNullOrEmpty()) {
                listener?.onFaceReturn(path)
            }
        }
    }
}
