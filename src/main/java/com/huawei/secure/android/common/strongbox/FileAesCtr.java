/*
 * Streams a file through AES in CTR mode without padding to encrypt or decrypt it into a second
 * file, using a hex-encoded key. encryptFile and decryptFile both delegate to processFile. On
 * encryption it writes a fresh random IV at the head of the output. On decryption it reads that IV
 * back, then feeds the rest of the input through a CipherOutputStream in 8 KB chunks. Two static
 * fields are shared by every call in the process: stopFlag ends the copy loop early, and
 * progressObserver receives progress reports. The result is RESULT_OK or RESULT_STOPPED, and the
 * streams are closed in a finally block.
 */
package com.huawei.secure.android.common.strongbox;

import app.security.util.SecurityUtil;
import app.security.util.StringUtil;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CTR/NoPadding流式加解密
 */
public abstract class FileAesCtr {
    public static final String TAG = "FileAesCtr";

    /**
     * Provider name passed to Cipher.getInstance; if no provider of that name is installed,
     * getInstance throws NoSuchProviderException to the caller.
     */
    public static final String SECURITY_PROVIDER = "BC";

    public static final String AES_CTR_TRANSFORMATION = "AES/CTR/NoPadding";

    public static final String AES_ALGORITHM = "AES";

    /**
     * Every encrypted file starts with this many raw IV bytes, and decryption consumes exactly
     * this many before the ciphertext.
     */
    public static final int IV_LENGTH = 16;

    public static final int RESULT_OK = 0x00;

    /**
     * Returned both when stopFlag ended the copy and when the first read of an encrypted file
     * yields fewer than IV_LENGTH bytes.
     */
    public static final int RESULT_STOPPED = 0xff;

    /**
     * Upper bound of 2 MB on the number of bytes processed between two progress callbacks.
     */
    public static final int MAX_PROGRESS_STEP = 2 * 1024 * 1024;

    public static final int BUFFER_SIZE = 8 * 1024;

    /**
     * processFile never resets this flag, so once it is true every later call stops after its
     * first read until setStopFlag(false) is called.
     */
    public static boolean stopFlag = false;

    /**
     * processFile copies this into a local on each iteration, so a concurrent
     * setProgressObserver(null) between the null check and the call cannot throw.
     */
    public static FileProgressObserver progressObserver;

    /**
     * 文件解密
     *
     * @param encryptFilePath 加密文件路径
     * @param clearFilePath   明文文件路径
     * @param key             加密密钥
     * @return 参见RESULT_*
     * @throws IOException
     * @throws NoSuchPaddingException
     * @throws NoSuchAlgorithmException
     * @throws NoSuchProviderException
     * @throws InvalidAlgorithmParameterException
     * @throws InvalidKeyException
     */
    public static int decryptFile(String encryptFilePath, String clearFilePath, String key)
            throws IOException, NoSuchPaddingException, NoSuchAlgorithmException, NoSuchProviderException,
            InvalidAlgorithmParameterException, InvalidKeyException {
        return processFile(encryptFilePath, clearFilePath, key, Cipher.DECRYPT_MODE);
    }

    /**
     * 明文文件加密
     *
     * @param clearFilePath   明文文件路径
     * @param encryptFilePath 加密文件路径
     * @param key             加密密钥
     * @return 参见RESULT_*
     * @throws IOException
     * @throws NoSuchPaddingException
     * @throws NoSuchAlgorithmException
     * @throws NoSuchProviderException
     * @throws InvalidAlgorithmParameterException
     * @throws InvalidKeyException
     */
    public static int encryptFile(String clearFilePath, String encryptFilePath, String key) throws IOException,
            NoSuchPaddingException, NoSuchAlgorithmException, NoSuchProviderException,
            InvalidAlgorithmParameterException, InvalidKeyException {
        return processFile(clearFilePath, encryptFilePath, key, Cipher.ENCRYPT_MODE);
    }

