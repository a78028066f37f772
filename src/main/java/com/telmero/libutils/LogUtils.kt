/*
 * Appends one timestamped line to a per-day text file under the "log" folder of the external files
 * directory, and does nothing when external storage is not mounted. Any failure while creating,
 * opening or writing is sent to Log.e rather than thrown.
 */
package com.telmero.libutils

import android.content.Context
import android.os.Environment
import android.util.Log
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.sql.Timestamp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

object LogUtils {
    fun fileLog(context: Context?, log: String?) {
        if (Environment.MEDIA_MOUNTED != Environment.getExternalStorageState()) return
        var writer: BufferedWriter? = null
        try {
            // The file name is the yyyy-mm-dd part of the Timestamp string, in the default time
            // zone, while each line's time is formatted in GMT+08. The day in the name and in the
            // line can therefore differ near midnight.
            val date = Timestamp(System.currentTimeMillis()).toString().substring(0, 10) + ".txt"
            val dir = ContextUtils.getContext().getExternalFilesDir("log")!!
                .absolutePath
            val file = File(dir, date)
            if (!file.exists()) {
                val fileDir = file.parentFile
                if (!fileDir.exists()) fileDir.mkdirs()
                file.createNewFile()
            }
            writer = BufferedWriter(FileWriter(file, true))
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            format.timeZone = TimeZone.getTimeZone("GMT+08")
            val time = format.format(Date(System.currentTimeMillis())) // 当前时间
            writer.write("$time: $log")
            writer.newLine()
        } catch (e: Exception) {
            Log.e("log", "an error occured when fileLog(String log)", e)
        } finally {
            try {
                writer?.close()
            } catch (ex: Exception) {
            }
        }
    }
}
