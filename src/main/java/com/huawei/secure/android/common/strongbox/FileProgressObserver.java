package com.huawei.secure.android.common.strongbox;

/**
 * 文件加解密过程回调
 */
public interface FileProgressObserver {
    /**
     * 加解密进度更新回调
     * @param process 当前已加解密文件大小
     * @param allSize 文件总大小
     */
    void onProgressChanged(long process, long allSize);
}
