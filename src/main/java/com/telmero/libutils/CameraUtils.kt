/*
 * Launches a camera app to capture a photo into a location chosen by Android version, and keeps
 * that location in public fields for the caller. takePicture first calls createImageFile. On API
 * 29+ it inserts a MediaStore entry and stores its URI; otherwise it returns a file that
 * getPhotoUri turns into a content or file URI. takePicture then grants read and write access on
 * that URI to every matching camera activity. revokeUriPermission withdraws those grants through
 * currentPhotoUri, so it must run before the next takePicture overwrites that field.
 */
package com.telmero.libutils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CameraUtils {

    /**
     * Output URI of the current capture. createImageFile writes it on API 29+, and takePicture
     * writes it on every call.
     */
    var mImageUri: Uri? = null
    var mImageFile: File? = null
    var currentPhotoUri: Uri? = null
    /**
     * Absolute path of the capture file; it stays null on API 29+ because no File is created
     * there.
     */
    var currentPhotoPath: String? = null
    /**
     * Read once, when the instance is built, and used for every later system call.
     */
    private val context: Context = ContextUtils.getContext()

    companion object {
        const val REQUEST_CAMERA = 1001
        private const val FILE_PROVIDER_AUTHORITY = "com.your.package.fileprovider"
    }

    fun takePicture(activity: AppCompatActivity, requestCameraCode: Int) {
        val pictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // 创建文件并获取URI
        // Nothing is launched when file creation or URI lookup fails. The call then returns
        // silently with no message.
        mImageUri = null
        mImageFile = createImageFile()
        mImageUri = getPhotoUri(mImageFile) ?: mImageUri

        if (mImageUri != null) {
            // The grants happen before the resolve check below, so they are already in place even
            // when no camera app is found and the toast is shown.
            grantUriPermission(mImageUri!!, pictureIntent)
            pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri)
            currentPhotoUri = mImageUri
            currentPhotoPath = mImageFile?.absolutePath
            // 检查是否有应用可以处理拍照请求
            if (pictureIntent.resolveActivity(context.packageManager) != null) {
                // 使用Activity启动
                activity.startActivityForResult(pictureIntent, requestCameraCode)
            } else {
                Toast.makeText(context, "没有可用的相机应用", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * 创建并返回图片文件目录
     */
    private fun createImageFile(): File? {
        var photoFile: File? = null
        try {
            // Names follow COP_yyyyMMdd_HHmmss.jpg with the default locale, so two captures in the
            // same second get the same name.
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            val imageFileName = "COP_$timeStamp.jpg"

            // Android 10以上使用MediaStore管理
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val contentValues = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, imageFileName)
                    put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                    put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                }

                // On API 29 and above, a Pictures entry is inserted and its URI is kept in
                // mImageUri. No file is returned, so the method returns null.
                val uri =
                    context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                // 插入成功后直接使用该 URI 作为拍照输出位置
                mImageUri = uri
            } else {
                // Android 9及以下使用传统方式
                val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                // mkdirs runs only when the directory is missing, and its result is not checked.
                if (storageDir != null && !storageDir.exists()) {
                    storageDir.mkdirs()
                }
                // Only a path is formed here; constructing a File creates nothing on disk.
                photoFile = File(storageDir, imageFileName)
            }
        } catch (ex: Exception) {
            // A failure on either path leaves photoFile null. On API 29+ mImageUri may then be
            // null too, and takePicture launches nothing.
            ex.printStackTrace()
        }
        return photoFile
    }

    /**
     *  获取图片文件 URI
     */
    private fun getPhotoUri(photoFile: File?): Uri? {
        // A null file gives a null URI; takePicture then uses the MediaStore URI that
        // createImageFile set (API 29+), or stops.
        return if (photoFile == null) {
            null
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Android 7.0以上使用FileProvider
                val authority = "${context.packageName}.fileprovider"
                // On API 24 and above this returns a content URI under the
                // packageName.fileprovider authority. That authority must be declared as a
                // FileProvider whose paths cover this directory, or getUriForFile throws.
                FileProvider.getUriForFile(context, authority, photoFile)
            } else {
                Uri.fromFile(photoFile)
            }
        }
    }

    /**
     *  给所有适用的应用授予 URI 权限
     */
    private fun grantUriPermission(photoUri: Uri, pictureIntent: Intent) {
        // Grants read and write access to every activity that can handle the capture intent,
        // because the camera app the user will pick is not known in advance.
        val resInfoList = context.packageManager
            .queryIntentActivities(pictureIntent, 0)
        for (resolveInfo in resInfoList) {
            val packageName = resolveInfo.activityInfo.packageName
            context.grantUriPermission(
                packageName, photoUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
        }
    }

    /**
     * 释放 URI 权限
     */
    fun revokeUriPermission() {
        // Does nothing before the first capture; otherwise it revokes the read and write grants on
        // the last recorded URI.
        currentPhotoUri?.let {
            context.revokeUriPermission(
                it,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
        }
    }

}
