/*
 * A Robolectric test that drives the real login into the face check against the test server and
 * follows what happens when the liveness analyzer's usage report is refused. loginScreen prepares
 * the server settings, the camera permission and a front camera before launching, since the app
 * reads them as it starts. The face screen's result is then handed to the login screen by hand to
 * check its failure path.
 */
package com.telmero.mcop

import android.Manifest
import android.app.Activity
import android.hardware.Camera
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.telmero.mcop.activity.login.LoginActivity
import com.vellavel.libface.ui.activity.CheckFaceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FaceTest {
    /** A phone with a front camera, the camera allowed. */
    private fun loginScreen(): LoginActivity {
        AppRunner.useServer()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Without added camera info, Robolectric reports no cameras for the face screen to open.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT; orientation = 270 })
        return AppRunner.follow(AppRunner.launch()) as LoginActivity
    }

    @Test
    fun loginWithFaceCheckEndsInBillingRefusal() {
        val login = loginScreen()
        login.findViewById<EditText>(R.id.login_name).setText("sunqi")
        login.findViewById<EditText>(R.id.login_password).setText("secret")
        login.findViewById<CheckBox>(R.id.cb_agreement).isChecked = true
        login.findViewById<View>(R.id.login_btn).performClick()
        // With this user, the login button leads to the face screen, as the next line asserts.
        val face = AppRunner.follow(login)!!
        assertEquals(CheckFaceActivity::class.java, face.javaClass)
        // the liveness analyzer reports its use to the billing service, which refuses: the check closes
        assertTrue(AppRunner.waitFor { face.isFinishing })
        assertTrue(AppRunner.server.log.any { it.contains("/v1/mlkit/authorization/invokecount/report") })
        assertEquals("联系开发人员配置额度", ShadowToast.getTextOfLatestToast())
        // The result code is still RESULT_OK; the empty image path is what marks the failure.
        assertEquals(Activity.RESULT_OK, shadowOf(face).resultCode)
        assertEquals("", shadowOf(face).resultIntent.getStringExtra("faceImageFilePath"))
        // with no face image the login screen ends in its failure path and goes no further
        shadowOf(login).receiveResult(face.intent, shadowOf(face).resultCode, shadowOf(face).resultIntent)
        assertEquals(login.getString(R.string.face_recognition_false), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, login.findViewById<View>(R.id.loadView).visibility)
        assertTrue(login.findViewById<View>(R.id.login_btn).isEnabled)
        // A null after one second means the login screen started no further activity.
        assertNull(AppRunner.follow(login, 1_000))
    }
}
