/*
 * Generates AES-128 keys and random salts as hex strings, and encrypts and decrypts UTF-8 text
 * with AES in CTR mode without padding through the "BC" provider. Keys, initial vectors and
 * ciphertext all pass through the API as hex, converted by StringUtil.hexToBytes and
 * StringUtil.bytesToHex. A value round-trips only when decrypt gets the same key hex and initial
 * vector hex that encrypt used. Randomness comes from SecureRandom.getInstanceStrong on API 26 and
 * above, and from SHA1PRNG on older versions.
 */
package app.security.util;

import android.os.Build;
import android.util.Log;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SecurityUtil {
    public static final String TAG = "SecurityUtil";
    public static final String ENCODING = "UTF-8";
    public static final String SECURITY_PROVIDER = "BC";
    public static final String AES_CTR_TRANSFORMATION = "AES/CTR/NoPadding";
    public static final String AES_ALGORITHM = "AES";

    /**
     * 명호화를 위한 키 생성
     * @return Encrytpion key
     */
    public static String generateKeyHex() {
        SecureRandom random = null;
        // If the lookup fails, only an error is logged, and random stays null when it is passed to
        // keygen.init.
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                random = SecureRandom.getInstanceStrong();
            } catch (NoSuchAlgorithmException e) {
                Log.e(TAG, "getSecureRandomBytes: NoSuchAlgorithmException");
            }
        } else {
            try {
                random = SecureRandom.getInstance("SHA1PRNG");
            } catch (NoSuchAlgorithmException e) {
                Log.e(TAG, "getSecureRandomBytes: NoSuchAlgorithmException");
            }
        }

        KeyGenerator keygen = null;
        try {
            keygen = KeyGenerator.getInstance(AES_ALGORITHM);
        }catch(NoSuchAlgorithmException e) {
            Log.e(TAG,"algorithm exception: "+e.toString());
        }

        // Without an AES generator this method returns null rather than throwing, so callers must
        // check the result.
        if (keygen == null){
            return null;
        }
        // A 128-bit key is 16 bytes, which bytesToHex writes as 32 hex characters.
        keygen.init(128, random);

        byte[] encKey = keygen.generateKey().getEncoded();
        return StringUtil.bytesToHex(encKey);
    }

    public static String generateSaltHex(int saltLength) {
        // Lengths below 8 return null here, while generateRandomBytes returns an empty array for
        // the same input.
        if (saltLength < 8) {
            Log.i(TAG,"Salt length is not enough.");
            return null;
        }
        byte[] saltBytes = generateRandomBytes(saltLength);
        return StringUtil.bytesToHex(saltBytes);
    }

    /**
     * 입력으로 들어온 값을 이용해 AES알고리즘으로 키 암호화
     * @param keyHex : 암호화 하는데 사용하는 키 (hex)
     * @param toEncrypt 암호화 되기를 원하는 값
     * @param initialVectorHex 암호화에 사용될 initial vector (hex)
     * @return 암호화 된 값(hex)
     * @throws Exception
     */
    public static String encrypt(String keyHex, String toEncrypt, String initialVectorHex) throws Exception {
        String encryptedText = "";
        // CTR with no padding keeps the ciphertext the same length as the UTF-8 input, so "hello"
        // (5 bytes) becomes 10 hex characters.
        Cipher cipher = Cipher.getInstance(AES_CTR_TRANSFORMATION, SECURITY_PROVIDER);

        IvParameterSpec ivSpec = new IvParameterSpec(StringUtil.hexToBytes(initialVectorHex));
        SecretKeySpec keySpec = new SecretKeySpec(StringUtil.hexToBytes(keyHex), AES_ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
        byte[] toEncryptBytes = toEncrypt.getBytes(ENCODING);
        byte[] encryptedBytes = cipher.doFinal(toEncryptBytes);
        encryptedText = StringUtil.bytesToHex(encryptedBytes);
        return encryptedText;
    }

    public static byte[] generateRandomBytes(int saltLength) {
        if (saltLength < 8) {
            Log.i(TAG,"Salt length is not enough.");
            // Both a short length and a missing algorithm give an empty array, so callers cannot
            // tell the two cases apart by the result.
            return new byte[0];
        }

        byte[] bSalt = new byte[saltLength];
        try {
            SecureRandom random = null;
            if (Build.VERSION.SDK_INT >= 26) {
                random = SecureRandom.getInstanceStrong();
            } else {
                random = SecureRandom.getInstance("SHA1PRNG");
            }
            random.nextBytes(bSalt);
        } catch (NoSuchAlgorithmException noSuchAlgo) {
            Log.e(TAG, "getSecureRandomBytes: NoSuchAlgorithmException");
            return new byte[0];
        }

        return bSalt;
    }

    /**
     * 입력으로 들어온 값을 이용해 AES알고리즘으로 키 복호화
     * @param keyHex : 암호화 하는데 사용한 키 (hex)
     * @param encryptedHex : 암호화된 값(hex)
     * @param initialVectorHex 암호화에 사용된 initial vector (hex)
     * @return 복호화된 값
     * @throws Exception
     */
    public static String decrypt(String keyHex, String encryptedHex, String initialVectorHex) throws Exception {
        Cipher cipher = Cipher.getInstance(AES_CTR_TRANSFORMATION, SECURITY_PROVIDER);
        IvParameterSpec ivSpec = new IvParameterSpec(StringUtil.hexToBytes(initialVectorHex));
        SecretKeySpec keySpec = new SecretKeySpec(StringUtil.hexToBytes(keyHex), AES_ALGORITHM);

        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
        // CTR has no padding to check, so a wrong key or initial vector still produces bytes
        // instead of an exception, and those bytes are decoded as UTF-8 text.
        byte[] decryptedBytes = cipher.doFinal(StringUtil.hexToBytes(encryptedHex));
        String decrypted = new String(decryptedBytes, ENCODING);
        return decrypted;
    }
}
