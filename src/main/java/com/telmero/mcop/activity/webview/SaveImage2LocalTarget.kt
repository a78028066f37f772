/*
 * Glide target that saves a loaded bitmap into the device's shared image collection as a
 * full-quality JPEG. It reports the outcome with a toast.
 */
package com.telmero.mcop.activity.webview

import android.content.ContentValues
import android.graphics.Bitmap
import android.provider.MediaStore

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.telmero.libutils.ContextUtils
import com.telmero.mcop.R
import com.telmero.mcop.utils.ToastUtil

/**
 * 将图片保存到相册
 */
class SaveImage2LocalTarget : SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // The entry is inserted with empty ContentValues; a null uri skips saving and shows no
        // toast.
        val uri =
            ContextUtils.getContext().contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())
        uri?.let {
            try {
                ContextUtils.getContext().contentResolver.openOutputStream(it).use { os ->
                    resource.compress(Bitmap.CompressFormat.JPEG, 100, os)
                    ToastUtil.shortShow(ContextUtils.getContext().getString(R.string.picture_save_success))
                }
            } catch (e: Exception) {
                // Any failure while opening or writing the stream shows the exception text
                // instead.
                ToastUtil.shortShow(e.toString())
            }
        }
    }
}
