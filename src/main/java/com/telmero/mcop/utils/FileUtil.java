/*
 * File helpers for creating and recursively deleting files, reading extensions and saving bitmaps.
 * User and group portraits are saved as PNG through savePng and then pushed into
 * RongUserInfoManager's cache. Gallery pictures are saved as JPEG and announced to the media
 * scanner. savePng returns null on any failure, and both portrait savers then skip the cache
 * refresh.
 */
package com.telmero.mcop.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import com.telmero.mcop.constant.ImConstant;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

public class FileUtil {

    /** The file at path, created with its folders when missing. */
    public static File createNewFile(String path) {
        File file = new File(path);
        try {
            // The path needs a folder part, because getParentFile gives null for a bare name.
            file.getParentFile().mkdirs();
            // An existing file is kept with its contents. An IOException is only printed, and the
            // File is returned anyway.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /** The part of the name after the last dot; the name itself when it has none. */
    public static String getExtensionName(String filename) {
        if (filename == null) return null;
        int dot = filename.lastIndexOf('.');
        // "a.jpg" gives "jpg" and ".nomedia" gives "nomedia". A trailing dot as in "a." returns
        // "a." whole.
        return dot > -1 && dot < filename.length() - 1 ? filename.substring(dot + 1) : filename;
    }

    /** Deletes everything inside root, keeping root itself. */
    public static void deleteAllFileWithoutRoot(File root) {
        File[] files = root == null ? null : root.listFiles();
        if (files == null) return;
        for (File f : files) {
            // Children are removed before their folder, since delete only removes empty folders.
            // The results of delete are ignored, so a file that cannot be deleted stays without
            // notice.
            if (f.isDirectory()) deleteAllFileWithoutRoot(f);
            f.delete();
        }
    }

    /** Deletes the folder at path with everything in it. */
    public static void deleteDir(String path) {
        File dir = new File(path);
        deleteAllFileWithoutRoot(dir);
        dir.delete();
    }

    /** Saves a drawn portrait of user under dir and shows it as that user's portrait. */
    public static void saveFile(Context context, Bitmap bitmap, String dir, UserInfo user) {
        // The name depends only on the user id, so a later save for the same user replaces the
        // earlier file.
        File file = savePng(bitmap, dir, "user_" + user.getUserId() + ".png");
        if (file != null) {
            // A new UserInfo carries the file Uri and keeps the given name, so the passed user
            // object is not changed.
            RongUserInfoManager.getInstance().refreshUserInfoCache(new UserInfo(user.getUserId(), user.getName(), Uri.fromFile(file)));
        }
    }

    /**
     * Saves a group's tiled portrait under dir and shows it as the group's portrait; the member
     * count and last member id are part of the name, so a new member line-up gets a new file.
     */
    public static void saveFile(Context context, Bitmap bitmap, String dir, Group group, int memberCount, String lastMemberId) {
        // For group g1 with 3 members whose last member is u9, the file is group_g1_3_u9.png.
        File file = savePng(bitmap, dir, "group_" + group.getId() + "_" + memberCount + "_" + lastMemberId + ".png");
        if (file != null) {
            RongUserInfoManager.getInstance().refreshGroupInfoCache(new Group(group.getId(), group.getName(), Uri.fromFile(file)));
        }
    }

    /** Saves bitmap as the JPEG name.jpg in the gallery folder, tells the media scanner, and gives its path (null if it failed). */
    public static String saveBmp2Gallery(Context context, Bitmap bitmap, String name) {
        File file = new File(ImConstant.GALLERY_PATH, name + ".jpg");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 keeps the most detail, and the boolean that compress returns is ignored.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            LogUtil.e("FileUtil", "save " + file, e);
            return null;
        }
        // The broadcast goes out only after try-with-resources has closed the stream, so the
        // scanner sees the complete file.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file.getPath();
    }

    private static File savePng(Bitmap bitmap, String dir, String name) {
        if (bitmap == null) return null;
        File folder = new File(dir);
        // When something that is not a folder already sits at dir, the FileOutputStream below
        // fails, and the IOException path returns null.
        if (!folder.exists() && !folder.mkdirs()) return null;
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (IOException e) {
            LogUtil.e("FileUtil", "save " + file, e);
            return null;
        }
    }
}
