/*
 * Builds the file-system paths the app uses for icons, profile pictures, face images, downloads,
 * photos, logs, shared files and APKs. Each is a named subdirectory of the app's external files
 * directory, found through the context that ContextUtils holds. The folder names live in public
 * static fields that are not final, so assigning one changes every path built after it. The
 * web-cache paths are instead fixed absolute strings under the app's private data directory.
 */
package com.telmero.libcommon.utils;

import com.telmero.libutils.ContextUtils;

import java.io.File;

public class PathHelper {
    public static String APP_ROOT_NAME = "cop";
    public static String APP_ROOT_NAME2 = "mcop";

    public static String FACE_DIR_NAME = "face";
    public static String ICON_DIR_NAME = "unzip";
    public static String PROFILE_DIR_NAME = "picture";
    public static String pic_hide_file = ".nomedia";
    public static String FACE_LOGIN_IMAGE = "login";
    public static String ICON_HOME = "homeIcon";
    public static String ICON_VERIFY_FILE="verify";
    public static String FILE_DOWNLOAD = "download";
    public static String TAKE_PHOTO = "take_photo";
    public static String LOG = "log";
    public static String SHARE_FILE = "share_file";
    public static String APK = "apk";

    /**
     * 访问外部存储文件夹
     * 伴随应用卸载而清空数据 一般情况下被放在Android/data/包名这个目录下面
     */
    public static String globalExternal(String dir) {
        // getExternalFilesDir resolves dir relative to the app-specific external files root, and a
        // value containing a separator gives a nested folder.
        return ContextUtils.getContext().getExternalFilesDir(dir).getAbsolutePath();
    }

    public static String globalExternal() {
        // An empty name returns the root itself, which is the parent of every folder built below.
        return ContextUtils.getContext().getExternalFilesDir("").getAbsolutePath();
    }


    //外部存储的图标存放路径
    public static String externalIcons() {
        // Nests homeIcon under unzip, giving root/unzip/homeIcon, which is a child of the folder
        // that externalVerifyIcons returns.
        return globalExternal(ICON_DIR_NAME + File.separator + ICON_HOME);
    }

    //外部存储的图标存放路径
    public static String externalVerifyIcons() {
        return globalExternal(ICON_DIR_NAME);
    }

    //外部存储的头像存放路径
    public static String externalProfiles() {
        return globalExternal(PROFILE_DIR_NAME);
    }

    //外部存储人脸存放路径
    public static String externalFace() {
        // Only this getter and externalApk end with a separator, so callers can append a file name
        // to them directly; the other getters need a separator added first.
        return globalExternal(FACE_DIR_NAME + File.separator + FACE_LOGIN_IMAGE) + File.separator;
    }

    public static String externalApk() {
        return globalExternal(APK) + File.separator;
    }

    //下载文件目录
    public static String externalDownload() {
        return globalExternal(FILE_DOWNLOAD);
    }

    //临时拍照存放目录
    public static String externalTakePhoto() {
        return globalExternal(TAKE_PHOTO);
    }

    //日志文件
    public static String externalLog() {
        return globalExternal(LOG);
    }

    //分享文件夹存放路径【分享图片】
    public static String externalShareFile() {
        return globalExternal(SHARE_FILE);
    }

    public static String externalWebCacheFile() {
        // This path is fixed for the com.telmero.mcop package and does not use the Context.
        return "/data/data/com.telmero.mcop/app_webview/cache";
    }

    //X5 缓存文件路径
    public static String externalX5WebCacheFile() {
        return "/data/data/com.telmero.mcop/app_x5webview/Cache";
    }

    //X5 缓存文件路径
    public static String externalX5WebCookiesCacheFile() {
        return "/data/data/com.telmero.mcop/app_x5webview/X5Cookies";
    }

    //X5 缓存文件路径
    public static String externalX5WebCookiesCacheFile2() {
        return "/data/data/com.telmero.mcop/app_x5webview/X5Cookies-journal";
    }


}
