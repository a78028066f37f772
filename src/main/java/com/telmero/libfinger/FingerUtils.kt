/*
 * Checks whether the device supports strong biometric authentication. If it does, shows the
 * AndroidX BiometricPrompt and reports the outcome to an OnVerifyListener. showBiometricPrompt
 * delegates to startCompatBioAuth, which calls checkBiometricSupport first and calls onNotSupport
 * when it fails, so the prompt is built only on capable devices. A cancel error or a rejected
 * attempt reaches onFailure with no message, while other errors carry the system's text.
 * getAvailableBiometricType stands apart and only inspects declared system features.
 */
package com.telmero.libfinger

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import java.util.concurrent.Executor

object FingerUtils {
    /**
     * This error code is treated as a user cancel, so onFailure gets no message for it.
     */
    private const val ERROR_CANCEL = 13
    private const val ERROR_TRY_MORE = 7

    // 预定义生物识别类型
    enum class BiometricType {
        FINGERPRINT, FACE, IRIS, UNKNOWN
    }

    // 验证成功/失败
    interface OnVerifyListener {
        fun onSuccess()
        fun onNotSupport()
        /**
         * errorInfo is null for a cancel or a rejected attempt, and holds the system error text
         * for any other authentication error.
         */
        fun onFailure(errorInfo: String? = null)
    }

    /**
     * Returns true only for BIOMETRIC_SUCCESS with BIOMETRIC_STRONG. Every other status, including
     * missing hardware or no enrolled credentials, is logged and gives false.
     */
    fun checkBiometricSupport(context: Context): Boolean {
        val biometricManager = BiometricManager.from(context)
        val canAuthenticate =
            biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        when (canAuthenticate) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                Log.d("FingerUtils", "App can authenticate using biometrics")
                return true
            }
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                Log.e("FingerUtils", "No biometric features available on this device")
            }
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                Log.e("FingerUtils", "Biometric features are currently unavailable")
            }
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                Log.e("FingerUtils", "The user hasn't enrolled any biometric credentials")
            }
            else -> {
                Log.e("FingerUtils", "Unknown error")
            }
        }
        return false
    }

    /**
     * Checks for face, then fingerprint, then iris, and returns the first one present. A device
     * with both face and fingerprint therefore reports FACE. This reflects only hardware declared
     * to the package manager, not what is enrolled or usable.
     */
    fun getAvailableBiometricType(context: Context): BiometricType {
        val packageManager = context.packageManager

        if (packageManager.hasSystemFeature(PackageManager.FEATURE_FACE)) {
            return BiometricType.FACE
        }
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
            return BiometricType.FINGERPRINT
        }
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_IRIS)) {
            return BiometricType.IRIS
        }

        return BiometricType.UNKNOWN
    }

    fun showBiometricPrompt(
        fragmentActivity: FragmentActivity,
        onVerifyListener: OnVerifyListener?
    ) {
        startCompatBioAuth(fragmentActivity, onVerifyListener)
    }

    private fun startCompatBioAuth(
        fragmentActivity: FragmentActivity,
        onVerifyListener: OnVerifyListener?
    ) {
        val checkBiometricSupport = checkBiometricSupport(fragmentActivity.applicationContext)
        if (!checkBiometricSupport) {
            onVerifyListener?.onNotSupport()
            return
        }

        // Callbacks are delivered on the main thread, so listener methods can update UI directly.
        val mainExecutor: Executor =
            ContextCompat.getMainExecutor(fragmentActivity.applicationContext)
        val biometricPrompt = BiometricPrompt(fragmentActivity, mainExecutor,
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    Log.e("FingerUtils", "Authentication error: $errString")
                    when (errorCode) {
                        ERROR_CANCEL -> {
                            onVerifyListener?.onFailure()
                        }

                        else -> {
                            onVerifyListener?.onFailure(errString.toString())
                        }
                    }
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    Log.d("FingerUtils", "Authentication succeeded!")
                    onVerifyListener?.onSuccess()
                }

                // Called when a biometric is read but not matched. The prompt stays open, so
                // onFailure can fire several times before a final success or error.
                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    Log.e("FingerUtils", "Authentication failed")
                    onVerifyListener?.onFailure()
                }
            })
        // The allowed authenticator matches the one tested in checkBiometricSupport, so the prompt
        // only offers what that check approved.
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(fragmentActivity.getString(R.string.finger_verify_title))
            .setSubtitle(fragmentActivity.getString(R.string.finger_verify_next_tips))
            .setNegativeButtonText(fragmentActivity.getString(R.string.finger_verify_cancel_tips))
            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
            .build()
        biometricPrompt.authenticate(promptInfo)
    }
}
