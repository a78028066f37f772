package com.telmero.mcop.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Checks on files and folders named by path. */
public class FileUtils {

    public static boolean isFileExist(String filePath) {
        return filePath != null && new File(filePath).isFile();
    }

    public static boolean isFolderExist(String dirPath) {
        return dirPath != null && new File(dirPath).isDirectory();
    }

    /** True when the folder exists and holds at least one entry. */
    public static boolean isFolderNotEmpty(String dirPath) {
        String[] names = dirPath == null ? null : new File(dirPath).list();
        return names != null && names.length > 0;
    }

    /** Creates the folder and its parents; true when it exists afterwards. */
    public static boolean makeDirs(String dirPath) {
        if (dirPath == null) return false;
        File dir = new File(dirPath);
        return dir.isDirectory() || dir.mkdirs();
    }

    /** Names of the files and folders in dirPath; empty when it cannot be read. */
    public static List<String> getFileList(String dirPath) {
        List<String> list = new ArrayList<>();
        String[] names = dirPath == null ? null : new File(dirPath).list();
        if (names != null) {
            for (String name : names) list.add(name);
        }
        return list;
    }
}