    /**
     * mode must be Cipher.ENCRYPT_MODE or Cipher.DECRYPT_MODE. The output file is opened before
     * the key, IV or mode is checked, so a failed or stopped run leaves whatever had been written
     * so far at toFilePath.
     */
    public static int processFile(String fromFilePath, String toFilePath, String keyHex, int mode) throws IOException,
            NoSuchPaddingException, NoSuchAlgorithmException, NoSuchProviderException,
            InvalidAlgorithmParameterException, InvalidKeyException {
        InputStream inStream = null;
        OutputStream outStream = null;
        CipherOutputStream cOutStream = null;

        try {
            File inputFile = new File(fromFilePath);
            // Size is used only for progress reporting. For decryption it includes the 16 IV
            // bytes, so the largest process value reported is fileSize minus 16.
            long fileSize = inputFile.length();
            inStream = new FileInputStream(inputFile);
            outStream = new FileOutputStream(toFilePath);

            Cipher aesCipher = Cipher.getInstance(AES_CTR_TRANSFORMATION, SECURITY_PROVIDER);
            byte[] iv;
            // The IV goes to the raw stream before the cipher stream wraps it, so it precedes the
            // ciphertext unencrypted.
            if (mode == Cipher.ENCRYPT_MODE) {
                iv = SecurityUtil.generateRandomBytes(IV_LENGTH);
                outStream.write(iv);
            } else if (mode == Cipher.DECRYPT_MODE) {
                iv = new byte[IV_LENGTH];
                // Consuming the IV here means the loop below sees only ciphertext.
                int rdLen = inStream.read(iv);
                if (rdLen != IV_LENGTH) {
                    return RESULT_STOPPED;
                }
            } else {
                // With any other mode iv stays null, and the IvParameterSpec constructor rejects
                // it with an exception, so only the two modes above work.
                iv = null;
            }

            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            aesCipher.init(mode, new SecretKeySpec(StringUtil.hexToBytes(keyHex), AES_ALGORITHM), ivSpec);

            cOutStream = new CipherOutputStream(outStream, aesCipher);
            long process = 0;
            long stepProcess = 0;
            // A callback fires roughly every tenth of the file, capped at 2 MB. For example, a 50
            // KB file gives a 5 KB step, so a callback follows every 8 KB buffer. A 100 MB file is
            // capped to 2 MB, so a callback comes after 257 buffers, about 50 times in total.
            long maxProcessStep = fileSize / 10;
            if (maxProcessStep > MAX_PROGRESS_STEP) {
                maxProcessStep = MAX_PROGRESS_STEP;
            }

            byte[] buffer = new byte[BUFFER_SIZE];
            int len;
            // The read happens before the flag test, so once stop is requested the buffer just
            // read is discarded unwritten; an empty file ends at once.
            while ((len = inStream.read(buffer)) >= 0 && !stopFlag) {
                cOutStream.write(buffer, 0, len);
                process += len;
                stepProcess += len;

                FileProgressObserver observer = progressObserver;
                if (observer != null && stepProcess > maxProcessStep) {
                    observer.onProgressChanged(process, fileSize);
                    stepProcess = 0;
                }
            }

            // The flag is tested again here, so a stop requested after the final read still yields
            // RESULT_STOPPED.
            if (stopFlag) {
                return RESULT_STOPPED;
            } else {
                return RESULT_OK;
            }
        } finally {
            // CipherOutputStream.close finishes the cipher and writes the last output into
            // outStream. Any IOException there is only logged, so it never reaches the caller.
            closeStreams(inStream, outStream, cOutStream);
        }
    }

    public static void setProgressObserver(FileProgressObserver observer) {
        progressObserver = observer;
    }

    public static void setStopFlag(boolean stopFlag) {
        FileAesCtr.stopFlag = stopFlag;
    }

    /**
     * Each stream is closed independently, so one failing close does not skip the others. Closing
     * outStream after cOutStream has already closed it has no further effect on a
     * FileOutputStream.
     */
    public static void closeStreams(InputStream inStream, OutputStream outStream, CipherOutputStream cOutStream) {
        if (inStream != null) {
            try {
                inStream.close();
            } catch (IOException e) {
                Log.w(TAG, "close inStream err");
            }
        }
        if (cOutStream != null) {
            try {
                cOutStream.close();
            } catch (IOException e) {
                Log.w(TAG, "close cOutStream err");
            }
        }
        if (outStream != null) {
            try {
                outStream.close();
            } catch (IOException e) {
                Log.w(TAG, "close outStream err");
            }
        }
    }
}
