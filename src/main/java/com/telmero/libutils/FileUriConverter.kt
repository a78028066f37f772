package com.telmero.libutils

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File

/**
 * 功能：Android 7.0 以上文件 Uri 格式的统一获取工具
 *
 */
@Suppress("unused")
object FileUriConverter {


    /**
     * 推荐方法：将任意 [File] 转成安全的 Uri
     * 自动根据系统版本返回合适的 Uri
     *
     * @param context 上下文
     * @param authority FileProvider 的 authority，默认为 "${context.packageName}.fileprovider"
     */
    fun File.toSafeUri(context: Context, authority: String? = null): Uri {
        // A null authority falls back to the package name plus ".fileprovider", so the manifest
        // provider must declare that exact authority or getUriForFile throws
        // IllegalArgumentException.
        val provider = authority ?: "${context.packageName}.fileprovider"

        // Below API 24 a plain file Uri is still accepted by other apps; from 24 on, sharing a
        // file Uri across apps throws FileUriExposedException.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Android 7.0 及以上，使用 FileProvider
            FileProvider.getUriForFile(context, provider, this)
        } else {
            // Android 7.0 以下，直接使用 file://
            Uri.fromFile(this)
        }
    }

    /**
     * Android 7.0 以下：返回 file:// 格式 Uri
     */
    @Deprecated("仅 Android 7.0 以下使用")
    fun File.toFileUri(): Uri = Uri.fromFile(this)

    /**
     * Android 7.0 及以上：返回 content:// 格式 Uri
     *
     * @param context 上下文
     * @param authority FileProvider 的 authority
     */
    fun File.toContentUri(context: Context, authority: String): Uri {
        // No version check here, so on older systems this still returns a content Uri and needs
        // the provider to be declared.
        return FileProvider.getUriForFile(context, authority, this)
    }

    /**
     * 将多个文件转成安全 Uri 列表
     *
     * @param context 上下文
     * @param authority FileProvider 的 authority
     */
    fun List<File>.toSafeUris(context: Context, authority: String? = null): List<Uri> =
        map { it.toSafeUri(context, authority) }

    // 扩展：String 转 Uri（旧版 file:// 格式，不推荐）
    @Deprecated("仅 Android 7.0 以下使用")
    fun String.toFileUri(): Uri = File(this).toFileUri()

    // 扩展：String 转安全 Uri（推荐方式）
    fun String.toSafeUri(context: Context, authority: String? = null): Uri = File(this).toSafeUri(context, authority)
}
