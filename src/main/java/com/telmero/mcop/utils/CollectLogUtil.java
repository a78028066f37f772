/*
 * Dumps the device log through the logcat command into a text file under the app's external log
 * directory, and keeps that directory tidy. getAllLogInfo reads the command's output line by line,
 * builds a file name from the user id, app version, device model, OS version and time, then hands
 * the text to writeTxtToFile. That method creates the directory and file through makeFilePath and
 * makeRootDirectory and appends the text at the end of the file. getAllFiles lists the files in a
 * directory as JSON entries, which deleteHistoryLog uses to remove files whose names lack today's
 * date.
 */
package com.telmero.mcop.utils;

import android.content.Context;
import android.util.Log;

import com.telmero.libcommon.utils.PathHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收集运行时日志
 */
public class CollectLogUtil {

    /**
     * Ends with the separator so that a bare file name can be appended to it directly.
     */
    public static final String LOG_FILE_PATH =
            PathHelper.externalLog() + File.separator;
    /**
     * 收集运行时日志
     */
    public static void getAllLogInfo(Context ctx) {
        // Passes an empty user id, so the file name then begins with "_".
        getAllLogInfo(ctx,"");
    }

    /**
     * 收集运行时日志
     * @param ctx
     * @param userId
     */
    public static void getAllLogInfo(Context ctx,String userId) {
        System.out.println("--------func start--------");
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        Process process = null;
        try {

            ArrayList<String> cmdLine = new ArrayList<String>();
            cmdLine.add("logcat");

            // "-d" makes logcat print the current buffer and exit, so the read loop below ends
            // instead of waiting for new lines.
            cmdLine.add("-d");
            ArrayList<String> clearLog = new ArrayList<String>();
            clearLog.add("logcat");

            clearLog.add("-c");
            process = Runtime.getRuntime().exec(
                    cmdLine.toArray(new String[cmdLine.size()]));

            inputStreamReader = new InputStreamReader(process.getInputStream());
            bufferedReader = new BufferedReader(inputStreamReader);
            StringBuffer allLogStr = new StringBuffer();
            String line = "";
            // Each line gets "\n" back because readLine strips line endings.
            while ((line = bufferedReader.readLine()) != null) {
                System.out.println(line);
                allLogStr.append(line).append("\n");
                Runtime.getRuntime().exec(
                        clearLog.toArray(new String[clearLog.size()]));
            }

            // The file is written only after the whole dump has been read, so nothing is written
            // if reading throws.
            String logFileName = getLogFileName(ctx,userId);
            writeTxtToFile(allLogStr.toString(), LOG_FILE_PATH, logFileName);
            if (line == null) {
                System.out.println("--   is null   --");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("--------func end--------");
    }



    /**
     * Appends rather than overwrites: the random-access file seeks to the current length before
     * writing, and "\r\n" is added after the content. Returns false, after logging, on any
     * exception.
     */
    public static boolean writeTxtToFile(String strcontent, String filePath,
                                         String fileName) {
        makeFilePath(filePath, fileName);

        // filePath must end with a separator, as LOG_FILE_PATH does, or the name is glued onto the
        // last directory name.
        String strFilePath = filePath + fileName;
        // 每次写入时，都换行写
        String strContent = strcontent + "\r\n";
        try {
            File file = new File(strFilePath);
            if (!file.exists()) {
                Log.d("TestFile", "Create the file:" + strFilePath);
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            // Mode "rwd" writes each change to the file's content straight through to the storage
            // device.
            RandomAccessFile raf = new RandomAccessFile(file, "rwd");
            raf.seek(file.length());
            // getBytes uses the platform's default charset.
            raf.write(strContent.getBytes());
            raf.close();
            return true;
        } catch (Exception e) {
            Log.e("TestFile", "Error on write File:" + e);
            return false;
        }
    }

    /**
     * Returns the File even when creating it failed; the exception is only printed.
     */
    public static File makeFilePath(String filePath, String fileName) {
        File file = null;
        makeRootDirectory(filePath);
        try {
            file = new File(filePath + fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    // 生成文件夹
    public static void makeRootDirectory(String filePath) {
        File file = null;
        try {
            file = new File(filePath);
            if (!file.exists()) {
                // mkdir creates only the last level, so this fails when an upper directory is also
                // missing; writeTxtToFile then tries again with getParentFile().mkdirs().
                file.mkdir();
            }
        } catch (Exception e) {
            Log.i("error:", e + "");
        }
    }

    /**
     * Example: user "u1" gives "u1_<version>_<model>_<osVersion>_<yyyy-MM-dd_HH-mm-ss>.txt"; the
     * time pattern uses dashes and an underscore instead of colons and spaces.
     */
    public static String getLogFileName(Context mContext,String userId) {
        return  new StringBuffer().append(userId)
                .append("_").append(SystemUtil.getAppVersionName(
                        mContext))
                .append("_").append(SystemUtil.getSystemModel())
                .append("_").append(SystemUtil.getSystemVersion())
                .append("_")
                .append(formatDate("yyyy-MM-dd_HH-mm-ss",new Date()))
                .append(
                        ".txt").toString();
    }

    /**
     * Returns null if the pattern is rejected, and the caller would then append "null" to the
     * name.
     */
    private static String formatDate(String format, Date date) {
        String dateStr = null;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                    format);
            dateStr = simpleDateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    /**
     * 获取path目录下所有文件
     * @param path
     * @param type 文件后缀
     * @return
     */
    public static JSONArray getAllFiles(String path, String type) {
        // Returns null when the path does not exist or cannot be listed, and an empty array when
        // nothing matches; callers must handle both.
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }

        File[] files = file.listFiles();
        if(files==null){
            return null;
        }
        JSONArray filesList = new JSONArray();
        for (File file2 : files) {
            // The match is a plain suffix test on the name, so a type of ".log" also matches
            // "a.log" but not "a.log.txt".
            if (file2.isFile() && file2.getName().endsWith(type)) {
                String name = file2.getName();
                String absolutePath = file2.getAbsolutePath();
                try {
                    JSONObject fileInfoJson = new JSONObject();
                    fileInfoJson.put("name",name);
                    fileInfoJson.put("path",absolutePath);
                    filesList.put(fileInfoJson);
                }catch(Exception e){

                }
            } else if (file2.isDirectory()) {
                // The list built by this recursive call is not added to filesList, so only files
                // directly inside path end up in the result.
                getAllFiles(file2.getAbsolutePath(), type);
            }
        }
        return filesList;
    }

    /**
     * 删除非当前日期的历史日志
     */
    public static void deleteHistoryLog() {
        //获取所有.log文件
        JSONArray filesList = getAllFiles(LOG_FILE_PATH, ".log");
        if(filesList!=null&&filesList.length()>0){
            for (int i = 0; i < filesList.length(); i++) {
                try {
                    JSONObject fileInfoObj =  filesList.getJSONObject(i);
                    String name = fileInfoObj.getString("name");
                    //删除非当前日期的文件
                    if(!name.contains(DateToString("yyyy-MM-dd", new Date()))){
                        FileUtil.deleteDir(LOG_FILE_PATH + name);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 日期转换字符串
     *
     * @param format 格式  通用格式如：yyyy-MM-dd HH:mm:ss  yyyy-MM-dd HH:mm:ss.SSS  ....
     * @param date   日期
     * @return
     */
    public static String DateToString(String format, Date date) {
        // Uses the default locale; a bad pattern throws IllegalArgumentException to the caller.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(date);
    }

}
