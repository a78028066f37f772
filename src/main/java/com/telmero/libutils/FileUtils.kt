package com.telmero.libutils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.widget.Toast
import androidx.core.content.FileProvider
import java.io.File

object FileUtils {
    /**
     * The FileProvider authority is the application package name plus ".fileprovider", so a
     * provider with that authority has to be declared for API 24 and up. fileTypeOrName only picks
     * the MIME type, and it may be a bare extension or a whole file name.
     */
    fun openFile(context: Context, filePath: String?, fileTypeOrName: String?) {
        val intent = Intent(Intent.ACTION_VIEW)
        val file = File(filePath)
        val uri: Uri
        uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(context, context.applicationContext.packageName + ".fileprovider", file)
        } else {
            Uri.fromFile(file)
        }
        // This runs on the same intent that is later queried and started, because it is where the
        // category and FLAG_ACTIVITY_NEW_TASK get added. A null result sets the data with no type.
        val type = getFileMimeType(context, intent, fileTypeOrName)
        intent.setDataAndType(uri, type)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The query runs first, so the common case of no viewer shows the toast without an
        // exception; the catch still handles startActivity throwing ActivityNotFoundException.
        if (isIntentHandlerAvailable(context, intent)) {
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(
                    context,
                    context.resources.getString(R.string.file_can_not_open) + filePath,
                    Toast.LENGTH_LONG
                ).show()
            }
        } else {
            Toast.makeText(
                context,
                context.resources.getString(R.string.file_can_not_open) + filePath,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Tries the suffix arrays in a fixed order: image, text, video, audio, Word, Excel, PDF,
     * PowerPoint, APK. The first array with a match decides, so a suffix listed in two arrays gets
     * the earlier type, and each array is loaded only when every earlier one missed. For example,
     * "report.PDF" becomes "report.pdf"; if no earlier array matches and the PDF array holds
     * "pdf", it gets application/pdf plus CATEGORY_DEFAULT and NEW_TASK.
     */
    fun getFileMimeType(context: Context, intent: Intent, fileTypeOrName: String?): String? {
        val imageSuffix = context.resources.getStringArray(R.array.image_file_suffix)
        // Every branch adds FLAG_ACTIVITY_NEW_TASK, so each type can be started from a
        // non-Activity context.
        return if (checkSuffix(fileTypeOrName, imageSuffix)) {
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            "image/*"
        } else {
            val fileSuffix = context.resources.getStringArray(R.array.file_file_suffix)
            if (checkSuffix(fileTypeOrName, fileSuffix)) {
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                "text/plain"
            } else {
                val videoSuffix = context.resources.getStringArray(R.array.video_file_suffix)
                // Video and audio get CLEAR_TOP, NEW_TASK and the "oneshot" and "configchange"
                // extras set to 0, but no CATEGORY_DEFAULT, unlike the other types.
                if (checkSuffix(fileTypeOrName, videoSuffix)) {
                    // The video and audio branches also add the NEW_TASK flag, so they can be
                    // started from a non-Activity context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("oneshot", 0)
                    intent.putExtra("configchange", 0)
                    "video/*"
                } else {
                    val audioSuffix = context.resources.getStringArray(R.array.audio_file_suffix)
                    if (checkSuffix(fileTypeOrName, audioSuffix)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.putExtra("oneshot", 0)
                        intent.putExtra("configchange", 0)
                        "audio/*"
                    } else {
                        val wordSuffix = context.resources.getStringArray(R.array.word_file_suffix)
                        if (checkSuffix(fileTypeOrName, wordSuffix)) {
                            intent.addCategory(Intent.CATEGORY_DEFAULT)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            "application/msword"
                        } else {
                            val excelSuffix = context.resources.getStringArray(R.array.excel_file_suffix)
                            if (checkSuffix(fileTypeOrName, excelSuffix)) {
                                intent.addCategory(Intent.CATEGORY_DEFAULT)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                "application/vnd.ms-excel"
                            } else {
                                val pdfSuffix = context.resources.getStringArray(R.array.pdf_file_suffix)
                                if (checkSuffix(fileTypeOrName, pdfSuffix)) {
                                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    "application/pdf"
                                } else {
                                    val pptSuffix = context.resources.getStringArray(R.array.ppt_file_suffix)
                                    if (checkSuffix(fileTypeOrName, pptSuffix)) {
                                        intent.addCategory(Intent.CATEGORY_DEFAULT)
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        "application/vnd.ms-powerpoint"
                                    } else {
                                        val apkSuffix = context.resources.getStringArray(R.array.apk_file_suffix)
                                        if (checkSuffix(fileTypeOrName, apkSuffix)) {
                                            intent.addCategory(Intent.CATEGORY_DEFAULT)
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                            "application/vnd.android.package-archive"
                                        } else {
                                            // Reached when no array matched or the input was null
                                            // or empty. The intent keeps no flag, category or
                                            // extra from this method, so openFile launches it
                                            // without FLAG_ACTIVITY_NEW_TASK.
                                            null
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the input is lowercased, not the suffixes, so array entries must be lowercase to match.
     * A null or empty input and an empty array both give false.
     */
    fun checkSuffix(fileTypeOrName: String?, fileSuffix: Array<String>): Boolean {
        for (suffix in fileSuffix) {
            if (!TextUtils.isEmpty(fileTypeOrName) && fileTypeOrName!!.lowercase()
                    .endsWith(suffix)) {
                return true
            }
        }
        return false
    }

    /**
     * MATCH_DEFAULT_ONLY keeps only activities whose filters include CATEGORY_DEFAULT.
     */
    fun isIntentHandlerAvailable(context: Context, intent: Intent): Boolean {
        val packageManager = context.packageManager
        val list = packageManager.queryIntentActivities(
            intent,
            PackageManager.MATCH_DEFAULT_ONLY
        )
        return list.size > 0
    }
}
