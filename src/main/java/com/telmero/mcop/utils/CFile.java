/*
 * Extends File with helpers to create a file together with its missing parent directories, to copy
 * its bytes to another path, and to move it into a directory under the same name. copy relies on
 * createNewFileAndDirectory to prepare the destination before it streams any bytes, and move is a
 * single renameTo call whose boolean it passes straight back. mkdirs is overridden so that a path
 * that already exists counts as success.
 */
package com.telmero.mcop.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

public class CFile extends File{

    private static final long serialVersionUID = 1095853825545646825L;

    public CFile(File parent, String child) {
        super(parent, child);
    }

    public CFile(String parent, String child) {
        super(parent, child);
    }

    public CFile(String pathname) {
        super(pathname);
    }

    public CFile(URI uri) {
        super(uri);
    }

    /**
     * 创建文件及其所在目录
     *
     */
    public void createNewFileAndDirectory() {
        // The parent directory is found by cutting the absolute path at its last "/", so
        // "/a/b/c.txt" gives "/a/b". Any exception, including one from that cut, is printed and
        // swallowed, so callers get no signal of failure.
        try {
            File dir = new File(this.getAbsolutePath().substring(0,
                    this.getAbsolutePath().lastIndexOf("/")));
            if (!dir.exists()) {
                // This is a plain File, so the standard mkdirs runs here, not the override below.
                dir.mkdirs();
            }
            if (!this.exists()) {
                try {
                    this.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 复制文件
     *
     * @param destPath
     *            目标路径
     * @return 是否成功
     */
    public boolean copy(String destPath) {
        // Stays false only when an exception is thrown, because both the copied and the
        // missing-source branches set it to true.
        boolean sucess = false;
        try {
            // Any old destination is deleted and recreated empty first, so when the source is
            // missing the result is an empty file at destPath.
            CFile destFile = new CFile(destPath);
            if (destFile.exists()) {
                destFile.delete();
            }
            destFile.createNewFileAndDirectory();
            // 如果此文件存在
            if (exists()) {
                InputStream in = new FileInputStream(this);
                FileOutputStream out = new FileOutputStream(destPath);
                // 每次读1024字节
                byte[] bytes = new byte[1024];
                int read_len = -1;
                // 当没有数据时read返回-1
                while ((read_len = in.read(bytes))!=-1) {
                    out.write(bytes, 0, read_len);
                }
                in.close();
                out.close();
                sucess = true;
            }else{
                //此文件不存在
                sucess = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return sucess;
    }

    /**
     * 移动文件
     */
    public boolean move(String destDir) {
        // 直接调用renameTo方法
        return this.renameTo(new CFile(destDir, this.getName()));
    }

    /**
     * The standard mkdirs returns false when the directory already exists; this override returns
     * true in that case and creates nothing.
     */
    @Override
    public boolean mkdirs() {
        return this.exists() || super.mkdirs();
    }



}
